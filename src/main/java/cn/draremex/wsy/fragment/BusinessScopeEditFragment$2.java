package cn.draremex.wsy.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.probuf.ResultProtos;

class BusinessScopeEditFragment$2 extends ProtoHttpHandler {
    final BusinessScopeEditFragment this$0;

    BusinessScopeEditFragment$2(BusinessScopeEditFragment this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void showError(ResultProtos.PResult pResult) {
        AppContext.showShortToast("发布失败，" + pResult.getErrorMsg());
    }

    @Override
    public void onResult(Object data) {
        new AlertDialog.Builder(this.this$0.getActivity())
                .setTitle("提示")
                .setMessage("发布我的经营范围成功")
                .setNegativeButton("确定", new BusinessScopeEditFragment$2$1(this)).show();
    }
}
