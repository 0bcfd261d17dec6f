package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

/**
 * Binds the four settings views to MySettingFragment.onClick.
 */
public class MySettingFragment$$ViewInjector implements ButterKnife.Injector {

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        inject(finder, (MySettingFragment) target, source);
    }

    public void inject(ButterKnife.Finder finder, final MySettingFragment target, Object source)
    {
        View view;
        // Each returned view is used without a null check, so every one of these ids must exist in
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.view_person, "method 'onClick'");
        view.setOnClickListener(new MySettingFragment$$ViewInjector$1(this, target));
        view = finder.findRequiredView(source, R.id.view_changepwd, "method 'onClick'");
        view.setOnClickListener(new MySettingFragment$$ViewInjector$2(this, target));
        view = finder.findRequiredView(source, R.id.view_aboutour, "method 'onClick'");
        view.setOnClickListener(new MySettingFragment$$ViewInjector$3(this, target));
        view = finder.findRequiredView(source, R.id.logout, "method 'onClick'");
        view.setOnClickListener(new MySettingFragment$$ViewInjector$4(this, target));
    }

    @Override
    public void reset(Object target)
    {
        reset((MySettingFragment) target);
    }

    /**
     * There is nothing to clear, because only listeners are bound and no fields.
     */
    public void reset(MySettingFragment target)
    {
    }
}
