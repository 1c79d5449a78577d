package unnamed;

import android.app.Activity;
import android.content.Intent;

import videoPicker.VideoPickerActivity;

/**
 * Picks one video from the device, or records one with the camera where that is enabled.
 */
public class SingleImagePicker {
    /** The picking under way; its screen reads it. */
    public static SingleImagePicker current;

    public final int themeResId;
    public final SingleImagePickerListener listener;
    public boolean camera;

    public enum SinglePickMode {
        SINGLE_IMAGE
    }

    public interface SingleImagePickerListener {
        void onImagePicked(String filePath);

        void onCancel();
    }

    private SingleImagePicker(int themeResId, SingleImagePickerListener listener) {
        this.themeResId = themeResId;
        this.listener = listener;
    }

    public static class SingleImagePickerBuilder {
        private final Activity activity;
        private final SingleImagePicker options;

        public SingleImagePickerBuilder(Activity activity, SingleImagePickerListener listener, int themeResId) {
            this.activity = activity;
            this.options = new SingleImagePicker(themeResId, listener);
        }

        public SingleImagePickerBuilder pickMode(SinglePickMode mode) {
            return this;
        }

        public SingleImagePickerBuilder enableCamera() {
            options.camera = true;
            return this;
        }

        public void start() {
            current = options;
            activity.startActivity(new Intent(activity, VideoPickerActivity.class));
        }
    }
}
