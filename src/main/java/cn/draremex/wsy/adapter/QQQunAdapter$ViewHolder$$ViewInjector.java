package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the seven holder fields by id. The layout must contain every id, and the image, button and
 * QR views must match their cast types.
 */
public class QQQunAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<QQQunAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final QQQunAdapter.ViewHolder target, Object source)
  {
    target.qunImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558731, "field 'qun_img'"), 2131558731, "field 'qun_img'"));
    target.qunName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558732, "field 'qun_name'"), 2131558732, "field 'qun_name'"));
    target.qunNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558733, "field 'qun_number'"), 2131558733, "field 'qun_number'"));
    target.qunRemark = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558735, "field 'qun_remark'"), 2131558735, "field 'qun_remark'"));
    target.joinButton = ((Button)finder.castView((View)finder.findRequiredView(source, 2131558736, "field 'qun_join'"), 2131558736, "field 'qun_join'"));
    target.qrcodeImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558737, "field 'qun_qrcode'"), 2131558737, "field 'qun_qrcode'"));
    // memberCount is looked up under the 'qun_member_count' name, although the adapter fills it
    // with the industry label.
    target.memberCount = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558734, "field 'qun_member_count'"), 2131558734, "field 'qun_member_count'"));
  }
  
  /**
   * Clears every field so the holder no longer keeps the row's views.
   */
  @Override
  public void reset(QQQunAdapter.ViewHolder target)
  {
    target.qunImage = null;
    target.qunName = null;
    target.qunNumber = null;
    target.qunRemark = null;
    target.joinButton = null;
    target.qrcodeImage = null;
    target.memberCount = null;
  }
}
