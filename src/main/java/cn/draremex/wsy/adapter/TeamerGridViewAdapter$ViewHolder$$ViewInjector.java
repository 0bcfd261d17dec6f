/*
 * Injects the picture field of a TeamerGridViewAdapter.ViewHolder with the view found by id
 * iv_picture in the source, cast to the field's type, and clears that field again on reset.
 */
package cn.draremex.wsy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class TeamerGridViewAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<TeamerGridViewAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final TeamerGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.picture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
  }

  @Override
  public void reset(TeamerGridViewAdapter.ViewHolder target) {
    target.picture = null;
  }
}
