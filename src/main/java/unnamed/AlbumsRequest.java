/*
 * Runs one media store query over all external pictures, newest modified first, and buckets the
 * rows by folder name. Albums come out in the order in which their newest picture was met, so the
 * album holding the most recent picture is first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's pictures from the media store and groups them into albums by their folder,
 * newest first, each album with its newest picture as cover.
 */
public class AlbumsRequest extends SpiceRequest<Object> {
    private final Context context;

    public AlbumsRequest(Context context, ImagePicker style) {
        super(Object.class);
        this.context = context.getApplicationContext();
    }

    @Override
    public ArrayList<Album> loadDataFromNetwork() {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED};
        Map<String, Album> byFolder = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop and the method returns an empty list;
            // try-with-resources closes the cursor either way.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem image = ImageItem.fromCursor(cursor);
                // Only the last folder name is the key, so pictures under /a/Camera and /b/Camera
                // share one album.
                String folder = new File(image.path).getParentFile().getName();
                if (!byFolder.containsKey(folder)) {
                    // The id is the number of albums made so far, so ids run 0, 1, 2 in list
                    // order.
                    byFolder.put(folder, new Album(byFolder.size(), folder));
                }
                byFolder.get(folder).addImage(image);
            }
        }
        ArrayList<Album> albums = new ArrayList<>(byFolder.values());
        for (Album album : albums) {
            album.chooseCover();
        }
        return albums;
    }
}
