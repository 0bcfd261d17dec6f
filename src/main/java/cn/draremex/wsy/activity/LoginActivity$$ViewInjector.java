/*
 * Binds LoginActivity's views. It finds the two text fields and the forget-password text by id and
 * stores them in the activity's fields. Clicks on the login and register buttons go to the
 * activity's onClick, which tells the buttons apart by view id. LoginActivity.onCreate starts this
 * through ButterKnife.inject, so those fields can be used only after that call.
 */
package cn.draremex.wsy.activity;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class LoginActivity$$ViewInjector implements ButterKnife.Injector{
    @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder,(LoginActivity)target,source);
  }

    @Override public void reset(Object target) {
    reset((LoginActivity)target);
  }

    public void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
        // findRequiredView throws an exception naming the quoted description when an id is absent,
        // so the layout must contain all five ids.
        target.accountEdit = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'mEditAccount'"), R.id.et_account, "field 'mEditAccount'");
        target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'mEditPassword'"), R.id.et_password, "field 'mEditPassword'");
        target.forgetView = finder.castView(finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget'"), R.id.tv_forget, "field 'mTvForget'");
        ((android.view.View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'"))
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        ((android.view.View) finder.findRequiredView(source, R.id.btn_register, "method 'onClick'"))
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public void reset(LoginActivity target) {
        // Only the three fields are cleared; the click listeners set above stay on the buttons.
        target.accountEdit = null;
        target.passwordEdit = null;
        target.forgetView = null;
    }
}
