package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import imagepicker.ui.PickerActivity;

/**
 * The options of one image picking, which the picker's screens share; built and started by an
 * ImagePickerBuilder.
 */
public class ImagePicker {
    public int nameTextColor = Color.WHITE;
    public int countTextColor = Color.LTGRAY;
    public int detailBackgroundColor = 0x99000000;

    public final int themeResId;
    public final ImagePickerListener listener;
    /**
     * No limit until maxCount sets one.
     */
    public int limit = Integer.MAX_VALUE;
    public boolean camera;

    public enum PickMode {
        MULTIPLE_IMAGES
    }

    public interface ImagePickerListener {
        /** The chosen pictures, in the order they were chosen. */
        void onImagesPicked(ArrayList<ImageItem> images);

        void onCancel();
    }

    private ImagePicker(int themeResId, ImagePickerListener listener) {
        this.themeResId = themeResId;
        this.listener = listener;
    }

    public static class ImagePickerBuilder {
        private final Activity activity;
        private final ImagePicker options;

        public ImagePickerBuilder(Activity activity, ImagePickerListener listener, int themeResId) {
            this.activity = activity;
            this.options = new ImagePicker(themeResId, listener);
        }

        /**
         * Only one mode exists, so nothing needs storing.
         */
        public ImagePickerBuilder pickMode(PickMode mode) {
            return this;
        }

        public ImagePickerBuilder maxCount(int limit) {
            options.limit = limit;
            return this;
        }

        public ImagePickerBuilder enableCamera() {
            options.camera = true;
            return this;
        }

        /** Opens the picker; the listener hears how it ends. */
        public void start() {
            // The bus is cleared and these options posted before the picker activity starts, so
            // its screens read this pick's options.
            AppEventBus.getDefault().clear();
            AppEventBus.getDefault().post(new PickerEvents.StyleEvent(options));
            activity.startActivity(new Intent(activity, PickerActivity.class));
        }
    }

    /**
     * Asks the device's camera (an ACTION_IMAGE_CAPTURE or ACTION_VIDEO_CAPTURE) to write into the
     * file, handed on through the app's file provider.
     */
    public static void capture(Activity activity, String action, File file, int requestCode) {
        // The file must have a parent folder; it is made here so the camera app can write the
        // file.
        file.getParentFile().mkdirs();
        // The authority must match the app's file provider, named as the package plus
        // ".fileprovider", and the file must lie under one of its paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to, and read, the uri for this request.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result arrives under requestCode; the picture is in the file, not in the returned
        // intent.
        activity.startActivityForResult(intent, requestCode);
    }
}
