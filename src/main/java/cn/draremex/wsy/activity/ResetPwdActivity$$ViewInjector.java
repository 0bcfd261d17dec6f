/*
 * Binds ResetPwdActivity's password, phone, code and send-code views by id into its fields and
 * wires two taps. The send-code view triggers requestSmsCode, and the login_btn_login button
 * triggers resetPassword. reset nulls the four fields again but leaves the listeners on the views.
 */
package cn.draremex.wsy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class ResetPwdActivity$$ViewInjector implements ButterKnife.Injector<ResetPwdActivity> {
    @Override
    public void inject(final ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
        target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
        target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.checkCodeInput = finder.castView(finder.findRequiredView(source, R.id.checkcode, "field 'checkcode'"), R.id.checkcode, "field 'checkcode'");
        View view;
        // A single lookup both fills sendCodeView and receives the click listener.
        view = finder.findRequiredView(source, R.id.msgcode, "field 'msgcode' and method 'onClickGetCode'");
        target.sendCodeView = finder.castView(view, R.id.msgcode, "field 'msgcode'");
        // The debouncing listener ignores taps that arrive in quick succession, which limits
        // repeated code requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.requestSmsCode();
            }
        });
        // This button is only wired for taps, so the activity keeps no field for it.
        view = finder.findRequiredView(source, R.id.login_btn_login, "method 'onClickLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.resetPassword();
            }
        });
    }

    @Override
    public void reset(ResetPwdActivity target) {
        target.passwordInput = null;
        target.phoneInput = null;
        target.checkCodeInput = null;
        target.sendCodeView = null;
    }
}
