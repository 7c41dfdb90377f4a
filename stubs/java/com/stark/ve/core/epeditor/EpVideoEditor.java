package com.stark.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.utils.FileUtil;

/**
 * Stand-in for the maker's video editor (not served): hands the work to Debian's ffmpeg and calls back
 * on the main thread.
 */
public class EpVideoEditor implements VideoEditor {

    /**
     * Re-encodes the video at path to width x height at bitrate bits per second (0: the encoder's choice) and frameRate
     * frames per second, in the container that format (such as ".avi") names; a size of 0 keeps the source's.
     */
    public void convert(String path, int width, int height, int bitrate, String format, int frameRate, EditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String out = FileUtil.generateFilePath("/work", format);
            boolean ok;
            try {
                List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-i", path,
                        "-vf", "scale=" + (width / 2 * 2) + ":" + (height / 2 * 2) + ",fps=" + frameRate, "-c:v", "libx264", "-c:a", "aac"));
                if (bitrate > 0) command.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
                command.add(out);
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                try (InputStream output = process.getInputStream()) {
                    while (output.read() != -1) ;
                }
                ok = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onSuccess(out);
                } else {
                    listener.onFailed("ffmpeg could not convert " + path);
                }
            });
        }).start();
    }
}
