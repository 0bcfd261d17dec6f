/*
 * Binds ChangePwdFragment to its layout. inject fills oldPwdEdit and newPwdEdit from et_oldpwd and
 * et_newpwd, and makes btn_changepwd call changePassword through a debouncing listener. reset sets
 * both text fields back to null. The quoted strings appear only in ButterKnife's error message
 * when a view is missing or has the wrong type.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class ChangePwdFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(final ButterKnife.Finder finder, final Object target, Object source) {
    inject(finder, (ChangePwdFragment) target, source);
  }

  public void inject(final ButterKnife.Finder finder, final ChangePwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'mOldpwd'");
    target.oldPwdEdit = finder.castView(view, R.id.et_oldpwd, "field 'mOldpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'mNewpwd'");
    target.newPwdEdit = finder.castView(view, R.id.et_newpwd, "field 'mNewpwd'");
    view = finder.findRequiredView(source, R.id.btn_changepwd, "method 'onclick'");
    // Debouncing keeps a quick double tap from sending two change requests.
    view.setOnClickListener(new ChangePasswordClick(this, target));
  }

  @Override public void reset(Object target) {
    reset((ChangePwdFragment) target);
  }

  public void reset(ChangePwdFragment target) {
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
  }

    /**
     * Holds the fragment so that doClick can forward each accepted click straight to
     * changePassword.
     */
    static class ChangePasswordClick extends DebouncingOnClickListener {
        final ChangePwdFragment$$ViewInjector injector;
        final ChangePwdFragment target;

        ChangePasswordClick(ChangePwdFragment$$ViewInjector injector, ChangePwdFragment target) {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.changePassword();
        }
    }
}
