/*
 * Binds the chat screen's views into a ChattingFragment. inject looks up the swipe layout, the
 * list and the message field by id, and fails if any of them is absent. It also routes debounced
 * clicks on the send button to onSend. reset clears the three view fields, so the fragment keeps
 * no views afterwards.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class ChattingFragment$$ViewInjector implements ButterKnife.Injector<ChattingFragment> {
  @Override public void inject(ButterKnife.Finder finder, final ChattingFragment target, Object source) {
    View view;
    target.mSwipeRefreshLayout = finder.castView(
        finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.listView = finder.castView(
        finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.etMessage = finder.castView(
        finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
    // The button itself is never stored; only its click listener holds a reference to target.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onSend'");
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
