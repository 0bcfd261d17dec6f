package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the back button. It forwards every click to ProductEditFragment.onClick2.
 */
class ProductEditFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final ProductEditFragment$$ViewInjector injector;
    final ProductEditFragment fragment;

    ProductEditFragment$$ViewInjector$2(ProductEditFragment$$ViewInjector injector,
            ProductEditFragment fragment)
    {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onClick2(view);
    }
}
