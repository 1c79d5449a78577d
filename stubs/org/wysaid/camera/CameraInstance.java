// Stand-in for gpuimage-plus's camera (a device, not rebuilt here): there is no camera to stop or focus.
package org.wysaid.camera;

public class CameraInstance {
    private static CameraInstance instance;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /**
     * Does nothing in this stub; the library stops the device camera here.
     */
    public void stopCamera() {
    }

    public void setFocusMode(String focusMode) {
    }
}
