package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;

/**
 * Reports how an ffmpeg command of a video tool ended, makes a written file known to the media
 * store, and closes the tool's progress dialog.
 */
public class ConversionResponseHandler extends ExecuteBinaryResponseHandler {
    private static final String TAG = "Conversion";
    private final Activity activity;
    private final Dialog progressDialog;
    private final String outputPath;

    public ConversionResponseHandler(Activity activity, Dialog progressDialog, String outputPath) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.outputPath = outputPath;
    }

    /**
     * Another command still runs on the one ffmpeg: says so, and closes the tool's progress
     * dialog, so the user can try again when it is done.
     */
    public static void onBusy(Activity activity, Dialog progressDialog) {
        // progressDialog must not be null here, unlike in onFinish.
        progressDialog.dismiss();
        Toast.makeText(activity, "Another video is still being made, try again when it is done", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String message) {
        // An image series path holds %d: each numbered frame that ffmpeg wrote, from 1 on, is
        // scanned.
        if (outputPath != null && outputPath.contains("%d")) {
            // Stops at the first missing number, e.g. files 1, 2 and 4 scan only 1 and 2.
            for (int i = 1; new File(outputPath.replace("%d", "" + i)).isFile(); i++) {
                MediaScannerConnection.scanFile(activity, new String[]{outputPath.replace("%d", "" + i)}, null, null);
            }
        } else if (outputPath != null && new File(outputPath).isFile()) {
            MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null, null);
        }
        Toast.makeText(activity, "Saved : " + outputPath, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String message) {
        // The message holds ffmpeg's output, which goes to the log only.
        Log.e(TAG, message);
        Toast.makeText(activity, "Something went wrong, the file was not written", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        // Runs after success and after failure. The dialog may already be closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
