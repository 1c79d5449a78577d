/*
 * A fluent loader: with() makes a fresh instance, load, centerCrop and asThumbnail only record
 * choices, and into() does the work. An http or https path is fetched and decoded on a new thread,
 * and the result is posted back to the main thread. Any other path or a resource is decoded at
 * once on the calling thread. decode tries ImageDecoder for resources on API 28 and up, then a
 * stream, then a file or resource read in two passes with a power-of-two sample size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture into an image view: a file path or a web address (fetched off the main
 * thread), or a drawable or raw resource id; a GIF resource plays.
 */
public class ImageLoader {
    /**
     * These are the longest-edge targets for sampling. The sample size doubles only while the
     * halved picture would still be at least this big, so a large picture ends no smaller than the
     * target.
     */
    private static final int THUMBNAIL_SIZE = 256;
    private static final int FULL_SIZE = 1280;

    private final Context context;
    private String path;
    private int resId;
    private boolean centerCrop, thumbnail;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment.getActivity());
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    /**
     * The Integer is unboxed here, so passing null throws a NullPointerException. If a path is
     * also set, the path wins in decode and read.
     */
    public ImageLoader load(Integer resId) {
        this.resId = resId;
        return this;
    }

    public ImageLoader centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageLoader asThumbnail() {
        thumbnail = true;
        return this;
    }

    /** A resource is read by its content, so a GIF plays with or without this. */
    public ImageLoader asGif() {
        return this;
    }

    public void into(ImageView imageView) {
        into(new ImageViewTarget(imageView));
    }

    /**
     * Center-crop is set on the view before loading, so it also holds for a picture that arrives
     * later from the network.
     */
    public void into(final ImageViewTarget target) {
        if (centerCrop) {
            target.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (path == null || !path.matches("(?i)https?://.*")) {
            target.onLoaded(decode(null));
            return;
        }
        // A handler on the main looper carries the result back, because the image view may only be
        // touched on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try (InputStream in = new URL(path).openStream()) {
                    drawable = decode(in);
                } catch (IOException e) {
                    // A failed download leaves drawable null, and the target then leaves the view
                    // as it was.
                    e.printStackTrace();
                }
                final Drawable loaded = drawable;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onLoaded(loaded);
                    }
                });
            }
        }).start();
    }

    /** The picture from the stream, or else from the path or the resource; null when it can't be read. */
    private Drawable decode(InputStream in) {
        // Resources on API 28 and up go through ImageDecoder, so a GIF comes back as an
        // AnimatedImageDrawable and is started so it plays. Any failure falls through to the
        // still-picture reading below.
        if (path == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), resId));
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
                return drawable;
            } catch (IOException | RuntimeException e) {
                // Read below as a still picture.
            }
        }
        // A downloaded stream is decoded at full size, with no sampling.
        if (in != null) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without building the pixels.
        options.inJustDecodeBounds = true;
        read(options);
        int size = thumbnail ? THUMBNAIL_SIZE : FULL_SIZE;
        options.inSampleSize = 1;
        // For example, a 4000-pixel edge at the full target of 1280 gives 4000 / 2 = 2000, so the
        // sample is 2, then 4000 / 4 = 1000, so the loop stops. As a thumbnail with a target of
        // 256, it goes to 8, for a 500-pixel result.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = read(options);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The path takes precedence; the resource id is read only when no path was given.
     */
    private Bitmap read(BitmapFactory.Options options) {
        return path != null ? BitmapFactory.decodeFile(path, options)
                : BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
