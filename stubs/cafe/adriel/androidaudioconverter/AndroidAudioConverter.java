// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter.AndroidAudioConverter): the
// library runs an FFmpeg binary that can't be had here, so no encoder is available: loading and
// converting both answer through onFailure.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;

public class AndroidAudioConverter {

    private static boolean loaded;

    private final Context context;
    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter(Context context) {
        this.context = context;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void load(Context context, ILoadCallback callback) {
        loaded = false;
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("no audio encoder available"));
        }
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        this.audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (callback == null) {
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            callback.onFailure(new IOException("file not exists"));
        } else if (!audioFile.canRead()) {
            callback.onFailure(new IOException("can't read the file. Missing permission?"));
        } else {
            callback.onFailure(new UnsupportedOperationException("no audio encoder available for " + format));
        }
    }
}
