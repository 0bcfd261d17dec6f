/*
 * Wires SearchResultAdapter.ViewHolder by id to a section row's title text, nested ListView,
 * divider line and "more" text, and nulls them on reset. A missing id makes findRequiredView
 * throw.
 */
package cn.draremex.wsy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class SearchResultAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<SearchResultAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final SearchResultAdapter.ViewHolder target, Object source)
  {
    target.resultTitle = finder.castView(finder.findRequiredView(source, R.id.tv_result_title, "field 'tvResultTitle'"), R.id.tv_result_title, "field 'tvResultTitle'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    // line is kept as a plain View, so no cast is needed and any view type works for that id.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.moreText = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
  }
  
  @Override
  public void reset(SearchResultAdapter.ViewHolder target)
  {
    target.resultTitle = null;
    target.listView = null;
    target.line = null;
    target.moreText = null;
  }
}
