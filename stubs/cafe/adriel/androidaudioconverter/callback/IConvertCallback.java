// Stand-in for AndroidAudioConverter's convert callback (cafe.adriel.androidaudioconverter.callback.IConvertCallback).
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
