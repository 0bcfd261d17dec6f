package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.probuf.MainProtos;

/**
 * Handles the image upload, then chains addProduct with the form values captured at submit time.
 */
class ProductEditFragment$1 extends ProtoHttpHandler {
    final String val$keyword;
    final String val$remark2;
    final String val$advertText;
    final ProductEditFragment this$0;

    ProductEditFragment$1(ProductEditFragment this$0, Context context,
            String val$keyword, String val$remark2, String val$advertText)
    {
        super(context);
        this.this$0 = this$0;
        this.val$keyword = val$keyword;
        this.val$remark2 = val$remark2;
        this.val$advertText = val$advertText;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The wait dialog shows while this upload request runs and is hidden in onFinish.
        this$0.showProgressDialog("发布中...");
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        this$0.dismissDialog();
    }

    @Override
    public void onResult(Object res)
    {
        MainProtos.PUploadImage image = (MainProtos.PUploadImage) res;
        ProductEditFragment$1$1 handler = new ProductEditFragment$1$1(this, this$0.getActivity());
        // categoryIndex is read from the fragment now rather than captured at submit, so a change
        // made in between is the one sent.
        Remote.addProduct(val$keyword, val$remark2, val$advertText, this$0.categoryIndex,
                image.getPath(), handler);
    }
}
