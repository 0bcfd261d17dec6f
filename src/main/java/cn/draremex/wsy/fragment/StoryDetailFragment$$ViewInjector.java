package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.nereo.multi_image_selector.R;

/**
 * Binds the three text views of the detail layout, looking each one up by id together with its
 * field name.
 */
public class StoryDetailFragment$$ViewInjector implements ButterKnife.Injector<StoryDetailFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, StoryDetailFragment target, Object source) {
    target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.pubTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131558645, "field 'pubTime'"), 2131558645, "field 'pubTime'");
    target.remarkView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131558643, "field 'remark'"), 2131558643, "field 'remark'");
  }

  @Override
  public void reset(StoryDetailFragment target) {
    // Drops the view references so the fragment holds no views after reset.
    target.titleView = null;
    target.pubTimeView = null;
    target.remarkView = null;
  }
}
