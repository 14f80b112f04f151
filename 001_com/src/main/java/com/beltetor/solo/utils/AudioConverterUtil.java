package com.beltetor.solo.utils;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

/**
 * 用 ffmpeg 把音频文件转成另一种格式, 结果写在原文件旁边, 只换扩展名.
 * 用法: load 一次 ffmpeg, 然后 with(context).setFile(..).setAudioFormat(..).setConvertCallback(..).convert().
 */
public class AudioConverterUtil {

    public enum AudioFormat {
        MP3, WAV, AAC, M4A;

        public String getFormat() {
            return name().toLowerCase();
        }
    }

    public interface IConvertCallback {
        void onSuccess(File convertedFile);

        void onFailure(Exception error);

        void onFinish();

        void onProgress(String progress);
    }

    public interface ILoadCallback {
        void onSuccess();

        void onFailure(Exception error);
    }

    private static boolean loaded;

    private final Context context;
    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AudioConverterUtil(Context context) {
        this.context = context;
    }

    /**
     * 装载 ffmpeg 可执行文件; callback 可为 null
     */
    public static void load(Context context, final ILoadCallback callback) {
        try {
            FFmpeg.getInstance(context.getApplicationContext()).loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    loaded = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    loaded = false;
                    if (callback != null) {
                        callback.onFailure(new Exception("ffmpeg 装载失败"));
                    }
                }
            });
        } catch (FFmpegNotSupportedException e) {
            loaded = false;
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    public static AudioConverterUtil with(Context context) {
        return new AudioConverterUtil(context);
    }

    public AudioConverterUtil setFile(File audioFile) {
        this.audioFile = audioFile;
        return this;
    }

    public AudioConverterUtil setAudioFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AudioConverterUtil setConvertCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (!loaded) {
            fail(new Exception("ffmpeg 未装载"));
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            fail(new Exception("文件不存在"));
            return;
        }
        if (!audioFile.canRead()) {
            fail(new Exception("文件不可读"));
            return;
        }
        if (format == null) {
            fail(new Exception("未指定格式"));
            return;
        }
        final File convertedFile = getConvertedFile(audioFile, format);
        String[] cmd = new String[]{"-y", "-i", audioFile.getPath(), convertedFile.getPath()};
        try {
            FFmpeg.getInstance(context.getApplicationContext()).execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onProgress(String message) {
                    if (callback != null) {
                        callback.onProgress(message);
                    }
                }

                @Override
                public void onSuccess(String message) {
                    if (callback != null) {
                        callback.onSuccess(convertedFile);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (callback != null) {
                        callback.onFailure(new Exception(message));
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        if (callback != null) {
            callback.onFailure(e);
            callback.onFinish();
        }
    }

    private static File getConvertedFile(File originalFile, AudioFormat format) {
        String path = originalFile.getPath();
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        String base = dot > slash ? path.substring(0, dot) : path;
        return new File(base + "." + format.getFormat());
    }
}
