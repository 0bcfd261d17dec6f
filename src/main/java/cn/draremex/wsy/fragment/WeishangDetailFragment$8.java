package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.util.UIHelper;

/**
 * Follow result: one fan more, and the button turns into unfollow.
 */
class WeishangDetailFragment$8 extends ProtoHttpHandler {
    final WeishangDetailFragment fragment;

    WeishangDetailFragment$8(WeishangDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.isFriend = true;
        fragment.fansCount++;
        fragment.followButton.setText("取消关注");
        UIHelper.setTextViewDrawable(fragment.followButton, 2130837715);
        fragment.fansCountView.setText(String.valueOf(fragment.fansCount));
        AppContext.showShortToast("关注成功");
    }
}
