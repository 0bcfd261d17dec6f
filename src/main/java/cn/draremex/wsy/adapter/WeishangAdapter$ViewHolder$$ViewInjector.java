/*
 * Injects the seven view fields of a WeishangAdapter.ViewHolder from the item layout by id and
 * nulls each of them on reset, so the holder stops holding the views.
 */
package cn.draremex.wsy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class WeishangAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<WeishangAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final WeishangAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id here; the quoted text names the
    // field in the error raised when one is missing.
    view = finder.findRequiredView(source, R.id.weishang_face, "field 'face'");
    target.face = finder.castView(view, R.id.weishang_face, "field 'face'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'name'");
    target.name = finder.castView(view, R.id.nickname, "field 'name'");
    // The labels here say 'data1' and 'data3' though the fields are viewCount and fansCount.
    view = finder.findRequiredView(source, R.id.weishang_view_count, "field 'data1'");
    target.viewCount = finder.castView(view, R.id.weishang_view_count, "field 'data1'");
    view = finder.findRequiredView(source, R.id.weishang_fans_count, "field 'data3'");
    target.fansCount = finder.castView(view, R.id.weishang_fans_count, "field 'data3'");
    view = finder.findRequiredView(source, R.id.weishang_wx, "field 'wx'");
    target.wx = finder.castView(view, R.id.weishang_wx, "field 'wx'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.weishang_business, "field 'business'");
    target.business = finder.castView(view, R.id.weishang_business, "field 'business'");
  }

  @Override
  public void reset(WeishangAdapter.ViewHolder target) {
    target.face = null;
    target.name = null;
    target.viewCount = null;
    target.fansCount = null;
    target.wx = null;
    target.qq = null;
    target.business = null;
  }
}
