/*
 * Binds MySettingFragment's four rows to its onClick through ButterKnife. inject finds the person,
 * change-password, about and logout views in the inflated layout and gives each view its own
 * DebouncingOnClickListener subclass. Each listener holds the fragment and passes the tapped view
 * to fragment.onClick, which picks the action by view id. Only listeners are bound and no fields
 * are stored, so reset has nothing to clear.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class MySettingFragment$$ViewInjector implements ButterKnife.Injector {

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        // The untyped entry point casts the target and hands it to the typed overload; a target of
        // any other class fails with ClassCastException.
        inject(finder, (MySettingFragment) target, source);
    }

    public void inject(ButterKnife.Finder finder, final MySettingFragment target, Object source)
    {
        View view;
        // findRequiredView throws when the layout has no view with this id, and the quoted text
        // describes the binding in that error. The one local view is reused for all four lookups.
        view = finder.findRequiredView(source, R.id.view_person, "method 'onClick'");
        view.setOnClickListener(new PersonClick(this, target));
        view = finder.findRequiredView(source, R.id.view_changepwd, "method 'onClick'");
        view.setOnClickListener(new ChangePasswordClick(this, target));
        view = finder.findRequiredView(source, R.id.view_aboutour, "method 'onClick'");
        view.setOnClickListener(new AboutUsClick(this, target));
        view = finder.findRequiredView(source, R.id.logout, "method 'onClick'");
        view.setOnClickListener(new LogoutClick(this, target));
    }

    @Override
    public void reset(Object target)
    {
        reset((MySettingFragment) target);
    }

    /**
     * Empty because inject stores no view references on the fragment; the listeners are held by
     * the views themselves.
     */
    public void reset(MySettingFragment target)
    {
    }

    static class PersonClick extends DebouncingOnClickListener {
        final MySettingFragment$$ViewInjector injector;
        final MySettingFragment fragment;

        PersonClick(MySettingFragment$$ViewInjector injector,
                MySettingFragment fragment)
        {
            this.injector = injector;
            this.fragment = fragment;
        }

        /**
         * DebouncingOnClickListener calls doClick. All four listener classes forward in the same
         * way, so only the id switch in MySettingFragment.onClick tells them apart.
         */
        @Override
        public void doClick(View view)
        {
            fragment.onClick(view);
        }
    }

    static class ChangePasswordClick extends DebouncingOnClickListener {
        final MySettingFragment$$ViewInjector injector;
        final MySettingFragment fragment;

        ChangePasswordClick(MySettingFragment$$ViewInjector injector,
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

    static class AboutUsClick extends DebouncingOnClickListener {
        final MySettingFragment$$ViewInjector injector;
        final MySettingFragment fragment;

        AboutUsClick(MySettingFragment$$ViewInjector injector,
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

    static class LogoutClick extends DebouncingOnClickListener {
        final MySettingFragment$$ViewInjector injector;
        final MySettingFragment fragment;

        LogoutClick(MySettingFragment$$ViewInjector injector,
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
}
