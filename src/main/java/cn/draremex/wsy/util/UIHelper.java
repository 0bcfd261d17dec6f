/*
 * Static helpers shared by screens. The three back-page starters all build one BackActivity intent
 * carrying the page's value and optional args, and differ only in who starts it and whether a
 * result comes back. The image loaders always set the default picture first and let KJBitmap
 * replace it when a URL is given, so an empty or null URL leaves the default showing. The other
 * two helpers set a left-side icon and show a QR code popup.
 */
package cn.draremex.wsy.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draremex.wsy.activity.BackActivity;
import cn.draremex.wsy.activity.BackPage;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 界面帮助类：打开二级页面、加载图片、设置图标
 */
public class UIHelper {

    /**
     * 打开 BackActivity 中的二级页面
     */
    public static void startBackPage(Context context, BackPage page) {
        startBackPageWithBundle(context, page, null);
    }

    /**
     * 打开二级页面，args 作为页面 Fragment 的参数
     */
    public static void startBackPageWithBundle(Context context, BackPage page, Bundle args) {
        context.startActivity(createBackIntent(context, page, args));
    }

    /**
     * 从 Fragment 打开二级页面，结果回到该 Fragment 的 onActivityResult
     */
    public static void startBackPageForResult(Fragment fragment, int requestCode, BackPage page, Bundle args) {
        fragment.startActivityForResult(createBackIntent(fragment.getActivity(), page, args), requestCode);
    }

    private static Intent createBackIntent(Context context, BackPage page, Bundle args) {
        Intent intent = new Intent(context, BackActivity.class);
        // The page goes by its value; KEY_ARGS is added only when args is not null, so a null
        // Bundle adds no extra.
        intent.putExtra(BackActivity.KEY_PAGE, page.getValue());
        if (args != null) {
            intent.putExtra(BackActivity.KEY_ARGS, args);
        }
        return intent;
    }

    /**
     * 加载网络图片，解码为 width x height 以内；没有地址时显示默认图片
     */
    public static void loadImage(ImageView imageView, int defaultRes, String url, KJBitmap bitmap,
                                 int width, int height) {
        // Setting the default first also clears an older image when the view is reused for another
        // URL.
        imageView.setImageResource(defaultRes);
        if (!StringUtils.isEmpty(url)) {
            bitmap.display(imageView, url, width, height);
        }
    }

    /**
     * 加载原尺寸的网络图片；没有地址时显示默认图片
     */
    public static void loadImageDefaultSize(ImageView imageView, int defaultRes, String url, KJBitmap bitmap) {
        // Same as loadImage, but without size limits for KJBitmap.
        imageView.setImageResource(defaultRes);
        if (!StringUtils.isEmpty(url)) {
            bitmap.display(imageView, url);
        }
    }

    /**
     * 设置文字左侧图标，其余三边的图标不变
     */
    public static void setTextViewDrawable(TextView textView, int resId) {
        Drawable drawable = textView.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The array is ordered left, top, right, bottom, so indexes 1 to 3 keep the other three
        // icons.
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 弹出二维码图片：content 为群的加群地址，点击图片外关闭
     */
    public static void showImagePopup(Context context, String content) {
        Dialog dialog = new Dialog(context);
        // The title must be removed before setContentView, or the dialog keeps a title bar above
        // the code.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        // The QR bitmap is the dialog's only content, and a touch outside it closes the dialog.
        imageView.setImageBitmap(ImageUtil.createQrCode(content));
        dialog.setContentView(imageView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
