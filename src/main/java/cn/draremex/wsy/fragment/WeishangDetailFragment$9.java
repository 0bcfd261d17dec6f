package cn.draremex.wsy.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves the remark's inline image tags, whose src is a drawable resource id, at the drawable's
 * own size.
 */
class WeishangDetailFragment$9 implements Html.ImageGetter {
    final WeishangDetailFragment fragment;

    WeishangDetailFragment$9(WeishangDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = fragment.getResources().getDrawable(Integer.parseInt(source));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
