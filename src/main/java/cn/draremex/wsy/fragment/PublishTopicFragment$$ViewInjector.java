/*
 * Binds PublishTopicFragment's view fields from its layout and routes clicks on three views to the
 * fragment's onClick. inject looks each view up by id in the source, failing if a required one is
 * missing, and casts it to the field's type, while reset clears the stored fields. Clicks pass
 * through DebouncingOnClickListener, which drops rapid repeat taps.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class PublishTopicFragment$$ViewInjector implements ButterKnife.Injector<PublishTopicFragment> {
  @Override public void inject(ButterKnife.Finder finder, final PublishTopicFragment target, Object source) {
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.topicName = finder.castView(finder.findRequiredView(source, R.id.topic_name, "field 'topic_name'"), R.id.topic_name, "field 'topic_name'");
    target.topicRemark = finder.castView(finder.findRequiredView(source, R.id.topic_remark, "field 'topic_remark'"), R.id.topic_remark, "field 'topic_remark'");
    target.tvFieldInfo = finder.castView(finder.findRequiredView(source, R.id.tvFiledInfo, "field 'tvFiledInfo'"), R.id.tvFiledInfo, "field 'tvFiledInfo'");
    View view;
    // The field-select view is looked up once, then both stored in a field and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.fieldSelect, "field 'fieldSelect' and method 'OnClick'");
    target.fieldSelectLayout = finder.castView(view, R.id.fieldSelect, "field 'fieldSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });

    ((View) finder.findRequiredView(source, R.id.iv_publish_ordinary, "method 'OnClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    ((View) finder.findRequiredView(source, R.id.iv_publish_top, "method 'OnClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Drops the view references stored by inject; listeners set on the views are left in place.
   */
  @Override public void reset(PublishTopicFragment target) {
    target.gridView = null;
    target.scrollView = null;
    target.topicName = null;
    target.topicRemark = null;
    target.tvFieldInfo = null;
    target.fieldSelectLayout = null;
  }
}
