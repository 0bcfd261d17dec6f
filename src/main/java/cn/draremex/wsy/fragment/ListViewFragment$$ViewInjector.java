package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import cn.draremex.wsy.R;

public class ListViewFragment$$ViewInjector implements ButterKnife.Injector<ListViewFragment> {
  @Override public void inject(ButterKnife.Finder finder, final ListViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_options, "field 'listView'");
    // The second call takes the first result and the same id, and its result is cast to
    // ListView.
    target.listView = finder.castView(view, R.id.lv_options, "field 'listView'");
  }

  @Override public void reset(ListViewFragment target) {
    target.listView = null;
  }
}
