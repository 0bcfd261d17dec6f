package cn.draremex.wsy.fragment;

import android.content.Intent;
import android.view.View;

import cn.draremex.wsy.activity.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the gallery on a show's single photo, starting at the first one.
 */
class WeishangDetailFragment$2 implements View.OnClickListener {
    final WeishangDetailFragment fragment;
    final List photos;

    WeishangDetailFragment$2(WeishangDetailFragment fragment, List photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<String>(photos));
        intent.putExtra("index", 0);
        fragment.startActivity(intent);
    }
}
