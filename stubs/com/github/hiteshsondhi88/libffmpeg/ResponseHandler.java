// Replacement for FFmpegAndroid's handler base (its Android ffmpeg builds can't run here): start and finish.
package com.github.hiteshsondhi88.libffmpeg;

public interface ResponseHandler {
    void onStart();

    void onFinish();
}
