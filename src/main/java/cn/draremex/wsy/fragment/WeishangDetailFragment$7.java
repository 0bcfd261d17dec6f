package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.util.UIHelper;

/**
 * Unfollow result: one fan less, and the button offers following again with the new count.
 */
class WeishangDetailFragment$7 extends ProtoHttpHandler {
    final WeishangDetailFragment fragment;

    WeishangDetailFragment$7(WeishangDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.isFriend = false;
        fragment.fansCount--;
        fragment.followButton.setText("关注" + "(" + fragment.fansCount + ")");
        UIHelper.setTextViewDrawable(fragment.followButton, 2130837653);
        fragment.fansCountView.setText(String.valueOf(fragment.fansCount));
        AppContext.showShortToast("已取消关注");
    }
}
