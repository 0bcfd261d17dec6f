package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the group row fields by layout id. The labels use layout names, and number is looked up as
 * 'qun_number' although it shows the industry.
 */
public class WeixinQunAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<WeixinQunAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final WeixinQunAdapter.ViewHolder target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558731, "field 'qun_img'");
    target.image = (ImageView) finder.castView(view, 2131558731, "field 'qun_img'");
    view = (View) finder.findRequiredView(source, 2131558732, "field 'qun_name'");
    target.name = (TextView) finder.castView(view, 2131558732, "field 'qun_name'");
    view = (View) finder.findRequiredView(source, 2131558762, "field 'qun_publisher'");
    target.publisher = (TextView) finder.castView(view, 2131558762, "field 'qun_publisher'");
    view = (View) finder.findRequiredView(source, 2131558735, "field 'qun_remark'");
    target.remark = (TextView) finder.castView(view, 2131558735, "field 'qun_remark'");
    view = (View) finder.findRequiredView(source, 2131558736, "field 'qun_join'");
    target.joinButton = (Button) finder.castView(view, 2131558736, "field 'qun_join'");
    view = (View) finder.findRequiredView(source, 2131558737, "field 'qun_qrcode'");
    target.qrCode = (ImageView) finder.castView(view, 2131558737, "field 'qun_qrcode'");
    view = (View) finder.findRequiredView(source, 2131558734, "field 'qun_number'");
    target.number = (TextView) finder.castView(view, 2131558734, "field 'qun_number'");
  }

  /**
   * Nulls every field that inject binds. Add and remove fields in both methods together.
   */
  @Override
  public void reset(WeixinQunAdapter.ViewHolder target) {
    target.image = null;
    target.name = null;
    target.publisher = null;
    target.remark = null;
    target.joinButton = null;
    target.qrCode = null;
    target.number = null;
  }
}
