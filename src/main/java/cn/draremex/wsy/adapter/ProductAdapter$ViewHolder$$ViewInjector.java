package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Fills each ProductAdapter.ViewHolder field from the row by id and casts it to the field's type.
 */
public class ProductAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ProductAdapter.ViewHolder>
{
  /**
   * The row layout must contain all five ids, and each view must match its field's type for the
   * cast to succeed.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final ProductAdapter.ViewHolder target, Object source)
  {
    target.image = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558728, "field 'img'"), 2131558728, "field 'img'"));
    target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558610, "field 'name'"), 2131558610, "field 'name'"));
    target.pubTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558729, "field 'pubTime'"), 2131558729, "field 'pubTime'"));
    target.advert = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558730, "field 'advert'"), 2131558730, "field 'advert'"));
    target.deleteView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558529, "field 'delete'"), 2131558529, "field 'delete'"));
  }
  
  /**
   * Clears every field so the holder keeps no references to the row's views.
   */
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
