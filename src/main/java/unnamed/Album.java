/*
 * Groups images under a numeric id and a name, and picks as the cover the image with the largest
 * dateModified by sorting the list newest first.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Album implements Serializable {
    public final ArrayList<ImageItem> images = new ArrayList<>();

    public final int id;
    public final String name;

    public ImageItem cover;

    public Album(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void chooseCover() {
        // Newest image first; the newest becomes the cover
        Collections.sort(images, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem lhs, ImageItem rhs) {
                return compareByDate(lhs, rhs);
            }

            private int compareByDate(ImageItem lhs, ImageItem rhs) {
                // Subtracting lhs from rhs puts larger dates first: lhs 100 and rhs 200 give 100,
                // so lhs sorts after rhs.
                return (int) (rhs.dateModified - lhs.dateModified);
            }
        });
        // Needs at least one image; an empty list makes get(0) throw IndexOutOfBoundsException.
        cover = images.get(0);
    }

    public void addImage(ImageItem image) {
        images.add(image);
    }
}
