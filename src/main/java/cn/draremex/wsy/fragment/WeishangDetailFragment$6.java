package cn.draremex.wsy.fragment;

import android.content.Context;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.ImageUtil;

/**
 * Upload result of the cropped header picture: the returned path becomes the new header, and once
 * the server has it the cropped file is shown in place of the old one.
 */
class WeishangDetailFragment$6 extends ProtoHttpHandler {
    final WeishangDetailFragment fragment;

    WeishangDetailFragment$6(WeishangDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        String path = ((MainProtos.PUploadImage) result).getPath();
        Remote.updateWeishangTop(path, new ProtoHttpHandler(fragment.getActivity()) {
            @Override
            public void onResult(Object res) {
                fragment.topImageView.setImageBitmap(ImageUtil.loadBitmap(fragment.cropImagePath));
                AppContext.showShortToast("封面已更新");
            }
        });
    }
}
