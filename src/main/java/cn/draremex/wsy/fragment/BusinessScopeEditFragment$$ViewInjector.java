/*
 * Binds BusinessScopeEditFragment to its views. inject looks up the bsscope view and stores it in
 * scopeEdit, then wires btn_publish to the fragment's onClick through a debouncing listener. reset
 * clears the field again. ButterKnife reaches this class from the ButterKnife.inject call in the
 * fragment.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class BusinessScopeEditFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(final ButterKnife.Finder finder, final Object target, Object source) {
    inject(finder, (BusinessScopeEditFragment) target, source);
  }

  public void inject(final ButterKnife.Finder finder, final BusinessScopeEditFragment target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so both ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bsscope, "field 'bsscope'");
    target.scopeEdit = finder.castView(view, R.id.bsscope, "field 'bsscope'");
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'OnClick'");
    view.setOnClickListener(new PublishClick(this, target));
  }

  @Override public void reset(Object target) {
    reset((BusinessScopeEditFragment) target);
  }

  /**
   * Only scopeEdit is cleared here; the listener set on btn_publish is not removed.
   */
  public void reset(BusinessScopeEditFragment target) {
    target.scopeEdit = null;
  }

    /**
     * DebouncingOnClickListener ignores further clicks until it enables itself again, so a quick
     * double tap reaches onClick once and sends one publish request.
     */
    static class PublishClick extends DebouncingOnClickListener {
        final BusinessScopeEditFragment$$ViewInjector injector;
        final BusinessScopeEditFragment target;

        PublishClick(BusinessScopeEditFragment$$ViewInjector injector, BusinessScopeEditFragment target) {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }
}
