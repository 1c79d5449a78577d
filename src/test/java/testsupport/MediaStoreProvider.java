/*
 * Answers content queries from two static lists of image and video rows, standing in for the media
 * store that Media.mediaStore registers under MediaStore.AUTHORITY. Tests add rows with add, which
 * gives each row a rising id and date, and clear empties both lists between tests. query only
 * reads the lists; the write methods change nothing and return null or 0.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: the image and video rows a test adds, newest first. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Each row is {path, id, date modified}, in the order the columns array in query indexes.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> videos = new ArrayList<>();

    /** Adds a row for the file, as the media scanner would; ids count up, and so do the dates. */
    public static void add(File file) {
        // Only the .mp4 suffix marks a video; every other file becomes an image row.
        boolean video = file.getName().endsWith(".mp4");
        List<Object[]> rows = video ? videos : images;
        // Ids are counted across both lists: after two images and one video, the next file gets id
        // 4 and date 1004.
        int id = images.size() + videos.size() + 1;
        // Inserting at index 0 keeps each list newest first.
        rows.add(0, new Object[]{file.getAbsolutePath(), id, 1000L + id});
    }

    public static void clear() {
        images.clear();
        videos.clear();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any Uri other than the external video Uri is answered from the image rows; selection,
        // its arguments and sortOrder are ignored.
        boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : video ? videos : images) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Each requested column is looked up among the three known ones; a column outside
                // them gives index -1, which the array access rejects with an exception.
                values[i] = row[java.util.Arrays.asList(columns).indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
