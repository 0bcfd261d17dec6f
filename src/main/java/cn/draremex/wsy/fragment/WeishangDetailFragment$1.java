package cn.draremex.wsy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the profile's mobile number filled in.
 */
class WeishangDetailFragment$1 implements View.OnClickListener {
    final WeishangDetailFragment fragment;
    final String mobile;

    WeishangDetailFragment$1(WeishangDetailFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
