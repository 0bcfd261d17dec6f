package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class ChangePwdFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(final ButterKnife.Finder finder, final Object target, Object source) {
    inject(finder, (ChangePwdFragment) target, source);
  }

  public void inject(final ButterKnife.Finder finder, final ChangePwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView((Object) source, R.id.et_oldpwd, "field 'mOldpwd'");
    target.oldPwdEdit = finder.castView(view, R.id.et_oldpwd, "field 'mOldpwd'");
    view = finder.findRequiredView((Object) source, R.id.et_newpwd, "field 'mNewpwd'");
    target.newPwdEdit = finder.castView(view, R.id.et_newpwd, "field 'mNewpwd'");
    view = finder.findRequiredView((Object) source, R.id.btn_changepwd, "method 'onclick'");
    view.setOnClickListener(new ChangePwdFragment$$ViewInjector$1(this, target));
  }

  @Override public void reset(Object target) {
    reset((ChangePwdFragment) target);
  }

  public void reset(ChangePwdFragment target) {
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
  }
}
