package cn.draremex.wsy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class ChattingFragment$$ViewInjector implements ButterKnife.Injector<ChattingFragment> {
  @Override public void inject(ButterKnife.Finder finder, final ChattingFragment target, Object source) {
    View view;
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.listView = (ListView) finder.castView(
        (View) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.etMessage = (EditText) finder.castView(
        (View) finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSend(p0);
      }
    });
  }

  @Override public void reset(ChattingFragment target) {
    target.mSwipeRefreshLayout = null;
    target.listView = null;
    target.etMessage = null;
  }
}
