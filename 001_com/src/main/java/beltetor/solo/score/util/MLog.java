/*
 * Debug logging wrapper that writes through android.util.Log under one fixed tag, prefixing each
 * message with a category tag. It stays silent until init(true) is called.
 */
package beltetor.solo.score.util;

import android.util.Log;

public class MLog {
    public static final String TAG_PARSE = "TAG_PARSE";
    public static final String TAG_LOAD = "TAG_LOAD";
    public static final String TAG_ACTION = "TAG_ACTION";
    public static final String TAG_SCROLL = "TAG_SCROLL";
    public static final String TAG_SINGLE = "TAG_SINGLE";
    public static final String TAG_METRONOME = "TAG_METRONOME";
    public static final String TAG_FILE = "TAG_FILE";
    public static final String TAG_MIDI = "TAG_MIDI";
    public static final String TAG_MIDI_TEMPO = "TAG_MIDI_TEMPO";
    public static final String TAG_DRAW = "TAG_DRAW";
    public static final String TAG_DRAW_SCALE = "TAG_DRAW_SCALE";
    public static final String TAG_DIALOG = "TAG_DIALOG";
    public static final String TAG_JNI = "TAG_JNI";
    public static final String TAG_EXCEPTION = "TAG_EXCEPTION";
    public static final String TAG_NULL = "TAG_NULL";
    public static final String TAG_TEST = "TAG_TEST";
    public static final String TAG_DOWNLOAD = "TAG_DOWNLOAD";



    private static final String TAG = "ScoreLog";
    /**
     * Starts false, so d and e print nothing until init(true). It is a plain static, not volatile,
     * so a change made on one thread is not guaranteed to be visible on others.
     */
    private static boolean DEBUG = false;

    public static final void init(boolean init){
        DEBUG = init;
    }

    public static final void d(String tag,String log){
        if(DEBUG){
            // d(TAG_DOWNLOAD, "x") logs at debug level under tag "ScoreLog" with the text
            // "TAG_DOWNLOAD-->x". The caller still builds the message string when logging is off.
            Log.d(TAG,tag + "-->" + log);
        }
    }

    public static final void e(String tag,String log){
        if(DEBUG){
            Log.e(TAG,tag + "-->" + log);
        }
    }

}
