package cn.draremex.wsy.fragment;

import android.view.View;

import cn.draremex.wsy.widget.PictureSelMenu;

/**
 * Lets the owner pick a new header picture from the camera or the gallery; the result comes back
 * to the fragment's onActivityResult.
 */
class WeishangDetailFragment$4 implements View.OnClickListener {
    final WeishangDetailFragment fragment;

    WeishangDetailFragment$4(WeishangDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PictureSelMenu menu = new PictureSelMenu(fragment, null);
        menu.show();
    }
}
