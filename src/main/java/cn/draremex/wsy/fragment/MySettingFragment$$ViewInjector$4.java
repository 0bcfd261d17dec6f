package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the logout button. It forwards every click to MySettingFragment.onClick,
 * which branches on the id.
 */
class MySettingFragment$$ViewInjector$4 extends DebouncingOnClickListener {
    final MySettingFragment$$ViewInjector injector;
    final MySettingFragment fragment;

    MySettingFragment$$ViewInjector$4(MySettingFragment$$ViewInjector injector,
            MySettingFragment fragment)
    {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onClick(view);
    }
}
