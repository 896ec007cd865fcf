/*
 * Static helpers that build Glide requests for image views. Most of them show the shared cover
 * placeholder, and they differ in cropping and in whether the request is tied to a view or to a
 * context.
 */
package core.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvetia.R;

/**
 * Loads pictures from the server into image views through Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.ic_cover_placeholder).into(view);
    }

    public static void loadAvatar(ImageView view, String url) {
        // Crops the avatar to a circle before it is shown, with the same placeholder as a cover.
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_cover_placeholder).into(view);
    }

    /**
     * Ties the request to the given context instead of the view; placeholder and error are
     * resource ids, and the picture is cropped to a circle only when circle is true.
     */
    public static void load(Context context, String url, int placeholder, int error, ImageView view, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(circle ? options.circleCrop() : options).into(view);
    }

    /**
     * A small cover, cropped to fill its view.
     */
    public static void loadThumbnail(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().placeholder(R.drawable.ic_cover_placeholder).into(view);
    }

    /**
     * A picture as it is, with no placeholder.
     */
    public static void loadPlain(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
