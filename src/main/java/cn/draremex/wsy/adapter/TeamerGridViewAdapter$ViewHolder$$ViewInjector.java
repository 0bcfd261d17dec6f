package cn.draremex.wsy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.widget.CircleImageView;

/**
 * Fills the holder's picture field from the inflated item. reset nulls it again.
 */
public class TeamerGridViewAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<TeamerGridViewAdapter.ViewHolder> {
  @Override
  public void inject(ButterKnife.Finder finder, final TeamerGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558700, "field 'ivPicture'");
    target.picture = (CircleImageView) finder.castView(view, 2131558700, "field 'ivPicture'");
  }

  @Override
  public void reset(TeamerGridViewAdapter.ViewHolder target) {
    target.picture = null;
  }
}
