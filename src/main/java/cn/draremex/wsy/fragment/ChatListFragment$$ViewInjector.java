/*
 * Binds ChatListFragment's listView to the R.id.listView view when ButterKnife.inject runs,
 * failing with the quoted description if that view is missing; reset sets the field back to null.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class ChatListFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(final ButterKnife.Finder finder, final Object target, Object source) {
    inject(finder, (ChatListFragment) target, source);
  }

  public void inject(final ButterKnife.Finder finder, final ChatListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void reset(Object target) {
    reset((ChatListFragment) target);
  }

  public void reset(ChatListFragment target) {
    target.listView = null;
  }
}
