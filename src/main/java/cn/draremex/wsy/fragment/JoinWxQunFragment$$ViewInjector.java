package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class JoinWxQunFragment$$ViewInjector implements ButterKnife.Injector<JoinWxQunFragment> {
  @Override public void inject(ButterKnife.Finder finder, final JoinWxQunFragment target, Object source) {
    View view;
    // Two views each get a listener. Both route to onClick, which tells them apart by ID.
    view = (View) finder.findRequiredView(source, 2131558577, "method 'OnClick'");
    view.setOnClickListener(new JoinWxQunFragment$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, 2131558576, "method 'OnClick'");
    view.setOnClickListener(new JoinWxQunFragment$$ViewInjector$2(this, target));
  }

  /**
   * There is nothing to clear because no fields are bound.
   */
  @Override public void reset(JoinWxQunFragment target) {
  }
}
