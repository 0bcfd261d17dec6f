/*
 * Binds R.id.webview to WebViewFragment.mWebView and R.id.pb_webview to mProgress when ButterKnife
 * injects the fragment, and sets both fields to null on reset. The untyped inject and reset cast
 * the target and hand off to the typed overloads. A missing id makes findRequiredView throw.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import cn.draremex.wsy.R;

public class WebViewFragment$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (cn.draremex.wsy.fragment.WebViewFragment) target, source);
  }

  @Override public void reset(Object target) {
    reset((cn.draremex.wsy.fragment.WebViewFragment) target);
  }

  public void inject(ButterKnife.Finder finder, final cn.draremex.wsy.fragment.WebViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pb_webview, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.pb_webview, "field 'mProgress'");
  }

  public void reset(cn.draremex.wsy.fragment.WebViewFragment target) {
    target.mWebView = null;
    target.mProgress = null;
  }
}
