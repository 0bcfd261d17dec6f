package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.widget.GridImageView;
import cn.draremex.wsy.widget.NineGridLayout;

/**
 * Binds the five holder fields by id. The delete id is the same one ProductAdapter's holder uses.
 * The nine-grid and the single image are cast to their widget types.
 */
public class ShowAdapter$ViewHolder$$ViewInjector
  implements ButterKnife.Injector<ShowAdapter.ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final ShowAdapter.ViewHolder target, Object source)
  {
    target.remark = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558643, "field 'remark'"), 2131558643, "field 'remark'"));
    target.nineGridLayout = ((NineGridLayout)finder.castView((View)finder.findRequiredView(source, 2131558792, "field 'nineGridLayout'"), 2131558792, "field 'nineGridLayout'"));
    target.oneImageView = ((GridImageView)finder.castView((View)finder.findRequiredView(source, 2131558793, "field 'oneImageView'"), 2131558793, "field 'oneImageView'"));
    target.pubTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558645, "field 'pubTime'"), 2131558645, "field 'pubTime'"));
    target.deleteView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558529, "field 'delete'"), 2131558529, "field 'delete'"));
  }
  
  /**
   * Clears all five view references held by the holder.
   */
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
