// Replacement for FFmpegAndroid's load handler (its Android ffmpeg builds can't run here).
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler extends ResponseHandler {
    void onFailure();

    void onSuccess();
}
