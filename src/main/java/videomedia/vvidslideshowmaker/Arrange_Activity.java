/*
 * Lets the user reorder the images picked on the home screen before a video is made from them.
 * onCreate copies the paths in Utils.Select_Image_Uri into a list of (id, path) pairs and shows
 * them in a three-column drag grid. onActivityResult can swap one image's path in place. The Done
 * button writes the pairs back into Utils.Select_Image_Uri and opens VideoPlay_Activity, which
 * shares that static list.
 */
package videomedia.vvidslideshowmaker;

import Utility.Glob;
import Utility.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import unnamed.Alignment;
import unnamed.ArrangeImageAdapter;
import unnamed.IntroCard;
import unnamed.SizeMode;

public class Arrange_Activity extends AppCompatActivity implements ArrangeImageAdapter.ArrangeCallback, View.OnClickListener {
    ImageView backButton, doneButton;
    DragListView dragListView;
    /**
     * Each pair holds an id (the image's starting index, as a long) and the image path; the same
     * list object is handed to imageAdapter.
     */
    private ArrayList<Pair<Long, String>> imagePairs;
    private ArrangeImageAdapter imageAdapter;

    private void showIntro() {
        // dragListView is the card's target, so onCreate calls this only after that view has been
        // found.
        new IntroCard.IntroCardBuilder(this).setCancelable(true).setShowSkip(false).setAlignment(Alignment.CENTER).setSizeMode(
                SizeMode.MINIMUM).setDelay(500).setAnimated(true).setBlocking(true).setText("Long Press to Rearrange Images").setTarget(dragListView).setTag("intro_card").show();
    }

    /**
     * Only RESULT_OK with request code 2 is handled; the image at Utils.click_pos is replaced
     * by the path from Glob.uri_path while keeping Utils.click_id as its id.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    imagePairs.set(Utils.click_pos, new Pair(Utils.click_id, Utils.getRealPathFromURI(this, Glob.uri_path)));
                    this.imageAdapter.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                return;
            case R.id.imgDone:
                Utils.Select_Image_Uri.clear();
                // The first image stays first, then the rest are appended from last to second; for
                // pairs a, b, c, d the list becomes a, d, c, b.
                Utils.Select_Image_Uri.add(0, imagePairs.get(0).second);
                for (int i = this.imagePairs.size() - 1; i >= 1; i--) {
                    Utils.Select_Image_Uri.add(this.imagePairs.get(i).second);
                }
                Intent intent = new Intent(this, VideoPlay_Activity.class);
                // If VideoPlay_Activity is already in the task, the activities above it are closed
                // and that instance is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        this.backButton = findViewById(R.id.imgBack);
        this.doneButton = findViewById(R.id.imgDone);
        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.dragListView = findViewById(R.id.recycler_view);
        showIntro();
        // All three callbacks are empty, so drag events do no extra work in this class.
        this.dragListView.setDragListListener(new DragListView.DragListListener() {
            public void onItemDragStarted(int position) {
            }

            public void onItemDragEnded(int fromPosition, int toPosition) {
            }

            public void onItemDragging(int itemPosition, float x, float y) {
            }
        });
        // Three images per row.
        this.dragListView.setLayoutManager(new GridLayoutManager(this, 3));
        this.imagePairs = new ArrayList();
        for (int i = 0; i < Utils.Select_Image_Uri.size(); i++) {
            // Each id is fixed from its starting position, so it stays with its image through
            // drags; onActivityResult keeps Utils.click_id when it replaces a path.
            this.imagePairs.add(new Pair(Long.valueOf((long) i), Utils.Select_Image_Uri.get(i)));
        }
        this.imageAdapter = new ArrangeImageAdapter(this, this.imagePairs, R.layout.item_grid, R.id.imgIcon, true);
        this.dragListView.setAdapter(this.imageAdapter, true);
    }
}
