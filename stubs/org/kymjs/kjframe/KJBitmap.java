/*
 * Stand-in for org.kymjs.kjframe.KJBitmap (KJFrame's image loader, not served by any registry):
 * the loading, caching and decoding are handed on to Picasso 2.5.2.
 */
package org.kymjs.kjframe;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class KJBitmap {

    /** Shows the image at imageUrl (a web address or a path on the phone) in imageView. */
    public void display(View imageView, String imageUrl) {
        // Any view other than an ImageView throws ClassCastException here, whereas KJBitmap sets
        // the image as such a view's background.
        load(imageView, imageUrl).into((ImageView) imageView);
    }

    /** As display(View, String), decoded to fit within width x height pixels. */
    public void display(View imageView, String imageUrl, int width, int height) {
        load(imageView, imageUrl).resize(width, height).centerInside().into((ImageView) imageView);
    }

    private RequestCreator load(View imageView, String imageUrl) {
        Picasso picasso = Picasso.with(imageView.getContext());
        // a picture chosen from the phone's storage comes as an absolute path
        return imageUrl.startsWith("/") ? picasso.load(new File(imageUrl)) : picasso.load(imageUrl);
    }
}
