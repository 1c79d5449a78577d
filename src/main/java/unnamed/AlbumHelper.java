package unnamed;

import android.view.View;

import java.util.ArrayList;

public class AlbumHelper {
    /** The name of the album that the camera's pictures go to. */
    public static final String CAPTURED_ALBUM = "captured_images";

    public interface OnAlbumClickListener {
        void onAlbumClicked(View itemView);
    }

    /** The album of the camera's pictures, or null. */
    public static Album findAlbum(ArrayList<Album> albums) {
        // The first album with this name wins. A null list or a null album name throws.
        for (Album album : albums) {
            if (album.name.equals(CAPTURED_ALBUM)) {
                return album;
            }
        }
        return null;
    }
}
