/*
 * Binds ShowAdapter.ViewHolder by id to a post row's remark text, nine-image grid, single image
 * view, publish time and delete view, and resets them to null. Each view is cast to its field's
 * type, so nine_grid must be a NineGridLayout and one_image a GridImageView. findRequiredView
 * throws if an id is missing.
 */
package cn.draremex.wsy.adapter;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

public class ShowAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ShowAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final ShowAdapter.ViewHolder target, Object source)
  {
    target.remark = finder.castView(finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
    target.nineGridLayout = finder.castView(finder.findRequiredView(source, R.id.nine_grid, "field 'nineGridLayout'"), R.id.nine_grid, "field 'nineGridLayout'");
    target.oneImageView = finder.castView(finder.findRequiredView(source, R.id.one_image, "field 'oneImageView'"), R.id.one_image, "field 'oneImageView'");
    target.pubTime = finder.castView(finder.findRequiredView(source, R.id.pubTime, "field 'pubTime'"), R.id.pubTime, "field 'pubTime'");
    target.deleteView = finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
  }
  
  @Override
  public void reset(ShowAdapter.ViewHolder target)
  {
    target.remark = null;
    target.nineGridLayout = null;
    target.oneImageView = null;
    target.pubTime = null;
    target.deleteView = null;
  }
}
