package unnamed;

import java.util.ArrayList;

/**
 * The events the image picker's screens tell each other through AppEventBus.
 */
public class PickerEvents {

    /** The picker's options, for the screens of one picking. */
    public static class StyleEvent {
        public final ImagePicker style;

        public StyleEvent(ImagePicker style) {
            this.style = style;
        }
    }

    public static class AlbumsEvent {
        public final ArrayList<Album> albums;

        public AlbumsEvent(ArrayList<Album> albums) {
            this.albums = albums;
        }
    }

    /** The pictures on the device have changed, so the albums are read again. */
    public static class ReloadAlbumsEvent {
    }

    public static class SelectAlbumEvent {
        public final Album album;

        public SelectAlbumEvent(Album album) {
            this.album = album;
        }
    }

    /** A picture to show full screen. */
    public static class SelectImageEvent {
        public final ImageItem image;

        public SelectImageEvent(ImageItem image) {
            this.image = image;
        }
    }

    /** The picture the full-screen pager shows. */
    public static class CurrentImageEvent {
        public final ImageItem image;

        public CurrentImageEvent(ImageItem image) {
            this.image = image;
        }
    }

    public static class ControlsEvent {
        public final PickerControls controls;

        public ControlsEvent(PickerControls controls) {
            this.controls = controls;
        }
    }

    public static class ShowControlsEvent {
    }

    public static class HideControlsEvent {
    }
}
