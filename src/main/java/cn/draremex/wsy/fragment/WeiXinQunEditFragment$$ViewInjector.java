/*
 * Binds the edit fragment's views and clicks to the layout. inject fills the fragment's view
 * fields from the inflated layout and wires four clickable views. The help text opens the help
 * dialog, and the submit, right title-bar and set-top buttons all go to the fragment's single
 * onClick, which picks an action by view id. inject must run before the fragment touches any of
 * these fields, and reset nulls them again.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

public class WeiXinQunEditFragment$$ViewInjector
  implements ButterKnife.Injector<WeiXinQunEditFragment>
{
  public void inject(ButterKnife.Finder finder, final WeiXinQunEditFragment target, Object source)
  {
    // findRequiredView fails at once if the id is missing from the layout, and the quoted
    // description is used only in that error message.
    target.qunNameEdit = finder.castView(finder.findRequiredView(source, R.id.et_qun_name, "field 'mWXQunName'"), R.id.et_qun_name, "field 'mWXQunName'");
    target.qunAccountEdit = finder.castView(finder.findRequiredView(source, R.id.et_qun_account, "field 'mWXQunAccount'"), R.id.et_qun_account, "field 'mWXQunAccount'");
    target.qunDetailEdit = finder.castView(finder.findRequiredView(source, R.id.et_qun_detail, "field 'mWXQunDetail'"), R.id.et_qun_detail, "field 'mWXQunDetail'");
    target.photoView = finder.castView(finder.findRequiredView(source, R.id.iv_qun_photo, "field 'mWXQunphoto'"), R.id.iv_qun_photo, "field 'mWXQunphoto'");
    target.qrcodeView = finder.castView(finder.findRequiredView(source, R.id.iv_qun_qrcode, "field 'mQrcode'"), R.id.iv_qun_qrcode, "field 'mQrcode'");
    // The help view serves as both a field and a click target, so it is looked up once and the
    // same View is reused for the cast and the listener.
    View view = finder.findRequiredView(source, R.id.tv_qun_help, "field 'mHelp' and method 'onClickForhelp'");
    target.helpView = finder.castView(view, R.id.tv_qun_help, "field 'mHelp'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.showHelpDialog();
      }
    });
    target.photoTextView = finder.castView(finder.findRequiredView(source, R.id.tv_qun_photo_hint, "field 'mWXQunphototext'"), R.id.tv_qun_photo_hint, "field 'mWXQunphototext'");
    target.qrcodeTextView = finder.castView(finder.findRequiredView(source, R.id.tv_qun_qrcode_hint, "field 'mqrcodetext'"), R.id.tv_qun_qrcode_hint, "field 'mqrcodetext'");
    target.deleteButton = finder.castView(finder.findRequiredView(source, R.id.delete, "field 'mdelete'"), R.id.delete, "field 'mdelete'");
    target.industryText = finder.castView(finder.findRequiredView(source, R.id.tvFiledInfo, "field 'tvFiledInfo'"), R.id.tvFiledInfo, "field 'tvFiledInfo'");
    ((View)finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // The clicked view is passed through so that the target's onClick can tell the three
        // buttons apart by id.
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_btn_right, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.btn_set_top, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the view fields are cleared. Listeners stay on the views, which are dropped together with
   * them.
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
