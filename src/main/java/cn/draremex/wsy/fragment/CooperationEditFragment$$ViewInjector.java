/*
 * Binds the cooperation editor. inject stores the required input in cooperationInput and sends
 * debounced clicks on the save button to onButtonClick, failing if either view is missing. reset
 * clears the input field.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class CooperationEditFragment$$ViewInjector implements ButterKnife.Injector<CooperationEditFragment> {
  @Override public void inject(ButterKnife.Finder finder, final CooperationEditFragment target, Object source) {
    View view;
    target.cooperationInput = finder.castView(
        finder.findRequiredView(source, R.id.et_cooperation, "field 'cooperation'"), R.id.et_cooperation, "field 'cooperation'");
    // Only the click listener holds on to the button.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override public void reset(CooperationEditFragment target) {
    target.cooperationInput = null;
  }
}
