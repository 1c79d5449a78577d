// Replacement for FFmpegAndroid's FFmpeg, whose Android builds of ffmpeg can't run here: it runs the
// machine's ffmpeg with the same arguments on a worker thread, one command at a time, and reports to
// the handler on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final String BINARY = "ffmpeg";
    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg() {
    }

    /**
     * This stub ignores the context; the library uses it to find its ffmpeg binary among the app's
     * files.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * This stub only looks for an executable named ffmpeg on PATH. The library installs its own
     * binary for the device's processor and throws this exception when that processor isn't
     * supported.
     */
    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        handler.onStart();
        if (!onPath()) {
            handler.onFailure();
            handler.onFinish();
            throw new FFmpegNotSupportedException("ffmpeg is not installed on this machine");
        }
        handler.onSuccess();
        handler.onFinish();
    }

    public synchronized void execute(String[] command, final FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        running = true;
        final List<String> line = new ArrayList<>();
        line.add(BINARY);
        line.addAll(Arrays.asList(command));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean success;
                try {
                    Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String text; (text = reader.readLine()) != null; ) {
                        output.append(text).append('\n');
                        post(handler, text, null);
                    }
                    success = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                    success = false;
                }
                running = false;
                post(handler, output.toString(), success);
            }
        }, "ffmpeg").start();
    }

    /** Progress when success is null; else the result, then the finish. */
    private void post(final FFmpegExecuteResponseHandler handler, final String message, final Boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success == null) {
                    handler.onProgress(message);
                    return;
                }
                if (success) {
                    handler.onSuccess(message);
                } else {
                    handler.onFailure(message);
                }
                handler.onFinish();
            }
        });
    }

    private static boolean onPath() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, BINARY).canExecute()) {
                return true;
            }
        }
        return false;
    }
}
