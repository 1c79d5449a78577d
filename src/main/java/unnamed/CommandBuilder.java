/*
 * Each public method joins the same pieces. input() opens the list with overwrite, the range from
 * AppFolders and the input file; encode() adds the shared H.264 options; command() appends the
 * rest and turns the list into an array. The output path is always the last argument. The range is
 * read when a command is built, so AppFolders.setRange must run before that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The ffmpeg arguments of each video tool, without the program name. Each tool cuts the range
 * that its screen keeps in AppFolders.
 */
public final class CommandBuilder {

    /**
     * x264 at its fastest preset with 4:2:0 pixels, shared by every builder that goes through
     * encode.
     */
    private static final String[] H264 = {"-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"};

    private CommandBuilder() {
    }

    /** -y, the range as input options, then the input. */
    private static List<String> input(float start, float length, String in) {
        // -ss and -t stand before -i so they cut the input itself; with start 2 and length 3 the
        // list is -y -ss 2.000 -t 3.000 -i in.
        return new ArrayList<>(Arrays.asList("-y", "-ss", seconds(start), "-t", seconds(length), "-i", in));
    }

    private static String seconds(float value) {
        // Locale.US keeps the decimal point a dot on any device, e.g. 2.5 becomes "2.500".
        return String.format(Locale.US, "%.3f", value);
    }

    private static String[] command(List<String> args, String... rest) {
        // Changes the given list in place; each builder passes a fresh one from input().
        args.addAll(Arrays.asList(rest));
        return args.toArray(new String[0]);
    }

    private static String[] encode(List<String> args, String... rest) {
        args.addAll(Arrays.asList(H264));
        return command(args, rest);
    }

    public static String[] buildTrimCommand(String in, String out) {
        return encode(input(AppFolders.trimStart, AppFolders.trimDuration, in), "-c:a", "aac", out);
    }

    public static String[] extractAudio(String in, String out) {
        return command(convertRange(in), "-vn", "-c:a", "aac", "-b:a", "128k", out);
    }

    public static String[] muteCommand(String in, String out) {
        // -an drops the sound and -c:v copy keeps the picture stream without re-encoding it.
        return command(input(AppFolders.trimStart, AppFolders.trimDuration, in), "-an", "-c:v", "copy", out);
    }

    public static String[] gifCommand(String in, String out) {
        // 10 frames a second, 320 pixels wide with the height following the aspect ratio; -loop 0
        // makes the GIF repeat endlessly.
        return command(input(AppFolders.trimStart, AppFolders.trimDuration, in),
                "-vf", "fps=10,scale=320:-1:flags=lanczos", "-loop", "0", out);
    }

    /** One picture every given number of seconds; out holds ffmpeg's %d frame number. */
    public static String[] imageSeriesCommand(String in, String seconds, String out) {
        // A seconds value of "5" gives fps=1/5, one picture every five seconds; trim drops stray
        // spaces from the typed value.
        return command(input(AppFolders.trimStart, AppFolders.trimDuration, in), "-vf", "fps=1/" + seconds.trim(), "-q:v", "2", out);
    }

    /** resolution is "WxH"; without one the size is kept. */
    public static String[] buildCompressCommand(String in, String resolution, String out) {
        List<String> args = input(AppFolders.trimStart, AppFolders.trimDuration, in);
        if (resolution != null) {
            // Placed after the input, so -s sizes the output, e.g. 640x360.
            args.addAll(Arrays.asList("-s", resolution));
        }
        // CRF 28 trades quality for a smaller file; the sound becomes 96 kbit/s AAC.
        return encode(args, "-crf", "28", "-c:a", "aac", "-b:a", "96k", out);
    }

    public static String[] convertToAvi(String in, String out) {
        return convert(in, out, "-c:v", "mpeg4", "-q:v", "5", "-c:a", "libmp3lame");
    }

    public static String[] convertTo3gp(String in, String out) {
        return convert(in, out, "-c:v", "h263", "-s", "352x288", "-c:a", "aac", "-ac", "1", "-ar", "22050");
    }

    public static String[] convertToFlv(String in, String out) {
        return convert(in, out, "-c:v", "flv", "-c:a", "libmp3lame", "-ar", "44100");
    }

    public static String[] convertToMov(String in, String out) {
        return encode(convertRange(in), "-c:a", "aac", out);
    }

    public static String[] convertToWmv(String in, String out) {
        return convert(in, out, "-c:v", "wmv2", "-c:a", "wmav2");
    }

    public static String[] convertToMkv(String in, String out) {
        return encode(convertRange(in), "-c:a", "aac", out);
    }

    private static String[] convert(String in, String out, String... codecs) {
        List<String> args = convertRange(in);
        args.addAll(Arrays.asList(codecs));
        return command(args, out);
    }

    private static List<String> convertRange(String in) {
        return input(AppFolders.trimStart, AppFolders.trimDuration, in);
    }

    /** filter is a transpose chain; without one the picture is kept as it is. */
    public static String[] buildRotateCommand(String in, String filter, String out) {
        List<String> args = input(AppFolders.trimStart, AppFolders.trimDuration, in);
        if (filter != null) {
            args.addAll(Arrays.asList("-vf", filter));
        }
        return encode(args, "-c:a", "aac", out);
    }

    public static String[] fastMotionCommand(String in, String ptsFilter, String out) {
        return encode(input(AppFolders.trimStart, AppFolders.trimDuration, in), "-filter:v", ptsFilter, "-an", out);
    }

    public static String[] buildSlowMotionCommand(String in, String ptsFilter, String out) {
        return encode(input(AppFolders.trimStart, AppFolders.trimDuration, in), "-filter:v", ptsFilter, "-an", out);
    }

    /** The video's picture with the audio file as its sound, as long as the shorter of the two. */
    public static String[] buildMixCommand(String video, String audio, String out) {
        List<String> args = input(AppFolders.trimStart, AppFolders.trimDuration, video);
        // The range options stand only before the video's -i, so the audio file is read from its
        // start; the maps take the first video stream of input 0 and the first audio stream of
        // input 1.
        args.addAll(Arrays.asList("-i", audio, "-map", "0:v:0", "-map", "1:a:0"));
        return encode(args, "-c:a", "aac", "-shortest", out);
    }

    /** The GIF, looped and stretched to the video's size where that is known, over the whole video. */
    public static String[] buildEffectCommand(String video, Integer width, Integer height, String gif, String out) {
        List<String> args = input(AppFolders.trimStart, AppFolders.trimDuration, video);
        String overlay = "[0:v][g]overlay=0:0:shortest=1";
        // With 640 and 360 the graph is [1:v]scale=640:360[g];[0:v][g]overlay=0:0:shortest=1;
        // without a size the null filter only relabels the GIF as g.
        String scale = width == null || height == null ? "[1:v]null[g];" : "[1:v]scale=" + width + ":" + height + "[g];";
        // -ignore_loop 0 must precede the GIF's -i so that the GIF keeps repeating; shortest=1
        // then ends the overlay when the video ends.
        args.addAll(Arrays.asList("-ignore_loop", "0", "-i", gif, "-filter_complex", scale + overlay));
        return encode(args, "-c:a", "aac", out);
    }
}
