package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.nereo.multi_image_selector.R;

/**
 * Binds the grid and both edit fields, and routes clicks on one view to OnClick.
 */
public class StoryEditFragment$$ViewInjector implements ButterKnife.Injector<StoryEditFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, final StoryEditFragment target, Object source) {
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, 2131558644, "field 'gridView'"), 2131558644, "field 'gridView'");
    target.titleEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.remarkEdit = (EditText) finder.castView((View) finder.findRequiredView(source, 2131558643, "field 'remark'"), 2131558643, "field 'remark'");
    View view = (View) finder.findRequiredView(source, 2131558527, "method 'OnClick'");
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void reset(StoryEditFragment target) {
    // Only the field references are cleared here.
    target.gridView = null;
    target.titleEdit = null;
    target.remarkEdit = null;
  }
}
