/*
 * Shows the device's albums in a grid, reusing a list held on the event bus when there is one and
 * otherwise loading it through a SpiceManager request. A loaded list is handed to a new
 * AlbumAdapter and posted back to the bus as an AlbumsEvent, so a recreated view can skip the
 * load. A ReloadAlbumsEvent drops the held list, reloads, and once the new grid has no pending
 * adapter updates, posts image and album selection events for the album named "captured_images".
 * The SpiceManager and bus registration run between onStart and onStop.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import imagepicker.util.OfflineSpiceService;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.R;

public class AlbumBrowseFragment extends Fragment implements RequestListener<Object> {

    public static final String TAG = AlbumBrowseFragment.class.getSimpleName();

    protected ImagePicker style;
    protected ArrayList<Album> albums;
    protected RecyclerView recyclerView;

    /**
     * Started in onStart and stopped in onStop, so requests run only while the fragment is
     * started.
     */
    protected SpiceManager spiceManager = new SpiceManager(OfflineSpiceService.class);
    /**
     * Set only by a reload; tells showAlbums to open the captured album once the new list is
     * shown.
     */
    protected boolean pendingScroll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_album_browse, container, false);

        // Fields survive view recreation, so the style and list are read from the bus only when
        // still unset.
        if (style == null) {
            style = AppEventBus.getDefault().get(PickerEvents.StyleEvent.class).style;
        }


        if (albums == null) {
            PickerEvents.AlbumsEvent albumsEvent =
                    AppEventBus.getDefault().get(PickerEvents.AlbumsEvent.class);
            if (albumsEvent != null) {
                albums = albumsEvent.albums;
            }
        }

        // The adapter may be set here, before the layout manager; both are in place before the
        // view is returned.
        loadAlbums();
        setupRecyclerView();
        return recyclerView;
    }

    protected void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);


        // Uses the same column count resource as AlbumAdapter.setHeight, which keeps cell height
        // equal to column width.
        final GridLayoutManager lm = new GridLayoutManager(getActivity(), getResources()
                .getInteger(R.integer.num_columns_albums));
        lm.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);

    }

    public void loadAlbums() {
        // With no list yet the load is async and the adapter is set in onRequestSuccess. Otherwise
        // the adapter is set at once.
        if (albums == null) {
            AlbumsRequest spiceRequest = new AlbumsRequest(getActivity(), style);
            // This fragment is the listener, so the result arrives in onRequestSuccess or
            // onRequestFailure.
            spiceManager.execute(spiceRequest, this);
        } else {
            recyclerView.setAdapter(new AlbumAdapter(this, albums, recyclerView));
        }
    }

    public void onEvent(PickerEvents.ReloadAlbumsEvent reloadEvent) {
        pendingScroll = true;
        // Dropping the held AlbumsEvent and nulling albums forces loadAlbums to run a new request
        // rather than reuse the old list.
        AppEventBus.getDefault().removeStickyEvent(PickerEvents.AlbumsEvent.class);
        albums = null;
        loadAlbums();
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // A failed load is only logged; the grid keeps whatever adapter it had, or none.
        Log.e(TAG, spiceException.getMessage());
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The result is cast unchecked and must be an ArrayList of Album.
        showAlbums((ArrayList<Album>) result);
    }

    public void showAlbums(ArrayList<Album> albums) {
        // A null or empty result changes nothing and posts nothing, and pendingScroll stays true
        // for the next load.
        if (hasItems(albums)) {
            this.albums = albums;
            AlbumAdapter albumAdapter = new AlbumAdapter(this, albums, recyclerView);
            recyclerView.setAdapter(albumAdapter);
            // Posting the list lets a later onCreateView reuse it instead of loading again.
            AppEventBus.getDefault().post(new PickerEvents.AlbumsEvent(this.albums));

            if (this.pendingScroll) {
                // Wait until the adapter has laid out its items before opening the album
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecks every 100 ms until the adapter's items are laid out.
                        if (!recyclerView.hasPendingAdapterUpdates()) {

                            openCapturedAlbum();
                            // Cleared only after the album is opened, so one reload opens it once.
                            pendingScroll = false;
                        } else {
                            recyclerView.postDelayed(this, 100);
                        }
                    }
                }, 100);
            }

        }
    }

    private boolean hasItems(ArrayList<Album> albums) {
        return albums != null && albums.size() > 0;
    }

    /**
     * Selects an image before the album, so the image event is posted ahead of the
     * SelectAlbumEvent.
     */
    private void openCapturedAlbum() {
        // Each album named "captured_images" posts both events, while the image always comes from
        // the album AlbumHelper.findAlbum returns.
        for (Album album : albums) {
            if (album.name.equals("captured_images")) {
                PickerEvents.SelectImageEvent selectImageEvent =
                        new PickerEvents.SelectImageEvent(AlbumHelper.findAlbum(albums).images.get(0));

                AppEventBus.getDefault().post(selectImageEvent);
                // Posts what the album's click posts; its cell may be off screen, or at another
                // child index than its place in the list.
                AppEventBus.getDefault().post(new PickerEvents.SelectAlbumEvent(album));
            }

        }


    }

    @Override
    public void onStart() {
        // The manager starts before the bus registration, so a reload event received here can run
        // its request.
        spiceManager.start(getActivity());
        AppEventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopped only when started, matching the start in onStart.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        AppEventBus.getDefault().unregister(this);
        super.onStop();
    }

}
