// Stand-in for gpuimage-plus's recording camera view (a device and a renderer, not rebuilt here): a
// recording writes a real short video at the path it is given, made by the machine's ffmpeg from its
// test source at the recording size, as long as the recording lasted (one to ten seconds).
package org.wysaid.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    private String recordingPath;
    private long recordingStart;

    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRecording(String path, StartRecordingCallback callback) {
        recordingPath = path;
        recordingStart = SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.startRecordingOver(true);
        }
    }

    public void endRecording(EndRecordingCallback callback) {
        if (recordingPath == null) {
            return;
        }
        // Unlike a real recording, the length is clamped: 0.4 s gives 1 s, 25 s gives 10 s.
        long seconds = Math.max(1, Math.min(10, (SystemClock.elapsedRealtime() - recordingStart) / 1000));
        try {
            Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
                    "-f", "lavfi", "-i", "testsrc=size=" + recordWidth + "x" + recordHeight + ":rate=25",
                    "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds),
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", recordingPath)
                    .redirectErrorStream(true).start();
            process.getOutputStream().close();
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("CameraRecord", "Can not write " + recordingPath, e);
        }
        recordingPath = null;
        if (callback != null) {
            callback.endRecordingOK();
        }
    }
}
