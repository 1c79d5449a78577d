// Stand-in for gpuimage-plus's camera preview (a device and a renderer, not rebuilt here): a plain
// surface that keeps the recording size; the camera settings and the filter it is given change nothing
// that the app reads.
package org.wysaid.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends SurfaceView {
    protected int recordWidth = 480, recordHeight = 640;

    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void presetCameraForward(boolean backForward) {
    }

    public void presetRecordingSize(int width, int height) {
        recordWidth = width;
        recordHeight = height;
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
    }

    public void setFilterWithConfig(String config) {
    }

    public void setFilterIntensity(float intensity) {
    }

    public void switchCamera() {
    }

    public boolean setFlashLightMode(String mode) {
        return true;
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        callback.createOver(true);
    }

    /** The stand-in focuses at once, wherever it is asked to. */
    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        // The camera argument is always null here, and the callback runs at once, inside this
        // call.
        callback.onAutoFocus(x >= 0 && x <= 1 && y >= 0 && y <= 1, null);
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void release(ReleaseOKCallback callback) {
        if (callback != null) {
            callback.releaseOK();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
