package cn.draremex.wsy.fragment;

import android.content.DialogInterface;

/**
 * The "No" answer in the success dialog closes the hosting activity.
 */
class ProductEditFragment$1$1$1 implements DialogInterface.OnClickListener {
    final ProductEditFragment$1$1 publishHandler;

    ProductEditFragment$1$1$1(ProductEditFragment$1$1 publishHandler)
    {
        this.publishHandler = publishHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        publishHandler.uploadHandler.this$0.getActivity().finish();
    }
}
