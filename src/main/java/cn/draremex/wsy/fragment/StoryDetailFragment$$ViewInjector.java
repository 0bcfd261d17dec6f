/*
 * Binds the title, publish-time and remark views of a layout into the StoryDetailFragment fields,
 * failing if any view is absent, and nulls them again in reset.
 */
package cn.draremex.wsy.fragment;


import butterknife.ButterKnife;

import me.nereo.multi_image_selector.R;

public class StoryDetailFragment$$ViewInjector implements ButterKnife.Injector<StoryDetailFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, StoryDetailFragment target, Object source) {
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.pubTimeView = finder.castView(finder.findRequiredView(source, R.id.pubTime, "field 'pubTime'"), R.id.pubTime, "field 'pubTime'");
    target.remarkView = finder.castView(finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
  }

  @Override
  public void reset(StoryDetailFragment target) {
    // After reset the fields must not be used until inject runs again.
    target.titleView = null;
    target.pubTimeView = null;
    target.remarkView = null;
  }
}
