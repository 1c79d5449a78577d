/*
 * Holds one media image's id, file path and modification date, read from a MediaStore cursor row
 * through a Builder. Equality and hashing go by path alone, so lookups such as indexOf match an
 * image by its file, whatever its id or date. The selected and marked flags are mutable, unlike
 * the rest.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public final int imageId;
    public final String path;
    public final long dateModified;

    public boolean selected = false;
    public boolean marked = false;

    /**
     * Copies the builder's values; fields the builder never set keep their defaults of 0.
     */
    public ImageItem(Builder builder) {
        this.path = builder.path;
        this.imageId = builder.imageId;
        this.dateModified = builder.dateModified;
    }

    public static ImageItem fromCursor(Cursor cursor) {
        return ImageItem.Builder.fromCursor(cursor)
                .build();
    }

    @Override
    public boolean equals(Object value) {
        // Items with the same path are equal even if id or date differ, and hashCode uses the same
        // path to stay consistent.
        return value instanceof ImageItem && ((ImageItem) value).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageEntry{" +
                "path='" + path + '\'' +
                '}';
    }

    public static class Builder {
        private final String path;

        private int imageId;
        private long dateModified;

        public static int UNSET = -1;

        public Builder(String path) {
            this.path = path;
        }

        public static ImageItem.Builder fromCursor(Cursor cursor) {
            // The cursor must be on a row; a missing column gives index -1, and the get calls
            // below then fail.
            int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int imageIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);

            int imageId = cursor.getInt(imageIdIndex);
            String path = cursor.getString(pathIndex);
            long dateModified = cursor.getLong(dateModifiedIndex);

            // Each setter returns the builder, so the cursor values chain onto one Builder that
            // the caller then builds.
            return new ImageItem.Builder(path)
                    .setImageId(imageId)
                    .setDateModified(dateModified);
        }

        public ImageItem.Builder setImageId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public ImageItem.Builder setDateModified(long dateModified) {
            this.dateModified = dateModified;
            return this;
        }

        public ImageItem build() {
            return new ImageItem(this);
        }
    }
}
