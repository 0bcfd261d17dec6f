package cn.draremex.wsy.fragment;

import android.content.Context;
import android.content.Intent;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.activity.LoginActivity;

class ChangePwdFragment$1 extends ProtoHttpHandler {
    final ChangePwdFragment this$0;

    ChangePwdFragment$1(ChangePwdFragment this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void onResult(Object data) {
        this.this$0.getActivity().finish();
        AppContext.showShortToast("修改成功，请重新登录！");
        AppContext.getInstance().logout();
        this.this$0.getActivity().sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
        Intent intent = new Intent(this.this$0.getActivity(), LoginActivity.class);
        this.this$0.startActivity(intent);
        this.this$0.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
