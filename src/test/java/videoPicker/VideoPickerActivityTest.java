package videoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.Media;
import testsupport.MediaStoreProvider;
import unnamed.SingleImagePicker;
import videoeditor.BaseActivity;
import videomedia.vvidslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPickerActivityTest {
    private String picked;

    @Before
    public void setUp() {
        Media.mediaStore();
    }

    @Test
    public void choosingAVideoHandsBackItsPath() {
        File video = Media.video();
        Media.register(video);
        MediaStoreProvider.add(video);
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new SingleImagePicker.SingleImagePickerBuilder(host, new SingleImagePicker.SingleImagePickerListener() {
            @Override
            public void onImagePicked(String filePath) {
                picked = filePath;
            }

            @Override
            public void onCancel() {
            }
        }, R.style.AppTheme2).pickMode(SingleImagePicker.SinglePickMode.SINGLE_IMAGE).enableCamera().start();
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.listVideos);
        Media.waitFor(() -> list.getChildCount() == 1);
        assertEquals("0:04", ((TextView) list.getChildAt(0).findViewById(R.id.txtVideoDuration)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(video.getAbsolutePath(), picked);
        assertTrue(picker.isFinishing());
    }
}
