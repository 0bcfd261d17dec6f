package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductFavoriteAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ProductFavoriteAdapter.ViewHolder>
{
  /**
   * Fills the three holder fields by id. These are the same ids ProductAdapter uses for its name,
   * pubTime and advert fields.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final ProductFavoriteAdapter.ViewHolder target, Object source)
  {
    target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558610, "field 'name'"), 2131558610, "field 'name'"));
    target.pubTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558729, "field 'pubTime'"), 2131558729, "field 'pubTime'"));
    target.advert = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558730, "field 'advert'"), 2131558730, "field 'advert'"));
  }
  
  /**
   * Drops every view reference held by the holder.
   */
  @Override
  public void reset(ProductFavoriteAdapter.ViewHolder target)
  {
    target.name = null;
    target.pubTime = null;
    target.advert = null;
  }
}
