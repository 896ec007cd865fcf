package com.solvetia.widget.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a drawable into a view; animated ones play.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void loadImage(Context context, int resId, ImageView view, boolean animated) {
        Glide.with(context).load(resId).into(view);
    }
}
