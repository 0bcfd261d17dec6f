package cn.draremex.wsy.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchActivity$$ViewInjector implements ButterKnife.Injector<SearchActivity> {
  @Override public void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    View view;
    // Each field's view is looked up from the source and then passed through finder.castView for
    // the typed assignment.
    view = finder.findRequiredView(source, R.id.prelude, "field 'prelude'");
    target.prelude = finder.castView(view, R.id.prelude, "field 'prelude'");
    view = finder.findRequiredView(source, R.id.searchResultList, "field 'mResultListView'");
    target.mResultListView = finder.castView(view, R.id.searchResultList, "field 'mResultListView'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'mTvNoResult'");
    target.mTvNoResult = finder.castView(view, R.id.tv_no_result, "field 'mTvNoResult'");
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
