package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders, the tool titles and the trim range the tools share.
 */
public class AppFolders {

    /**
     * Read once when the class loads. It ends in a slash so that folder names can be appended.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static String appFolder = "VivaVidSlide";

    public static String videoFolder = "Video";
    public static String imageFolder = "Image";
    public static String audioFolder = "Audio";

    public static String videoEffectTitle = "Video Effect";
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
    /** The length of a speed change's output, and the length that it starts from. */
    public static float outputDuration, clipDuration;

    static {
        for (String folder : new String[]{videoFolder, imageFolder, audioFolder}) {
            // Creates the Video, Image and Audio folders when the class loads. Folders that
            // already exist are left as they are.
            new File(rootPath + appFolder, folder).mkdirs();
        }
    }

    /** Sets the range that the user picked, in seconds. */
    public static void setRange(float start, float end) {
        trimStart = start;
        trimEnd = end;
        // E.g. 2.5 to 10 gives 7.5. An end before the start gives a negative duration.
        trimDuration = end - start;
    }
}
