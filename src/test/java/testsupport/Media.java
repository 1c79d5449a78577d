package testsupport;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AppFolders;

/**
 * What the device holds for the tests: the storage, media files made with the machine's ffmpeg,
 * and the values its media retriever reads from them.
 */
public final class Media {
    /**
     * Absolute, so the same path serves the app, ffmpeg and the file checks.
     */
    public static final File ROOT = new File("target/device").getAbsoluteFile();

    private Media() {
    }

    /** Fixes the external storage for every test, since the app keeps its folders in statics; clears the trim range. */
    public static File storage() {
        File sdcard = new File(ROOT, "sdcard");
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        // A range left from a trim would cut the output of the next tool too.
        AppFolders.setRange(0, 0);
        return sdcard;
    }

    /** A picture of the given size made by ffmpeg, in a folder of the device; its row is added to the media store. */
    public static File picture(String folder, String name, String color) {
        File file = new File(storage(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // One 64x48 frame. -y overwrites a file left by an earlier run.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=64x48", "-frames:v", "1", file.getPath());
        MediaStoreProvider.add(file);
        return file;
    }

    /** The device's media store and the binding of the pickers' services. */
    public static void mediaStore() {
        // The rows are static, so earlier tests' files are dropped before the provider is
        // registered.
        MediaStoreProvider.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Each picker's service is bound in process, so bindService reaches it without a real
        // service start.
        for (Class<? extends Service> type : Arrays.asList(imagepicker.util.OfflineSpiceService.class, videoPicker.VideoUtil.OfflineSpiceService.class)) {
            Intent intent = new Intent(app, type);
            IBinder binder = Robolectric.setupService(type).onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    /** Runs the machine's program and returns its output; fails the test if it fails. */
    public static String run(String... command) {
        try {
            // Errors are merged into the output, so a failure message carries them, and a single
            // reader drains everything.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            }
            // Waited on only after all output is read, so a full pipe cannot stall the process.
            if (process.waitFor() != 0) {
                fail(String.join(" ", command) + "\n" + out);
            }
            return out.toString();
        } catch (IOException | InterruptedException e) {
            // A program that cannot be started, or an interrupt, fails the test too.
            throw new AssertionError(e);
        }
    }

    /** A file made once by ffmpeg from its lavfi sources, e.g. "testsrc=size=320x240:rate=10". */
    public static File make(String name, String... args) {
        File file = new File(ROOT, "media/" + name);
        // Cached by name across tests and runs. Changing the arguments without the name keeps the
        // old file.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
            command.addAll(Arrays.asList(args));
            command.add(file.getPath());
            run(command.toArray(new String[0]));
        }
        return file;
    }

    /** A 4 s, 320x240, 10 fps video with a tone. */
    public static File video() {
        return make("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", "4", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
    }

    /** Lets the device's media retriever read the file's duration and size, and its first frame. */
    public static void register(File video) {
        Map<String, String> probe = probe(video);
        String path = video.getAbsolutePath();
        // For example, "4.000000" seconds becomes 4000 ms.
        long millis = Math.round(Double.parseDouble(probe.get("duration")) * 1000);
        Context context = RuntimeEnvironment.getApplication();
        // Both the path and the file URI are registered, so either way of opening the video finds
        // the same values.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(path), DataSource.toDataSource(context, Uri.fromFile(video))}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, probe.get("video.width"));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, probe.get("video.height"));
        }
        File frame = new File(ROOT, "media/" + video.getName() + ".png");
        run("ffmpeg", "-v", "error", "-y", "-i", path, "-frames:v", "1", frame.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
        ShadowMediaMetadataRetriever.addFrame(context, Uri.fromFile(video), 0, bitmap);
    }

    /**
     * ffprobe's view of a file: "format_name" and "duration" of the container, and each stream's
     * fields under its type, as "video.width" or "audio.codec_name" (the first stream of a type).
     */
    public static Map<String, String> probe(File file) {
        assertTrue(file + " exists", file.isFile());
        // -count_frames decodes the whole file to fill nb_read_frames.
        String out = run("ffprobe", "-v", "error", "-count_frames", "-show_entries",
                "format=format_name,duration:stream=codec_type,codec_name,width,height,nb_read_frames,duration",
                "-of", "flat", file.getPath());
        Map<String, String> raw = new LinkedHashMap<>();
        for (String line : out.split("\n")) {
            // The limit of 2 keeps any '=' inside a value. The flat format quotes strings, and the
            // quotes are dropped. A line without '=' maps to "". For example,
            // streams.stream.0.width=320 becomes video.width 320.
            String[] pair = line.split("=", 2);
            raw.put(pair[0], pair.length > 1 ? pair[1].replace("\"", "") : "");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("format_name", raw.get("format.format_name"));
        fields.put("duration", raw.get("format.duration"));
        // Streams are read in order up to the first missing index.
        for (int i = 0; raw.containsKey("streams.stream." + i + ".codec_type"); i++) {
            String stream = "streams.stream." + i + ".";
            String type = raw.get(stream + "codec_type");
            for (Map.Entry<String, String> entry : raw.entrySet()) {
                if (entry.getKey().startsWith(stream)) {
                    // putIfAbsent keeps the first stream of each type.
                    fields.putIfAbsent(type + "." + entry.getKey().substring(stream.length()), entry.getValue());
                }
            }
        }
        return fields;
    }

    /** Keeps the main looper going, 50 ms of its clock at a time, until the condition holds; fails after a minute. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is on the wall clock, not the looper's clock.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advancing the looper runs delayed work. The sleep gives background threads, such as
            // ffmpeg's, real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest file in a folder whose name starts with the prefix. */
    public static File newest(File folder, String prefix) {
        File found = null;
        File[] files = folder.listFiles();
        // A missing folder lists as null and counts as empty.
        for (File file : files == null ? new File[0] : files) {
            // With >= a later-listed file wins a tie. The listing order is not defined.
            if (file.getName().startsWith(prefix) && (found == null || file.lastModified() >= found.lastModified())) {
                found = file;
            }
        }
        assertTrue("a " + prefix + " file in " + folder, found != null);
        return found;
    }
}
