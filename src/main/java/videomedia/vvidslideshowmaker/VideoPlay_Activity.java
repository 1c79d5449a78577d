package videomedia.vvidslideshowmaker;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Utility.Utils;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;
import evrolin.CenterLockHorizontalScrollviewFrames;
import evrolin.CenterLockHorizontalScrollviewGif;
import evrolin.CenterLockHorizontalScrollviewTrans;
import unnamed.FrameAdapter;
import unnamed.GifAdapter;
import unnamed.ImageLoader;
import unnamed.TransAdapter;

/**
 * Sets up the slideshow of the arranged pictures: its transition, seconds per picture, music,
 * frame and GIF, which PhotoVideoActivity reads from here; Done starts the slideshow.
 */
public class VideoPlay_Activity extends AppCompatActivity {
    private static final int REQUEST_MUSIC = 1;
    /** 0 to 13 pick a transition; 14 picks one at random for each picture. */
    public static int transitionIndex;
    public static String durationSeconds = "2";
    public static String musicPath;
    /** Index 0 of the frames and of the GIFs means none. */
    public static int frameIndex, gifIndex;
    public static List<Integer> frameIds = Arrays.asList(R.drawable.word_none, R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4);
    public static List<Integer> gifIds = Arrays.asList(R.drawable.word_none, R.raw.gif1, R.raw.gif2, R.raw.gif3,
            R.raw.gif4, R.raw.gif5, R.raw.gif6, R.raw.gif7, R.raw.gif8);
    private static final String[] transitions = {"Cut", "Zoom", "Blink", "Fade", "Slide Right", "Slide Left",
            "Enter Left", "Enter Right", "Rotate", "Flip", "Stretch", "Grow", "Bounce", "Shake", "Random"};

    private TextView musicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        transitionIndex = 0;
        durationSeconds = "2";
        musicPath = null;
        frameIndex = 0;
        gifIndex = 0;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Slideshow");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_videodone) {
                    startActivity(new Intent(VideoPlay_Activity.this, PhotoVideoActivity.class));
                }
                return false;
            }
        });
        ImageLoader.with(this).load(Utils.Select_Image_Uri.get(0)).into((ImageView) findViewById(R.id.imgPreview));

        final CenterLockHorizontalScrollviewTrans transList = findViewById(R.id.transList);
        transList.setAdapter(this, new TransAdapter(this, transitions, new TransAdapter.TransListener() {
            @Override
            public void onTransSelected(int position) {
                transList.setCenter(position);
            }
        }));
        transList.setCenter(0);

        final CenterLockHorizontalScrollviewFrames frameList = findViewById(R.id.frameList);
        frameList.setAdapter(this, new FrameAdapter(this, new ArrayList<>(frameIds), new FrameAdapter.FrameListener() {
            @Override
            public void onFrameSelected(int position) {
                frameList.setCenter(position);
            }
        }));
        frameList.setCenter(0);

        final CenterLockHorizontalScrollviewGif gifList = findViewById(R.id.gifList);
        gifList.setAdapter(this, new GifAdapter(this, new ArrayList<>(gifIds), new GifAdapter.GifListener() {
            @Override
            public void onGifSelected(int position) {
                gifList.setCenter(position);
            }
        }));
        gifList.setCenter(0);

        ((SegmentedButtonGroup) findViewById(R.id.secondsGroup)).setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
            @Override
            public void onClickedButtonPosition(int position) {
                durationSeconds = String.valueOf(position + 1);
            }
        });

        musicName = findViewById(R.id.txtMusic);
        findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), REQUEST_MUSIC);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            musicPath = Utils.getRealPathFromURI(this, data.getData());
            musicName.setText(musicPath == null ? "" : new File(musicPath).getName());
        }
    }
}
