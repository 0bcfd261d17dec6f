package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Each field is looked up by layout id. The labels follow layout names, so viewCount is 'data1'
 * and fansCount is 'data3'.
 */
public class WeishangAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<WeishangAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final WeishangAdapter.ViewHolder target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558710, "field 'face'");
    target.face = (ImageView) finder.castView(view, 2131558710, "field 'face'");
    view = (View) finder.findRequiredView(source, 2131558666, "field 'name'");
    target.name = (TextView) finder.castView(view, 2131558666, "field 'name'");
    view = (View) finder.findRequiredView(source, 2131558758, "field 'data1'");
    target.viewCount = (TextView) finder.castView(view, 2131558758, "field 'data1'");
    view = (View) finder.findRequiredView(source, 2131558759, "field 'data3'");
    target.fansCount = (TextView) finder.castView(view, 2131558759, "field 'data3'");
    view = (View) finder.findRequiredView(source, 2131558760, "field 'wx'");
    target.wx = (TextView) finder.castView(view, 2131558760, "field 'wx'");
    view = (View) finder.findRequiredView(source, 2131558628, "field 'qq'");
    target.qq = (TextView) finder.castView(view, 2131558628, "field 'qq'");
    view = (View) finder.findRequiredView(source, 2131558761, "field 'business'");
    target.business = (TextView) finder.castView(view, 2131558761, "field 'business'");
  }

  /**
   * Nulls every field bound in inject. Keep both lists in step when fields change.
   */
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
