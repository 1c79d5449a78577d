package Utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import unnamed.AppFolders;

/**
 * Shared state and helpers of the app's screens.
 */
public class Utils {

    /** The pictures of the slideshow being made, in order. */
    public static ArrayList<String> Select_Image_Uri = new ArrayList<>();
    /** The id and place of the picture the image editor works on. */
    public static Long click_id;
    public static int click_pos;

    public static String TITLE_AUDIOMIX = "Add Audio";
    public static String TITLE_COMPRESS = "Compress Video";
    public static String TITLE_CONVERT = "Convert Video";

    /** The camera's filter rules, in the order of the names that AddData gives. */
    public static String[] effectConfigs = {"", "@adjust saturation 0", "@adjust saturation 0 @adjust contrast 1.6",
            "@adjust brightness 0.25", "@adjust contrast 1.5", "@adjust saturation 1.8", "@adjust hue 60",
            "@adjust exposure 0.5", "@adjust sharpen 3", "@adjust whitebalance 0.4 1"};
    private static final String[] effectNames = {"Normal", "Mono", "Noir", "Bright", "Contrast", "Vivid", "Hue",
            "Exposure", "Sharpen", "Warm"};

    /** Adds the camera's filter names. */
    public static void AddData(ArrayList<String> names) {
        names.addAll(Arrays.asList(effectNames));
    }

    /** Frees the retriever's native resources once its values are read. */
    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Saves the picture as a JPEG in the app's image folder and returns its path. */
    public static String saveImageBitmap(Bitmap bitmap) {
        return saveJpeg(bitmap, AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.imageFolder, "Image_");
    }

    /** Deletes the folder with all it holds; true when it is gone. */
    public static boolean deleteDirectory(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return folder.delete() || !folder.exists();
    }

    /** The videos in one of the app's folders, newest first. */
    public static ArrayList<String> listAllVideo(String folder) {
        File[] files = new File(AppFolders.rootPath + AppFolders.appFolder, folder).listFiles();
        ArrayList<File> videos = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().matches("(?i).+\\.(mp4|avi|3gp|flv|mov|wmv|mkv)")) {
                videos.add(file);
            }
        }
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        for (File video : videos) {
            paths.add(video.getAbsolutePath());
        }
        return paths;
    }

    /** Saves the frame as a JPEG in the app's image folder and returns its path. */
    public static String saveSnapShot(Bitmap bitmap) {
        return saveJpeg(bitmap, AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.imageFolder, "Snapshot_");
    }

    static String saveJpeg(Bitmap bitmap, String folder, String prefix) {
        File file = new File(folder, prefix + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** The file path of a media store item, or of a file:// uri. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
