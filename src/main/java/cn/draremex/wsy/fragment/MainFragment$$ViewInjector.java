package cn.draremex.wsy.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class MainFragment$$ViewInjector implements ButterKnife.Injector<MainFragment> {
  @Override public void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    // The web view lookup comes first. Its second call uses the same number and description before
    // the cast.
    view = (View) finder.findRequiredView(source, 2131558579, "field 'mWebView'");
    target.webView = (WebView) finder.castView(view, 2131558579, "field 'mWebView'");
    // Nine views each get their own listener, and all of them route to onClick. The numbers need
    // not be in ascending order.
    view = (View) finder.findRequiredView(source, 2131558580, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, 2131558581, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$2(this, target));
    view = (View) finder.findRequiredView(source, 2131558582, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$3(this, target));
    view = (View) finder.findRequiredView(source, 2131558588, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$4(this, target));
    view = (View) finder.findRequiredView(source, 2131558583, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$5(this, target));
    view = (View) finder.findRequiredView(source, 2131558586, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$6(this, target));
    view = (View) finder.findRequiredView(source, 2131558584, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$7(this, target));
    view = (View) finder.findRequiredView(source, 2131558587, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$8(this, target));
    view = (View) finder.findRequiredView(source, 2131558585, "method 'onClick'");
    view.setOnClickListener(new MainFragment$$ViewInjector$9(this, target));
  }

  @Override public void reset(MainFragment target) {
    // Only the web view field is cleared. The click listeners stay on their views.
    target.webView = null;
  }
}
