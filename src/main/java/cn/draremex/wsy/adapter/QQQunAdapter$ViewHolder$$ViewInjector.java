/*
 * Connects QQQunAdapter.ViewHolder by id to the views of a group row: two images, three texts, the
 * join button and the text used for the industry. Each view is cast to its field's type, and a
 * missing id makes findRequiredView throw. reset clears all seven fields to null.
 */
package cn.draremex.wsy.adapter;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class QQQunAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<QQQunAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final QQQunAdapter.ViewHolder target, Object source)
  {
    target.qunImage = finder.castView(finder.findRequiredView(source, R.id.qun_img, "field 'qun_img'"), R.id.qun_img, "field 'qun_img'");
    target.qunName = finder.castView(finder.findRequiredView(source, R.id.qun_name, "field 'qun_name'"), R.id.qun_name, "field 'qun_name'");
    target.qunNumber = finder.castView(finder.findRequiredView(source, R.id.qun_number, "field 'qun_number'"), R.id.qun_number, "field 'qun_number'");
    target.qunRemark = finder.castView(finder.findRequiredView(source, R.id.qun_remark, "field 'qun_remark'"), R.id.qun_remark, "field 'qun_remark'");
    // joinButton is cast to Button, so the view with id qun_join must be a Button or a subclass,
    // or the cast fails.
    target.joinButton = finder.castView(finder.findRequiredView(source, R.id.qun_join, "field 'qun_join'"), R.id.qun_join, "field 'qun_join'");
    target.qrcodeImage = finder.castView(finder.findRequiredView(source, R.id.qun_qrcode, "field 'qun_qrcode'"), R.id.qun_qrcode, "field 'qun_qrcode'");
    // industry is looked up under the 'qun_member_count' id of the layout.
    target.industry = finder.castView(finder.findRequiredView(source, R.id.qun_member_count, "field 'qun_member_count'"), R.id.qun_member_count, "field 'qun_member_count'");
  }
  
  @Override
  public void reset(QQQunAdapter.ViewHolder target)
  {
    target.qunImage = null;
    target.qunName = null;
    target.qunNumber = null;
    target.qunRemark = null;
    target.joinButton = null;
    target.qrcodeImage = null;
    target.industry = null;
  }
}
