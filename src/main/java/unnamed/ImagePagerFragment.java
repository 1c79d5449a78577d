/*
 * Shows one album's images full screen in a ViewPager, with the album and the controls panel
 * arriving as bus events and the first SelectImageEvent setting up the pager at the chosen image.
 * Page changes post a CurrentImageEvent and set the action bar title to the image's place in the
 * album. Taps on an image toggle the controls and post matching show or hide events. The
 * container's scrolling behaviour is removed while the pager exists and put back when its view is
 * destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import videomedia.vvidslideshowmaker.R;

public class ImagePagerFragment extends Fragment implements ViewPager.OnPageChangeListener,
        ZoomViewAttacher.OnViewTapListener {

    public static final String TAG = ImagePagerFragment.class.getSimpleName();
    protected ViewPager pager;
    protected PickerControls controls;
    protected Album album;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ShowControlsEvent is posted both when the view is created and when it is destroyed.
        AppEventBus.getDefault().postSticky(new PickerEvents.ShowControlsEvent());
        // The container's layout params must be CoordinatorLayout params, or the cast inside
        // throws ClassCastException.
        removeScrollingBehavior(container);
        pager = (ViewPager) inflater.inflate(R.layout.fragment_image_pager, container, false);
        pager.addOnPageChangeListener(this);
        return pager;
    }

    @Override
    public void onDestroyView() {
        // Uses the pager's parent, which is the container that lost its behaviour in onCreateView.
        addScrollingBehavior((ViewGroup) pager.getParent());
        super.onDestroyView();
        AppEventBus.getDefault().postSticky(new PickerEvents.ShowControlsEvent());
    }

    public void onEvent(PickerEvents.SelectImageEvent selectImageEvent) {
        controls.setVisibility(View.VISIBLE);
        controls.show();
        controls.bringToFront();

        // Only the first SelectImageEvent builds the pager; later ones just show the controls.
        // album must already be set by a SelectAlbumEvent.
        if (pager.getAdapter() == null) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, album, this);
            pager.setAdapter(adapter);
            // Matches by path through ImageItem.equals; an image not in the album gives -1, and
            // updateTitle's get(-1) then throws.
            int index = album.images.indexOf(selectImageEvent.image);
            pager.setCurrentItem(index);
            updateTitle(index);
        }
    }

    public void onEvent(PickerEvents.SelectAlbumEvent selectAlbumEvent) {
        this.album = selectAlbumEvent.album;
    }

    public void onEvent(PickerEvents.ControlsEvent controlsEvent) {
        this.controls = controlsEvent.controls;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTitle(int position) {
        AppEventBus.getDefault().postSticky(new PickerEvents.CurrentImageEvent(album.images.get(position)));
        // The format holds "%" for the 1-based position and "$" for the image count
        String titleFormat = getResources().getString(R.string.image_position_in_view_pager);
        // With the format "% of $", position 2 and 10 images, the title becomes "3 of 10".
        String title = titleFormat.replace("%", "" + (position + 1))
                .replace("$", "" + album.images.size());

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerSticky in onResume, so events reach this fragment only while it is
        // resumed.
        AppEventBus.getDefault().unregister(this);
        // controls must have been set by a ControlsEvent before the first pause.
        controls.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventBus.getDefault().registerSticky(this);
    }

    private void removeScrollingBehavior(ViewGroup parentAppbar) {
        ViewGroup.LayoutParams params = parentAppbar.getLayoutParams();
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        coordinatorParams.setBehavior(null);
        parentAppbar.setLayoutParams(coordinatorParams);
    }

    private void addScrollingBehavior(ViewGroup parentAppbar) {
        ViewGroup.LayoutParams params = parentAppbar.getLayoutParams();
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        coordinatorParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        parentAppbar.setLayoutParams(coordinatorParams);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Each tap flips the controls and posts the event matching the new state.
        if (controls.isVisible()) {
            AppEventBus.getDefault().postSticky(new PickerEvents.HideControlsEvent());
            controls.hide();
        } else {
            AppEventBus.getDefault().postSticky(new PickerEvents.ShowControlsEvent());
            controls.setVisibility(View.VISIBLE);
            controls.show();
            controls.bringToFront();
        }
    }

}
