/*
 * Wraps the libffmpeg FFmpeg singleton to load its binary, run a command given as one string, stop
 * a running command, and turn an ffmpeg log line into a progress percent. initFFmpage loads the
 * binary and returns the instance that executeCommand and stopFFmpegCommand expect. Both of those
 * methods return without acting on a null instance. If the device is unsupported or loading fails,
 * a blocking alert is shown.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.beltetor.library.utils.StringUtils;

public class FFmpegUtil {

    public static FFmpeg initFFmpage(final Context context) {
        FFmpeg mFFmpeg = FFmpeg.getInstance(context);
        try {
            mFFmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    // Binary loading runs asynchronously, so a failure here surfaces after
                    // initFFmpage has already returned the instance.
                    showUnsupportedExceptionDialog(context);
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog(context);
        }
        return mFFmpeg;
    }

    private static void showUnsupportedExceptionDialog(final Context context) {
        // A new dialog is built with the given context on each call.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("设备不支持")
                    .setMessage("您的设备不支持该功能")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With an Activity context, OK closes the whole screen, since the
                            // feature cannot work; otherwise only the dialog goes away.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).create();
        alertDialog.show();
    }


    public static String getFFmpegProgress(String msg, double videoTotalTime) {
        if (msg.contains("time=")) {
            try {
                String keyStr = "time=";
                String splite = ".";
                // Only the text between the first "time=" and any later one is used.
                String[] array = msg.split(keyStr);
                // The dot is escaped because split takes a regex; "time=00:00:05.20 bitrate=…"
                // yields "00:00:05", dropping the fraction.
                String currentStr = array[1].split("\\" + splite)[0];

                double currentTime = StringUtils.parseTimeToLong(currentStr);
                return NumberUtil.percent(currentTime * 1000, videoTotalTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void executeCommand(FFmpeg ffmpeg, String cmd, ExecuteBinaryResponseHandler callback) {
        if (ffmpeg == null) {
            return;
        }

        String[] command = cmd.split(" ");
        // Each "#" becomes a space inside a single argument, so "-i my#clip.mp4" gives ["-i", "my
        // clip.mp4"].
        for (int i = 0; i < command.length; i++) {
            command[i] = command[i].replaceAll("#", " ");
        }
        // A cmd made only of spaces splits to an empty array and is not run.
        if (command.length == 0) {
            return;
        }

        try {
            // If a command is already running, this one is dropped and callback reports a failure.
            ffmpeg.execute(command, callback);
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e.getMessage());
                callback.onFinish();
            }
        }

    }

    public static void stopFFmpegCommand(FFmpeg ffmpeg) {
        if(ffmpeg != null && ffmpeg.isFFmpegCommandRunning()){
            ffmpeg.killRunningProcesses();
        }
    }
}
