package cn.draremex.wsy.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchActivity$$ViewInjector implements ButterKnife.Injector<SearchActivity> {
  @Override public void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    View view;
    // Each field's view is looked up from the source and then passed through finder.castView for
    // the typed assignment.
    view = (View) finder.findRequiredView(source, 2131558508, "field 'prelude'");
    target.prelude = (android.widget.RelativeLayout) finder.castView(view, 2131558508, "field 'prelude'");
    view = (View) finder.findRequiredView(source, 2131558510, "field 'mResultListView'");
    target.mResultListView = (android.widget.ListView) finder.castView(view, 2131558510, "field 'mResultListView'");
    view = (View) finder.findRequiredView(source, 2131558511, "field 'mTvNoResult'");
    target.mTvNoResult = (android.widget.TextView) finder.castView(view, 2131558511, "field 'mTvNoResult'");
  }

  /**
   * Clears all three fields so the activity holds no views after reset.
   */
  @Override public void reset(SearchActivity target) {
    target.prelude = null;
    target.mResultListView = null;
    target.mTvNoResult = null;
  }
}
