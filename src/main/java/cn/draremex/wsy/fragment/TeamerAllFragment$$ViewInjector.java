/*
 * Binds the grid with id gv_all_teamers to TeamerAllFragment.allteamerView when ButterKnife
 * injects the fragment, and sets the field back to null on reset. The untyped inject and reset
 * cast the target and hand off to the typed overloads.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import cn.draremex.wsy.R;

public class TeamerAllFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (cn.draremex.wsy.fragment.TeamerAllFragment) target, source);
  }

  @Override public void reset(Object target) {
    reset((cn.draremex.wsy.fragment.TeamerAllFragment) target);
  }

  public void inject(ButterKnife.Finder finder, final cn.draremex.wsy.fragment.TeamerAllFragment target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The quoted field name is used in that
    // error.
    view = finder.findRequiredView(source, R.id.gv_all_teamers, "field 'allteamerView'");
    target.allteamerView = finder.castView(view, R.id.gv_all_teamers, "field 'allteamerView'");
  }

  public void reset(cn.draremex.wsy.fragment.TeamerAllFragment target) {
    target.allteamerView = null;
  }
}
