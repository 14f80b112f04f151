/*
 * Helpers for reading media details. One pulls an integer from the first line that holds a fixed
 * rotate marker in a text log, then deletes that log. Another asks Android's
 * MediaMetadataRetriever for a single key. Each call opens and releases its own reader, so calls
 * share no state.
 */
package com.beltetor.solo.utils.media;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.beltetor.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class MediatMetaDataInfoUtil {
    private static final String TAG = "MediatMetaDataInfoUtil";
    /**
     * Reads lines until one contains the marker, parses the text after it and stops. End of file,
     * a missing file or a non-numeric value leaves the result at 0, and the log is deleted either
     * way. Example: "rotate          : 90" is cut at the marker's start plus 18, the marker's
     * length, so "90" becomes 90.
     */
    public static int getDutationFromVCLogRandomAccess(String vkLogpath) {
        int result = 0;
        RandomAccessFile logReader = null;
        try {
            logReader = new RandomAccessFile(vkLogpath, "r");
            String line = null;

            while (true) {
                line = logReader.readLine();
                if (line != null) {
                    int vkStart = line.indexOf("rotate          : ");
                    // A line without the marker goes back to read the next one. The close and
                    // break below run only after a match or at end of file.
                    if (vkStart == -1) {
                        continue;
                    }

                    String convert = line.substring(vkStart + 18, line.length());
                    String trim = StringUtils.trim(convert);

                    result = Integer.parseInt(trim);
                }
                logReader.close();
                break;
            }

        } catch (FileNotFoundException e) {
            Log.i(TAG, "waiting for file to be created: " + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "waiting for file to be created: " + e.getMessage());
        } finally {
            if (logReader != null) {
                try {
                    logReader.close();
                } catch (Exception e) {
                    Log.i(TAG, "close failed: " + e.getMessage());
                }
            }
        }

        deleteFileUtil(vkLogpath);
        return result;
    }

    /**
     * 通过MediaMetadataRetriever，传入不同的code来获取媒体文件的不同信息
     *
     * @param localFilePath
     * @return
     */
    public static String getMetaDataByKeyCode(String localFilePath, int keyCode) {

        // If setDataSource throws for the path, that exception reaches the caller, but the finally
        // block still releases the retriever. extractMetadata gives null when the key has no
        // value.
        MediaMetadataRetriever data = new MediaMetadataRetriever();
        try {
            /*
             *设置媒体文件的路径
             */
            data.setDataSource(localFilePath);
             /*
             *传入code，调用返回不同的媒体文件信息
             */
            String metadata = data.extractMetadata(keyCode);

            return metadata;
        } finally {
            try {
                data.release();
            } catch (Exception e) {
                Log.i(TAG, "release failed: " + e.getMessage());
            }
        }
    }

    private static void deleteFileUtil(String fullFileName) {
        File f = new File(fullFileName);
        boolean isdeleted = f.delete();
        Log.d(TAG, "deleteing: " + fullFileName + " isdeleted: " + isdeleted);
    }

    /**
     * Splits on single spaces, so runs of spaces give empty entries: "a  b" becomes ["a", "",
     * "b"].
     */
    private static String[] utilConvertToComplex(String text) {
        String[] complex = text.split(" ");
        return complex;
    }
}
