/*
 * A camera screen that shows a live, filtered preview and records it to MP4. The user picks a
 * filter from a horizontal strip and sets its strength with a seek bar, and can switch camera,
 * cycle the flash and tap to focus. onCreate wires every control to the shared
 * CameraRecordGLSurfaceView, and currentFilterConfig keeps the filter that was last applied. A
 * record listener toggles between starting and ending a recording. When a recording ends, the file
 * is given to the media scanner and a dialog offers to open it in VideoEditorActivity. onPause
 * stops the camera and releases the view, and onResume resumes it.
 */
package belrilin;

import Utility.Glob;
import Utility.Utils;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.ItemAdapter;
import unnamed.MessageDialogBuilder;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

public class BelriLinActivity extends AppCompatActivity {
    /**
     * Text file used with each recording whose start succeeded; its location is built once, when
     * the class loads, from FileUtil.getPath().
     */
    public static String lastVideoPath = FileUtil.getPath() + "/lastVideoPath.txt";
    /**
     * Assigned partway through onCreate and returned by getInstance, so it holds the most recently
     * created screen and is null before any has been created.
     */
    public static BelriLinActivity instance = null;
    /**
     * Config string of the filter last applied to the preview, written by both filter click
     * handlers; it stays null until the user picks a filter.
     */
    private String currentFilterConfig;
    ImageView recordButton;
    ImageView filterToggleButton;
    CenterLockHorizontalScrollviewShoot effectScroller;
    ArrayList<String> effectNames;
    /**
     * Handler for FilterButton views: applies the button's filterConfig to the preview and
     * remembers it as the current filter.
     */
    private View.OnClickListener filterItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FilterButton btn = (FilterButton) v;
            cameraView.setFilterWithConfig(btn.filterConfig);
            currentFilterConfig = btn.filterConfig;
        }
    };

    /**
     * Passed to the native filter library in onCreate so that image names found in filter configs
     * are loaded from the app's assets. It returns null when the asset cannot be opened, and a
     * failed close is only logged because the bitmap has already been decoded.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {

        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            InputStream is;

            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("wysaid", "Can not open file " + name);
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                Log.e("wysaid", "Can not close file " + name);
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Frees the bitmap's pixel memory as soon as the library reports it loaded, so the
            // bitmap must not be drawn or read afterwards.
            bmp.recycle();
        }
    };
    private FrameLayout glViewContainer;

    public static BelriLinActivity getInstance() {
        return instance;
    }

    /**
     * Goes through View.post, so the toast is shown on the UI thread and this may be called from
     * any thread, including the recording callbacks.
     */
    private void showToast(final String text) {
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toastMsg(BelriLinActivity.this, text);
            }
        });
    }

    private CameraRecordGLSurfaceView cameraView;

    /**
     * Button that carries the config string filterItemClickListener applies when it is clicked.
     */
    public static class FilterButton extends Button {
        protected FilterButton() {
            super(null);
        }

        public String filterConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belrilin);

        effectNames = new ArrayList<>();
        // Utils.AddData fills the strip's labels, and a position in this list is used as an index
        // into Utils.effectConfigs by the item click handler, so the two must be in the same
        // order.
        Utils.AddData(effectNames);
        recordButton = (ImageView) findViewById(R.id.recordBtn);
        filterToggleButton = (ImageView) findViewById(R.id.imgFilter);
        glViewContainer = (FrameLayout) findViewById(R.id.glviewFrameLayout);
        effectScroller= (CenterLockHorizontalScrollviewShoot) findViewById(R.id.mainhori);
        cameraView = (CameraRecordGLSurfaceView) findViewById(R.id.myGLSurfaceView);
        cameraView.presetCameraForward(false);
        // Registered before any filter is set, so image files named in a config can be loaded once
        // one is applied.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        final SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);

        recordButton.setOnClickListener(new RecordClickListener());

        effectScroller.setAdapter(getApplicationContext(), new ItemAdapter(getApplicationContext(), effectNames, new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                System.out.println("POS" + position);
                cameraView.setFilterWithConfig(Utils.effectConfigs[position]);
                currentFilterConfig = Utils.effectConfigs[position];
                effectScroller.setCenter(position);
            }
        }));
        // Highlights and centres the first item only; the preview keeps its default look until an
        // item is tapped.
        effectScroller.setCenter(0);

        // When online, a banner is created and loaded into the adView container; when offline, the
        // container is hidden with GONE so it takes no layout space.
        if (Glob.isOnline(BelriLinActivity.this)) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Glob.Banner);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } else {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            layout.setVisibility(View.GONE);
        }
        filterToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (effectScroller.getVisibility() == View.VISIBLE) {
                    effectScroller.setVisibility(View.GONE);
                } else {
                    effectScroller.setVisibility(View.VISIBLE);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100 to give the intensity, so a progress of 75 becomes
                // 0.75.
                cameraView.setFilterIntensity(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        instance = this;

        ((ImageView) findViewById(R.id.switchCameraBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.switchCamera();
            }
        });

        final ImageView flashImage = ((ImageView) findViewById(R.id.flashBtn));

        // each click applies the current flash mode, then moves on to the next one
        flashImage.setOnClickListener(new View.OnClickListener() {
            // Parallel arrays: mode i is shown with icon i, so both must keep the same length and
            // order.
            final String[] flashModes = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_TORCH};
            final int[] flashIcons = {R.drawable.camera_flash_auto, R.drawable.camera_flash_on};
            int modeIndex = 0;

            @Override
            public void onClick(View v) {
                cameraView.setFlashLightMode(flashModes[modeIndex]);
                flashImage.setImageResource(flashIcons[modeIndex]);
                ++modeIndex;
                // Wraps the index back to 0 after the last mode, giving the cycle 0, 1, 0, 1.
                modeIndex %= flashModes.length;
            }
        });

        cameraView.presetRecordingSize(480, 640);
        // The surface is not drawn above the window, but it stays above other media surfaces, so
        // the buttons laid over the preview remain visible.
        cameraView.setZOrderOnTop(false);
        cameraView.setZOrderMediaOverlay(true);
        cameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                if (success) {
                    Log.i("wysaid", "view ");
                } else {
                    Log.e("wysaid", "view !");
                }
            }
        });
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("wysaid", String.format("Tap to focus: %g, %g", event.getX(), event.getY()));
                        // The tap is turned into a 0..1 fraction of the view size, so a tap at
                        // (540, 960) on a 1080x1920 view focuses at (0.5, 0.5).
                        final float focusX = event.getX() / cameraView.getWidth();
                        final float focusY = event.getY() / cameraView.getHeight();
                        cameraView.focusAtPoint(focusX, focusY, new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    //success
                                    Log.e("wysaid", String.format("Focus OK, pos: %g, %g", focusX, focusY));
                                } else {
                                    //failed
                                    Log.e("wysaid", String.format("Focus failed, pos: %g, %g", focusX, focusY));
                                    // After a failed tap-to-focus, the camera falls back to
                                    // continuous video focus mode.
                                    cameraView.cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                }
                            }
                        });
                        break;
                }
                // Returns true for every event so the view consumes the whole gesture, but only
                // ACTION_DOWN starts focusing.
                return true;
            }
        });

        cameraView.setPictureSize(600, 800, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native library is static: it must not keep this screen's callback.
        CGENativeLibrary.setLoadImageCallback(null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared camera is stopped and the view's resources released before the GL surface
        // pauses; onResume only resumes the view.
        CameraInstance.getInstance().stopCamera();
        Log.i("wysaid", "activity onPause...");
        cameraView.release(null);
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    /**
     * One instance is attached to the record button in onCreate, so isRecording and outputPath
     * carry over from one tap to the next.
     */
    class RecordClickListener implements View.OnClickListener {
        boolean isRecording = false;
        String outputPath;

        @Override
        public void onClick(View v) {

            // The flag flips before startRecording reports back, so a second tap during start-up
            // goes to the end branch.
            isRecording = !isRecording;

            if (isRecording) {
                recordButton.setImageResource(R.drawable.button_take_pic_pressed);
                Log.i("wysaid", "Start recording...");
                // Each recording gets a new name built from the current time in milliseconds, such
                // as belrilin_<millis>.mp4 in ImageUtil's directory.
                outputPath = ImageUtil.getPath() + "/belrilin_" + System.currentTimeMillis() + ".mp4";
                cameraView.startRecording(outputPath, new CameraRecordGLSurfaceView.StartRecordingCallback() {
                    @Override
                    public void startRecordingOver(boolean success) {
                        if (success) {
                            //success
                            showToast("Recording started");
                            // Only a recording whose start the recorder has confirmed is saved
                            // through lastVideoPath.
                            FileUtil.saveTextContent(outputPath, lastVideoPath);
                        } else {
                            //failed; the next tap starts a recording again
                            isRecording = false;
                            showToast("Start recording failed");
                        }
                    }
                });
            } else {
                recordButton.setImageResource(R.drawable.button_take_pic_normal);
                Log.i("wysaid", "End recording...");
                // Stops the recorder; the file is indexed and offered for editing only once it is
                // complete.
                cameraView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
                    @Override
                    public void endRecordingOK() {
                        Log.i("wysaid", "End recording OK");
                        // The media scan and the dialog need the activity's UI thread, so they are
                        // posted there from the recorder's callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Registers the finished file with the media store as a video, so
                                // gallery apps can list it.
                                MediaScannerConnection.scanFile(BelriLinActivity.this, new String[]{
                                        outputPath
                                }, new String[]{
                                        "video/*"
                                }, null);
                                // Kept final so that both button handlers can dismiss this dialog
                                // before they act.
                                final MessageDialogBuilder messageDialog = new MessageDialogBuilder(BelriLinActivity.this);
                                messageDialog
                                                .setBackgroundColor(R.color.appcolor)
                                                .setTextColor(R.color.darkDeepOrange)
                                                .setIcon(R.drawable.ic_info_outline_white_36dp)
                                                .setTitle("Video Recorded Successfully")
                                                .setMessage("Do You Want to Reshoot Video or Move Further for Edit ?")
                                                .setPositiveButton("Edit", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        messageDialog.dismiss();
                                                        Intent intent = new Intent(getApplicationContext(), VideoEditorActivity.class);
                                                        // The editor receives the recorded file's path under
                                                        // the videopath extra.
                                                        intent.putExtra("videopath", outputPath);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("Reshoot", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Reshoot only closes the dialog; the next tap on
                                                        // the record button records to a new file.
                                                        messageDialog.dismiss();
                                                    }
                                                })
                                                .show();
                            }
                        });
                    }
                });
            }
        }
    }

}
