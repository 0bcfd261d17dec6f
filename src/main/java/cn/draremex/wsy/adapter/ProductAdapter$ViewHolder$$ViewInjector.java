/*
 * Fills and clears the view fields of ProductAdapter.ViewHolder for ButterKnife, which routes the
 * holder's ButterKnife.inject call here. inject looks each view up by id in the row and casts it
 * to the field's type, and reset sets every field back to null.
 */
package cn.draremex.wsy.adapter;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class ProductAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ProductAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final ProductAdapter.ViewHolder target, Object source)
  {
    // findRequiredView throws if the id is missing from the row, so the item_product layout must
    // contain all five ids.
    target.image = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.pubTime = finder.castView(finder.findRequiredView(source, R.id.product_pub_time, "field 'pubTime'"), R.id.product_pub_time, "field 'pubTime'");
    target.advert = finder.castView(finder.findRequiredView(source, R.id.advert, "field 'advert'"), R.id.advert, "field 'advert'");
    target.deleteView = finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
  }
  
  @Override
  public void reset(ProductAdapter.ViewHolder target)
  {
    target.image = null;
    target.name = null;
    target.pubTime = null;
    target.advert = null;
    target.deleteView = null;
  }
}
