/*
 * Shows a tabbed pager of pages from MyCreationPagerAdapter and a floating action menu with an
 * image button and a video button. The image button opens a multi-select picker capped at 50
 * items. It copies the picked paths into the shared list Utils.Select_Image_Uri and then opens
 * Arrange_Activity. The video button opens a single-item picker and hands the chosen path to
 * VideoEditorActivity under the extra key "videopath". Back press and toolbar navigation both
 * return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. onCreate inflates the layout before
 * InitFabMenu looks up the menu views.
 */
package videomedia.vvidslideshowmaker;

import SmartTab.SmartTabLayout;

import Utility.Glob;
import Utility.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;

import unnamed.ImageItem;
import unnamed.ImagePicker;
import unnamed.MyCreationPagerAdapter;
import unnamed.SingleImagePicker;

public class MyCreationActivity extends AppCompatActivity {
    private FloatingActionButton videoFab,imageFab;
    private FloatingActionMenu moreOptionMenu;

    /**
     * One listener serves both action buttons and picks the action by view id; any other id falls
     * through with no effect.
     */
    private View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           switch(view.getId()) {
                case R.id.fab_images:
                    openImagePicker();
                    break;
                case R.id.fab_videos:
                    openVideoPicker();
                   break;
           }
        }
    };

    private void openImagePicker() {
        new ImagePicker.ImagePickerBuilder(MyCreationActivity.this, new ImagePicker.ImagePickerListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onImagesPicked(ArrayList<ImageItem> images) {
                // The shared list is emptied first so paths from an earlier pick are not kept.
                // Paths are then added in the order the picker returns them.
                Utils.Select_Image_Uri.clear();
                for (int i = 0; i < images.size(); i++) {
                    Utils.Select_Image_Uri.add(images.get(i).path);
                }
                Intent intent = new Intent(MyCreationActivity.this, Arrange_Activity.class);
                // An Arrange_Activity already on the back stack is reused and the screens above it
                // are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, R.style.AppTheme2).pickMode(ImagePicker.PickMode.MULTIPLE_IMAGES).maxCount(50).start();
    }

    /**
     * The lookups need the inflated layout, so this runs only from onCreate after setContentView.
     */
    void InitFabMenu() {
        moreOptionMenu = (FloatingActionMenu) findViewById(R.id.menu_moreoption);
        videoFab = (FloatingActionButton) findViewById(R.id.fab_videos);
        imageFab = (FloatingActionButton) findViewById(R.id.fab_images);
        videoFab.setOnClickListener(fabClickListener);
        imageFab.setOnClickListener(fabClickListener);
        // A touch outside the open menu closes it.
        moreOptionMenu.setClosedOnTouchOutside(true);
        moreOptionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOptionMenu.isOpened()) {

                }
                // Each press of the main menu button flips the menu between open and closed, with
                // animation.
                moreOptionMenu.toggle(true);
            }
        });
    }

    void openVideoPicker() {
        new SingleImagePicker.SingleImagePickerBuilder(MyCreationActivity.this, new SingleImagePicker.SingleImagePickerListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onImagePicked(String videoPath) {
                Intent intent = new Intent(getApplicationContext(), VideoEditorActivity.class);
                // The key must match the one VideoEditorActivity.getData reads.
                intent.putExtra("videopath", videoPath);
                startActivity(intent);
            }
        }, R.style.AppTheme2).pickMode(SingleImagePicker.SinglePickMode.SINGLE_IMAGE).start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not run; MainActivity is started
        // instead, and CLEAR_TOP closes the screens above an existing MainActivity.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        Glob.AddNativeFbCode(this, (LinearLayout) findViewById(R.id.native_ad_container));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // Inflated with attachToRoot false and then added by hand, so it is sized by the tab
        // container's layout params.
        View indicatorTrickView = LayoutInflater.from(this).inflate(R.layout.indicator_trick, tab, false);
        tab.addView(indicatorTrickView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // The adapter is set before the tab strip is bound to the pager.
        viewPager.setAdapter(new MyCreationPagerAdapter(getSupportFragmentManager()));
        viewPagerTab.setViewPager(viewPager);
        InitFabMenu();
    }
}
