package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders, the tool titles and the trim range the tools share. The screens read the
 * folders and the range under several names; each group of names holds one value.
 */
public class AppFolders {

    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static String storageRoot = rootPath;
    public static String storageRootPath = rootPath;

    public static String folderName = "VivaVidSlide";
    public static String appFolder = folderName;
    public static String VIDEO_EDITOR = folderName;

    public static String videoFolder = "Video";
    public static String outputFolder = videoFolder;
    public static String OUTPUT_FOLDER = videoFolder;
    public static String imageFolder = "Image";
    public static String audioFolder = "Audio";

    public static String appName = "Video Effect";
    public static String trimTitle = "Trim Video";
    public static String extractAudioTitle = "Extract Audio";
    public static String muteVideoTitle = "Mute Video";
    public static String gifTitle = "Video To Gif";
    public static String imageSeriesTitle = "Image Series";
    public static String rotateTitle = "Rotate Video";
    public static String fastMotionTitle = "Fast Motion";
    public static String slowMotionTitle = "Slow Motion";

    /** The trim range in seconds; 0 and 0 means that none was chosen. */
    public static float trimStart, trimEnd, trimDuration;
    public static float trimStartTime, trimEndTime;
    public static float startTime, endTime, totalDuration;
    public static float startPosition, duration, endPosition;
    /** The length of a speed change's output, and the length that it starts from. */
    public static float outputDuration, clipDuration;

    static {
        for (String folder : new String[]{videoFolder, imageFolder, audioFolder}) {
            new File(rootPath + folderName, folder).mkdirs();
        }
    }

    /**
     * Sets the range that the user picked, in seconds, under every name a tool reads it by.
     */
    public static void setRange(float start, float end) {
        trimStart = trimStartTime = startTime = startPosition = start;
        trimEnd = trimEndTime = endTime = endPosition = end;
        trimDuration = totalDuration = duration = end - start;
    }
}
