/*
 * Binds the promo text view of TaskCenterFragment and routes taps on the forward and copy buttons
 * to its onForwordClick and onCopyClick methods. inject must run before the fragment touches
 * promoView, and reset clears that field again.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

/**
 * Binds promoView and the forward and copy buttons for TaskCenterFragment.
 */
public class TaskCenterFragment$$ViewInjector implements ButterKnife.Injector<cn.draremex.wsy.fragment.TaskCenterFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, final cn.draremex.wsy.fragment.TaskCenterFragment target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.tv_task_promo, "field 'textview1'");
    target.promoView = finder.castView(view, R.id.tv_task_promo, "field 'textview1'");
    view = finder.findRequiredView(source, R.id.btn_forward, "method 'onForwordClick'");
    // The debouncing listener filters rapid repeat taps before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onForwordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy_link, "method 'onCopyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void reset(cn.draremex.wsy.fragment.TaskCenterFragment target) {
    target.promoView = null;
  }
}
