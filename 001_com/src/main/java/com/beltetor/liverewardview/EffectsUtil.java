/*
 * Plays a named effect on a TuoAnimateView from files kept in an effects folder under the app's
 * external downloads directory. An index file there, effect.json, maps effect names to animation
 * JSON file names. getEffectFilePathFromJson reads and parses it with fastjson, and showEffect
 * resolves the name, checks the file exists and passes it with the images folder to the view. Each
 * kind of failure is reported through its own callback on the optional OnLoadEffectFailedListener.
 */
package com.beltetor.liverewardview;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Scanner;

public class EffectsUtil {

    public static void showEffect(Context context, TuoAnimateView tuoAnimateView,
                                  String effectName, OnLoadEffectFailedListener onLoadEffectFailedListener) {
        String basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
                File.separator + "effects/";
        // When the name is not found the resolved path is empty, so animFile names the effects
        // folder itself, isFile is false and the else branch runs.
        File animFile = new File(basePath +
                getEffectFilePathFromJson(context, effectName, onLoadEffectFailedListener));
        if (animFile.isFile()) {
            try {
                // Image assets referenced by the animation are loaded from the images folder next
                // to the index file.
                tuoAnimateView.showAnimateByLocalJsonFileWithPic(
                        basePath + getEffectFilePathFromJson(context, effectName, onLoadEffectFailedListener),
                        basePath + "images/");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (null != onLoadEffectFailedListener) {
                    onLoadEffectFailedListener.onNoFoundEffectFileInPath();
                }
            }
        } else {
            Log.e("EffectUtil", "Lottie 未找到该Json文件");
            if (null != onLoadEffectFailedListener) {
                onLoadEffectFailedListener.onNoFoundEffectFileInPath();
            }
        }
    }

    /**
     * Returns the animation file name of the last matching entry, since the loop does not break.
     * When the index is missing or empty, parsing yields null and the path stays empty, so both
     * onNoFoundEffectListFile and onNoFoundEffectInJson fire.
     */
    public static String getEffectFilePathFromJson(Context context, String effectName,
                                                   OnLoadEffectFailedListener onLoadEffectFailedListener) {
        File json = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
                File.separator + "effects", "effect.json");
        Scanner scanner = null;
        String path = "";
        StringBuilder buffer = new StringBuilder();
        try {
            scanner = new Scanner(json, "utf-8");
            while (scanner.hasNextLine()) {
                // Lines are joined without newline characters before parsing.
                buffer.append(scanner.nextLine());
            }
        } catch (FileNotFoundException e) {
            if (null != onLoadEffectFailedListener) {
                onLoadEffectFailedListener.onNoFoundEffectListFile();
            }
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        List<EffectJsonModel> parseList = JSON.parseArray(buffer.toString(), EffectJsonModel.class);
        // 文件缺失或内容为空时解析结果为null
        if (parseList != null) {
            for (int i = 0; i < parseList.size(); i++) {
                // An entry whose effect name is null would throw here.
                if (parseList.get(i).getEffectName().equals(effectName)) {
                    path = parseList.get(i).getJsonName();
                }
            }
        }
        if (path.equals("")) {
            if (null != onLoadEffectFailedListener) {
                onLoadEffectFailedListener.onNoFoundEffectInJson();
            }
        }
        return path;
    }

    /**
     * The callbacks cover three cases: an animation file missing or unopenable, effect.json
     * missing, and the effect name absent from the index.
     */
    public interface OnLoadEffectFailedListener {
        void onNoFoundEffectFileInPath();
        void onNoFoundEffectListFile();
        void onNoFoundEffectInJson();
    }
}
