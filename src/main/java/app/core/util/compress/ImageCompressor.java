/*
 * The work runs inside Observable.fromCallable, so nothing happens until subscription, it runs on
 * the subscriber's scheduler, and a thrown IOException arrives as onError. It reads the picture's
 * size first, then decodes once at a power-of-two scale. The result goes to a new time-stamped
 * file under cache/compress, and the source file is left as it was.
 */
package app.core.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture to at most 1080 pixels on its longer side and writes it as a JPEG in the cache.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1080;
    private static final int QUALITY = 80;
    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public Observable<File> compress(File file) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits: for 4000x3000 the side is 2000
            // at a size of 2 and 1000 at 4, so the loop stops at 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            // An unreadable file leaves the bounds at -1, so the loop stops at 1 and decoding
            // returns null here.
            if (bitmap == null) {
                throw new IOException("not a picture: " + file);
            }
            File dir = new File(context.getCacheDir(), "compress");
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            bitmap.recycle();
            return target;
        });
    }
}
