/*
 * Reads video metadata through MediaMetadataRetriever and builds FFmpeg argument strings for
 * cropping, compressing, watermarking and extracting frames. Each metadata reader opens its own
 * retriever, turns any failure into a fixed fallback value and frees the retriever in a finally
 * block through release. The command builders only format strings and run nothing.
 * getFFmpegCommand picks one of three templates, chosen by whether the recording is live and
 * whether the file ends in 3gp.
 */
package com.beltetor.solo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.StringUtils;

public class VideoUtils {

    /**
     * Takes the size from a decoded frame rather than from the width and height metadata; returns
     * {0, 0} when the file cannot be opened or no frame is decoded.
     */
    public static int[] getVideoSize(String filePath) {
        int[] result = new int[2];
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            // A negative time lets the retriever choose any representative frame.
            Bitmap thum = mmr.getFrameAtTime(-1L);
            result[0] = thum.getWidth();
            result[1] = thum.getHeight();
            // recycle frees the pixel memory at once, since only the two dimensions are kept.
            thum.recycle();
        } catch (Throwable e) {
        } finally {
            release(mmr);
        }
        return result;
    }

    public static int getVideoRotation(String filePath) {
        int result = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            // A missing key gives null, parseInt then throws, and the result stays 0.
            result = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Throwable e) {
        } finally {
            release(mmr);
        }
        return result;
    }

    public static int getVideoDuration(String filePath) {
        int result = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            // Duration metadata is in milliseconds; on failure the error is logged and 0 is
            // returned.
            result = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Throwable e) {
            LogUtils.e("GET DURATION", e.getMessage());
        } finally {
            release(mmr);
        }
        return result;
    }

    /**
     * Arguments in order: input video, watermark image, filter prefix, output path. The overlay
     * places the watermark 18 px from the right edge and 10 px from the top at 25 fps, without
     * scaling.
     */
    private static final String onlyWatermarkCommandFormat = "-i %s -i %s -strict -2 -r 25 -filter_complex %soverlay=main_w-overlay_w-18:10 %s";

    /**
     * Re-encodes video as h264 and copies audio, scaling to 480 wide with the height derived from
     * the aspect ratio a. The backslash keeps the comma inside mod from splitting the filter
     * chain, and -y overwrites an existing output.
     */
    private static final String compressCommandFormat = "-i %s -i %s -acodec copy -vcodec h264 -r 25 -preset veryfast -qp 23 -filter_complex %sscale='480:480/a+mod(480/a\\,2)',overlay=main_w-overlay_w-18:10 -y %s";

    /**
     * The four %d placeholders take crop width:height:x:y, applied before the same watermark
     * overlay.
     */
    private static final String cropCommandFormat = "-i %s -i %s -acodec copy -vcodec h264 -preset veryfast -qp 23 -filter_complex %scrop=%d:%d:%d:%d,overlay=main_w-overlay_w-18:10 -y %s";

    /**
     * 裁剪视频命令
     *
     * @param isLiveRecording 是否是直播裁剪
     */
    public static String getFFmpegCommand(boolean isLiveRecording, int[] videoSize, String localFilePath, String outputPath, String waterMarkFileName) {
        // The crop side is the shorter dimension, so the square always fits: 1920x1080 gives
        // 1080x1080, and 720x1280 gives 720x720.
        int wantCropWidth = 0;
        int wantCropHeight = 0;
        int width = videoSize[0];
        int height = videoSize[1];
        if (width >= height) {
            wantCropWidth = height;
            wantCropHeight = height;
        } else {
            wantCropWidth = width;
            wantCropHeight = width;
        }
        // The crop starts at the top-left corner, so the excess on the right or bottom is dropped.
        int wantCropX = 0;
        int wantCropY = 0;
        // Prefix placed directly before the filter chain in every template; as an empty string,
        // the chain starts with crop, scale or overlay.
        String transposeCommand = "";
        String ffmpegCommand;
        if (isLiveRecording) {
            // videoSize must hold width then height in its first two slots.
            ffmpegCommand = String.format(cropCommandFormat,
                    replaceBlankToWellumber(localFilePath),
                    replaceBlankToWellumber(waterMarkFileName),
                    transposeCommand,
                    wantCropWidth,
                    wantCropHeight,
                    wantCropX,
                    wantCropY,
                    replaceBlankToWellumber(outputPath));
        } else {
            // Non-live files are scaled to 480 wide unless they end in 3gp; those get the
            // watermark alone.
            if (isNeedCompress(localFilePath)) {
                ffmpegCommand = String.format(compressCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterMarkFileName), transposeCommand, replaceBlankToWellumber(outputPath));
            } else {
                ffmpegCommand = String.format(onlyWatermarkCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterMarkFileName), transposeCommand, replaceBlankToWellumber(outputPath));
            }
        }
        Log.e("ffmpeg command:", ffmpegCommand);
        return ffmpegCommand;
    }

    private static boolean isNeedCompress(String localFilePath) {
        // Compares the raw suffix with no dot and no case folding, so a name ending in 3GP counts
        // as needing compression.
        return !localFilePath.endsWith("3gp");
    }

    /**
     * 生成封面
     */
    public static String getCoverCommand(String videoPath, String outputPath, boolean isNeedTranspost) {
        String ffmpegCommand;
        String transpose = "";

        if (StringUtils.isNotEmpty(transpose)) {
            ffmpegCommand = String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 -filter_complex %s %s", videoPath, transpose, outputPath);
        } else {
            // Seeks to 2.123 s before reading the input and writes one frame as an image. Paths
            // are used as given, without the space replacement.
            ffmpegCommand = String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 %s", videoPath, outputPath);
        }
        return ffmpegCommand;

    }

    public static String getTimePointCover(String videoPath, String outputPath, long duration, long num) {
        // Turns milliseconds per frame into frames per second, truncated, plus one. For example,
        // duration 4000 and num 8 give 500 ms, then 0.5 s, then 2, so rate = 3.
        int rate = (int) (1 / ((duration * 1.0f / num) / 1000f)) + 1;
        return String.format("-i %s -r %d -f image2 -q:v 1 %s", videoPath, rate, outputPath);
    }

    public static long getTotalTime(String filePath) {
        long totalTime = -1;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Truncates to whole seconds, so 125900 ms gives 125; a failure leaves -1.
            totalTime = Long.parseLong(time) / 1000;
        } catch (Throwable e) {
        } finally {
            release(mmr);
        }
        return totalTime;
    }

    public static long getMillSecondTotalTime(String filePath) {
        long totalTime = -1;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Same lookup as getTotalTime but keeps milliseconds; -1 on failure.
            totalTime = Long.parseLong(time);
        } catch (Throwable e) {
        } finally {
            release(mmr);
        }
        return totalTime;
    }

    private static String replaceBlankToWellumber(String orginalString) {
        // A space is literal even as a regex, so every space becomes '#', and each path stays one
        // space-delimited token in the command.
        return orginalString.replaceAll(" ", "#");
    }

    public static String getVideoProportion(String filePath) {
        // Stays "1:1" when width or height is blank or anything throws.
        String videoProportion = "1:1";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (StringUtils.isNotBlank(width) && StringUtils.isNotBlank(height)) {
                if (StringUtils.isNotBlank(rotation)) {
                    // A quarter turn swaps the sides: 1920x1080 with rotation 90 gives
                    // "1080:1920". A non-numeric rotation throws before any assignment, leaving
                    // "1:1".
                    if (Integer.valueOf(rotation).equals(Integer.valueOf(90)) || Integer.valueOf(rotation).equals(Integer.valueOf(270))) {
                        videoProportion = height + ":" + width;
                    } else {
                        videoProportion = width + ":" + height;
                    }
                } else {
                    videoProportion = width + ":" + height;
                }
            }
        } catch (Throwable e) {
        } finally {
            release(mmr);
        }
        return videoProportion;
    }

    /**
     * Errors from release are ignored, so the finally blocks in callers never throw.
     */
    private static void release(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Throwable e) {
        }
    }

}
