package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the title, inner list, separator line and "more" text by id. The line is kept as a plain
 * View, so it needs no cast.
 */
public class SearchResultAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<SearchResultAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final SearchResultAdapter.ViewHolder target, Object source)
  {
    target.resultTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558738, "field 'tvResultTitle'"), 2131558738, "field 'tvResultTitle'"));
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131558553, "field 'listView'"), 2131558553, "field 'listView'"));
    target.line = ((View)finder.findRequiredView(source, 2131558739, "field 'line'"));
    target.moreText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558740, "field 'tvMore'"), 2131558740, "field 'tvMore'"));
  }
  
  /**
   * Releases all four view references.
   */
  @Override
  public void reset(SearchResultAdapter.ViewHolder target)
  {
    target.resultTitle = null;
    target.listView = null;
    target.line = null;
    target.moreText = null;
  }
}
