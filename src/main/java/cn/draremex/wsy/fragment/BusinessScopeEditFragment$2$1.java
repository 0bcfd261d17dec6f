package cn.draremex.wsy.fragment;

import android.content.DialogInterface;

class BusinessScopeEditFragment$2$1 implements DialogInterface.OnClickListener {
    final BusinessScopeEditFragment$2 this$1;

    BusinessScopeEditFragment$2$1(BusinessScopeEditFragment$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$1.this$0.getActivity().finish();
    }
}
