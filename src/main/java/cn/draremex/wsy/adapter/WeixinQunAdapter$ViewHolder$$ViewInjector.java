/*
 * Injects the seven view fields of a WeixinQunAdapter.ViewHolder, one required lookup per id, and
 * nulls them all on reset.
 */
package cn.draremex.wsy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

/**
 * Binds the group row fields by layout id. The labels use layout names, and industry is looked up
 * as 'qun_number' under the 'qun_member_count' id.
 */
public class WeixinQunAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<WeixinQunAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final WeixinQunAdapter.ViewHolder target, Object source) {
    View view;
    // A required lookup fails when its id is absent, so the item_qun row layout must hold all
    // seven ids; the quoted label appears only in that failure message.
    view = finder.findRequiredView(source, R.id.qun_img, "field 'qun_img'");
    target.image = finder.castView(view, R.id.qun_img, "field 'qun_img'");
    view = finder.findRequiredView(source, R.id.qun_name, "field 'qun_name'");
    target.name = finder.castView(view, R.id.qun_name, "field 'qun_name'");
    view = finder.findRequiredView(source, R.id.qun_publisher, "field 'qun_publisher'");
    target.publisher = finder.castView(view, R.id.qun_publisher, "field 'qun_publisher'");
    view = finder.findRequiredView(source, R.id.qun_remark, "field 'qun_remark'");
    target.remark = finder.castView(view, R.id.qun_remark, "field 'qun_remark'");
    view = finder.findRequiredView(source, R.id.qun_join, "field 'qun_join'");
    target.joinButton = finder.castView(view, R.id.qun_join, "field 'qun_join'");
    view = finder.findRequiredView(source, R.id.qun_qrcode, "field 'qun_qrcode'");
    // castView returns the found view as the target field's type, so each id must point to a view
    // of that type, such as a Button for qun_join.
    target.qrCode = finder.castView(view, R.id.qun_qrcode, "field 'qun_qrcode'");
    view = finder.findRequiredView(source, R.id.qun_member_count, "field 'qun_number'");
    target.industry = finder.castView(view, R.id.qun_member_count, "field 'qun_number'");
  }

  /**
   * Clearing every field lets the holder drop its references to the row's views.
   */
  @Override
  public void reset(WeixinQunAdapter.ViewHolder target) {
    target.image = null;
    target.name = null;
    target.publisher = null;
    target.remark = null;
    target.joinButton = null;
    target.qrCode = null;
    target.industry = null;
  }
}
