/*
 * Binds the three text fields of ProductFavoriteAdapter.ViewHolder by layout id, casting each to
 * TextView, and reset nulls them again. findRequiredView throws when an id is absent, so the
 * item_product_favorite layout must hold name, product_pub_time and advert.
 */
package cn.draremex.wsy.adapter;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class ProductFavoriteAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ProductFavoriteAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final ProductFavoriteAdapter.ViewHolder target, Object source)
  {
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.pubTime = finder.castView(finder.findRequiredView(source, R.id.product_pub_time, "field 'pubTime'"), R.id.product_pub_time, "field 'pubTime'");
    target.advert = finder.castView(finder.findRequiredView(source, R.id.advert, "field 'advert'"), R.id.advert, "field 'advert'");
  }
  
  @Override
  public void reset(ProductFavoriteAdapter.ViewHolder target)
  {
    target.name = null;
    target.pubTime = null;
    target.advert = null;
  }
}
