package cn.draremex.wsy.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.probuf.ResultProtos;

/**
 * Handles the addProduct response, which is sent after the images have been uploaded.
 */
class ProductEditFragment$1$1 extends ProtoHttpHandler {
    final ProductEditFragment$1 uploadHandler;

    ProductEditFragment$1$1(ProductEditFragment$1 uploadHandler, Context context)
    {
        super(context);
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onResult(Object res)
    {
        // On success it asks whether to publish another product. Either answer either closes the
        // page or clears the form.
        new AlertDialog.Builder(uploadHandler.this$0.getActivity()).setTitle("发布成功")
                .setMessage("您已成功发布一个货源信息，是否继续发布？")
                .setPositiveButton("继续发布", new ProductEditFragment$1$1$2(this))
                .setNegativeButton("不了", new ProductEditFragment$1$1$1(this)).show();
    }

    @Override
    public void showError(ResultProtos.PResult res)
    {
        // Shows the server's error text after a fixed failure prefix.
        AppContext.showShortToast("发布货源失败，" + res.getErrorMsg());
    }
}
