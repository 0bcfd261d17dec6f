package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the fragment's fields to views by id and wires its click handlers. It must run before any
 * field is used, and onViewCreated does that through ButterKnife.inject.
 */
public class WeiXinQunEditFragment$$ViewInjector
  implements ButterKnife.Injector<WeiXinQunEditFragment>
{
  public void inject(ButterKnife.Finder finder, final WeiXinQunEditFragment target, Object source)
  {
    target.qunNameEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558518, "field 'mWXQunName'"), 2131558518, "field 'mWXQunName'"));
    target.qunAccountEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558519, "field 'mWXQunAccount'"), 2131558519, "field 'mWXQunAccount'"));
    target.qunDetailEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558520, "field 'mWXQunDetail'"), 2131558520, "field 'mWXQunDetail'"));
    target.photoView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558522, "field 'mWXQunphoto'"), 2131558522, "field 'mWXQunphoto'"));
    target.qrcodeView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558524, "field 'mQrcode'"), 2131558524, "field 'mQrcode'"));
    View view = (View)finder.findRequiredView(source, 2131558526, "field 'mHelp' and method 'onClickForhelp'");
    target.helpView = ((TextView)finder.castView(view, 2131558526, "field 'mHelp'"));
    // Clicking the help view opens the dialog explaining how to save the group QR code.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.showHelpDialog();
      }
    });
    target.photoTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558523, "field 'mWXQunphototext'"), 2131558523, "field 'mWXQunphototext'"));
    target.qrcodeTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558525, "field 'mqrcodetext'"), 2131558525, "field 'mqrcodetext'"));
    target.deleteButton = ((Button)finder.castView((View)finder.findRequiredView(source, 2131558529, "field 'mdelete'"), 2131558529, "field 'mdelete'"));
    target.industryText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558517, "field 'tvFiledInfo'"), 2131558517, "field 'tvFiledInfo'"));
    ((View)finder.findRequiredView(source, 2131558527, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, 2131558516, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, 2131558528, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every bound view. Any later use, such as an async callback touching qrcodeView, would
   * throw NullPointerException.
   */
  public void reset(WeiXinQunEditFragment target)
  {
    target.qunNameEdit = null;
    target.qunAccountEdit = null;
    target.qunDetailEdit = null;
    target.photoView = null;
    target.qrcodeView = null;
    target.helpView = null;
    target.photoTextView = null;
    target.qrcodeTextView = null;
    target.deleteButton = null;
    target.industryText = null;
  }
}
