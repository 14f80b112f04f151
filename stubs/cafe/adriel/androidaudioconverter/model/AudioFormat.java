// Stand-in for AndroidAudioConverter's target formats (cafe.adriel.androidaudioconverter.model.AudioFormat).
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, FLAC;

    /** The file extension of the format, e.g. "mp3". */
    public String getFormat() {
        return name().toLowerCase();
    }
}
