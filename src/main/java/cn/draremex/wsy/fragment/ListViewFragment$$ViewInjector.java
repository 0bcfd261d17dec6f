package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ListViewFragment$$ViewInjector implements ButterKnife.Injector<ListViewFragment> {
  @Override public void inject(ButterKnife.Finder finder, final ListViewFragment target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558578, "field 'listView'");
    // The second call takes the first result and the same number, and its result is cast to
    // ListView.
    target.listView = (ListView) finder.castView(view, 2131558578, "field 'listView'");
  }

  @Override public void reset(ListViewFragment target) {
    target.listView = null;
  }
}
