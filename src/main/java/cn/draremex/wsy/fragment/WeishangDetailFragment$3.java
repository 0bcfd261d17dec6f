package cn.draremex.wsy.fragment;

import java.util.List;

/**
 * Opens the gallery on the single qualification photo, as WeishangDetailFragment$2 does for a
 * show's photo.
 */
class WeishangDetailFragment$3 extends WeishangDetailFragment$2 {

    WeishangDetailFragment$3(WeishangDetailFragment fragment, List photos) {
        super(fragment, photos);
    }
}
