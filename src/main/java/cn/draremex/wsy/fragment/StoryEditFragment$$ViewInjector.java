/*
 * Binds the image grid and the title and remark edit fields of the form into StoryEditFragment,
 * and routes clicks on the submit button to its OnClick method; reset nulls the three fields
 * again.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.nereo.multi_image_selector.R;

public class StoryEditFragment$$ViewInjector implements ButterKnife.Injector<StoryEditFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, final StoryEditFragment target, Object source) {
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.grid_images, "field 'gridView'"), R.id.grid_images, "field 'gridView'");
    target.titleEdit = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.remarkEdit = finder.castView(finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
    View view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not call
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void reset(StoryEditFragment target) {
    target.gridView = null;
    target.titleEdit = null;
    target.remarkEdit = null;
  }
}
