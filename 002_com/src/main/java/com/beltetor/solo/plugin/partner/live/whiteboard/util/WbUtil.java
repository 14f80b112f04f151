/*
 * Keeps whiteboard drawing caches under the app's external cache dir, as
 * path_wb/<liveId>/<songId>, one JSON file per song. splitProtocolFileToCache first clears the
 * live folder. It then groups a protocol file's doc-id keys by the song id before "_" and writes
 * one file per song, posting ClearEvent or LoadCompleteEvent. saveSketchDataToFile turns each
 * view's strokes into a nested docId -> uid -> strokeId -> wrapped-path-list JSON and writes it to
 * the song file. loadSketchDataFromCache walks the same nesting back and posts one DrawEvent per
 * wrapped path. All reads and writes go through readFileToString and writeStringToFile.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.ScaleSketchView;
import com.garrotra.whiteboardlib.TransUtils;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.FileUtil;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.live.whiteboard.WBDataWrapper;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.ClearEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.DrawEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.LoadCompleteEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WbUtil {

    public static final String PATH_SCORE_CACHE = "path_score_cache";
    public static final String PATH_WB = "path_wb";

    public static String getScoreCacheDir(Context context) {
        // The result ends with a separator, and the directory is not created here.
        return context.getExternalCacheDir() + File.separator + PATH_SCORE_CACHE + File.separator;
    }

    //path_wb/%1$s (live id)
    public static final String getLiveDir(Context context, String liveId) {
        // Example: liveId "L1" gives <externalCache>/path_wb/L1.
        final String folderPath = context.getExternalCacheDir() + File.separator + PATH_WB + File.separator + liveId;
        File file = new File(folderPath);
        // mkdir creates only the last folder, and its result is ignored. The path is returned
        // whether or not the folder now exists.
        file.mkdir();
        return file.getAbsolutePath();
    }

    //path_wb/%1$s/%2$d (live id, song id)
    public static final String getSongCachePath(Context context, String liveId, long songId) {
        // Calling getLiveDir also tries to create the live folder. The song file itself is not
        // created. Example: liveId "L1" and songId 42 give <externalCache>/path_wb/L1/42.
        final String liveDir = getLiveDir(context, liveId);
        final String targetPath = liveDir +  File.separator + songId;
        return targetPath;
    }


    //外部缓存根目录
    public static final String getCacheRootPath(Context context) {
        return getExternalCachePath(context);
    }

    public static final String getExternalCachePath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 切分画谱协议文件：按docId中"_"前的song id分组，每个song写入一个缓存文件
     *
     * @param filePath 画谱协议文件路径
     */
    public static final void splitProtocolFileToCache(String filePath, String lessonPlanId) {

        // The whole live folder is deleted before splitting. Song files from an earlier split that
        // the new file no longer contains therefore do not remain.
        deleteLessonCache(lessonPlanId);

        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->spliteWhiteBoardProtocolFileToCache 拆分协议文件");
        String content = readFileToString(filePath);
        // readFileToString returns null for a missing file, and isEmpty treats that the same as
        // empty content.
        if (!TextUtils.isEmpty(content)) {
            JSONObject fileJsonObject = JSON.parseObject(content);
            // An empty object clears the view and returns early. No song files are written and no
            // LoadCompleteEvent is posted.
            if (fileJsonObject.size() == 0) {//空文件
                Logger.log("TAG_LIVE_WB", "WbUtil->spliteWhiteBoardProtocolFileToCache 空文件，清空当前view");
                EventBusUtils.post(new ClearEvent());
                return;
            }
            Set<Map.Entry<String, Object>> docIdEntries = fileJsonObject.entrySet();
            Map<String, HashMap> songMap = new HashMap();
            for (Map.Entry<String, Object> docIdEntry : docIdEntries) {
                String docid = docIdEntry.getKey();
                // Key "123_4" goes to song "123". A key with no "_" uses the whole key as the song
                // id.
                String currSongId = docid.split("_")[0];
                HashMap tempMap = null;
                if (songMap.containsKey(currSongId)) {
                    tempMap = songMap.get(currSongId);
                } else {
                    tempMap = new HashMap();
                }
                tempMap.put(docIdEntry.getKey(), docIdEntry.getValue());
                songMap.put(currSongId, tempMap);
            }
            Set<Map.Entry<String, HashMap>> songMapEntries = songMap.entrySet();

            for (Map.Entry<String, HashMap> songMapEntry : songMapEntries) {
                String songId = songMapEntry.getKey();
                Map songContentMap = songMapEntry.getValue();
                // The song id must parse as a long. Otherwise Long.parseLong throws and the
                // remaining songs are not written.
                String songCachePath = getSongCachePath(ActivityHolder.getContext(), lessonPlanId, Long.parseLong(songId));

                Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->spliteWhiteBoardProtocolFileToCache 协议文件拆分出song文件缓存:" + songCachePath);
                // Each song file keeps its original doc-id keys and values. Its top level is still
                // doc id -> entry.
                writeStringToFile(new JSONObject(songContentMap).toString(), songCachePath);
            }
            // Posted only after every song file has been written.
            EventBusUtils.post(new LoadCompleteEvent());
        } else {
            Logger.log("TAG_LIVE_WB", "WbUtil->spliteWhiteBoardProtocolFileToCache 协议文件为空");
        }
    }

    /**
     * 清除lesson的本地缓存目录
     */
    public static void deleteLessonCache(String lessonPlanId) {
        // getLiveDir tries to create the folder just before it is deleted.
        String sketchDataFileFolder = WbUtil.getLiveDir(ActivityHolder.getContext(), lessonPlanId);
        FileUtil.deleteDir(sketchDataFileFolder);// 本地缓存目录
        Logger.log("TAG_LIVE_WB", "WbUtil->deleteLessonSketchCache 删除本地缓存目录：" + sketchDataFileFolder);
    }

    /**
     * @param mScaleSketchViewMap
     * @return 保存的协议文件
     */
    public static final File saveSketchDataToFile(String liveId, long songId, Map<String, ScaleSketchView> mScaleSketchViewMap) {

        HashMap docidMap = new HashMap();//docId -> uid -> strokeId -> 路径列表
        for (Map.Entry<String, ScaleSketchView> stringScaleSketchViewEntry : mScaleSketchViewMap.entrySet()) {
            final ScaleSketchView docIdView = stringScaleSketchViewEntry.getValue();
            final SketchData sketchData = docIdView.getSketchData();
            // A fresh uid map and stroke map are built for each view, so users from different docs
            // never mix.
            HashMap<String, HashMap> uidMap = new HashMap<>();
            HashMap<String, List> sqListMap = new HashMap<>();
            // After the loop this holds the userid of the last stored stroke, and sqListMap holds
            // that user's strokes. Each stroke is filed under its own user id.
            long currStrokeUid = 0;
            for (StrokeRecord strokeRecord : sketchData.strokeRecordList) {
                ArrayList ssqList = new ArrayList();
                //拆分成多个点的wraped路径
                final List<String> strokeRecordStringList = TransUtils.transStrokeRecord(strokeRecord);

                for (String strokeRecordString : strokeRecordStringList) {
                    // Each point-split path string becomes one wrapped draw JSON. The first
                    // argument is passed as null.
                    final JSONObject jsonObject = WBDataWrapper.wrapperDraw(null, strokeRecordString);
                    ssqList.add(jsonObject);
                }
                // Strokes that yield no path strings are skipped entirely.
                if (ssqList.size() > 0) {
                    currStrokeUid = strokeRecord.userid;
                    sqListMap = uidMap.get(String.valueOf(currStrokeUid));
                    if (sqListMap == null) {
                        sqListMap = new HashMap<>();
                        uidMap.put(String.valueOf(currStrokeUid), sqListMap);
                    }
                    // The stroke id is the key. Two strokes with the same id for the same user
                    // keep only the later one.
                    sqListMap.put(String.valueOf(strokeRecord.id), ssqList);
                }
            }
            if (sqListMap.size() > 0) {
                uidMap.put(String.valueOf(currStrokeUid), sqListMap);
            }
            // Views with no stored strokes are left out of the saved JSON.
            if (uidMap.size() > 0) {
                docidMap.put(stringScaleSketchViewEntry.getKey(), uidMap);
            }
        }
        final JSONObject jsonObject = new JSONObject(docidMap);
        // This is the same path loadSketchDataFromCache is given for this live and song. Any
        // existing file there is overwritten.
        File file = new File(getSongCachePath(ActivityHolder.getContext(), liveId, songId));
        Logger.log("TAG_LIVE_WB", "WbUtil->saveSketchDataToWbFile 缓存文件路径" + file.getAbsolutePath());

        // The File is returned even if writing failed, because writeStringToFile swallows errors.
        return writeStringToFile(jsonObject.toString(), file.getAbsolutePath());

    }

    /**
     * 从缓存文件加载画板view绘制数据
     *
     * @param filePath 画谱缓存文件路径
     */
    public static final void loadSketchDataFromCache(String filePath) {

        Logger.log("TAG_LIVE_WB", "WbUtil->loadWbSketchData 加载缓存路径:" + filePath);
        String content = readFileToString(filePath);
        if (!TextUtils.isEmpty(content)) {
            final JSONObject fileJsonObject = JSON.parseObject(content);
            Set<Map.Entry<String, Object>> docIdEntries = fileJsonObject.entrySet();

            for (Map.Entry<String, Object> docIdEntry : docIdEntries) {
                String docid = docIdEntry.getKey();
                // Each doc value must be a JSON object keyed by user id, the shape that
                // saveSketchDataToFile writes.
                JSONObject uidMap = (JSONObject) docIdEntry.getValue();
                Set<Map.Entry<String, Object>> uidEntries = uidMap.entrySet();

                for (Map.Entry<String, Object> uidEntry : uidEntries) {
                    String uid = uidEntry.getKey();
                    // The uid value is re-parsed from its string form into an object keyed by
                    // stroke id.
                    JSONObject sqMap = JSON.parseObject(uidEntry.getValue().toString());
                    Set<Map.Entry<String, Object>> ssqListEntries = sqMap.entrySet();
                    for (Map.Entry<String, Object> ssqListEntry : ssqListEntries) {
                        String key = ssqListEntry.getKey();
                        JSONArray ssqJsonArray = (JSONArray) ssqListEntry.getValue();
                        for (Object ssqObject : ssqJsonArray) {
                            final JSONObject ssqJson = (JSONObject) ssqObject;
                            // Each wrapped path is given cmd 1 before being unwrapped into a
                            // stroke record.
                            ssqJson.put("cmd", 1);
                            // The user id comes from the map key, so a non-numeric key throws
                            // here.
                            StrokeRecord strokeRecord = WBDataWrapper.unWrapperDraw(ssqJson, Long.parseLong(uid));
                            DrawEvent eventDraw = new DrawEvent(docid, strokeRecord);
                            // A stroke saved as n paths produces n DrawEvents, in file order.
                            EventBusUtils.post(eventDraw);
                        }
                    }
                }
            }
        } else {
            Logger.log("TAG_LIVE_WB", "WbUtil->loadWbSketchData 缓存文件为空" + filePath);
        }
    }

    /**
     * 将字符串写入文件
     *
     * @param content
     * @param filePath 所要写的文件路径
     */
    public static final File writeStringToFile(String content, String filePath) {
        // Parent folders are created first, but only when the target file does not exist yet.
        prepareParentDir(filePath);
        BufferedWriter out = null;
        try {
            // Passing false truncates any existing content instead of appending.
            out = new BufferedWriter(new FileWriter(filePath, false));
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new File(filePath);
    }

    /**
     * 读取文件数据
     *
     * @param filePath 所要读取的文件路径
     */
    public static final String readFileToString(String filePath) {

        File file = new File(filePath);
        byte[] filecontent = null;
        if (file == null || !file.exists()) {
            // A missing file yields null, not an empty string.
            return null;
        }
        Long filelength = file.length();
        filecontent = new byte[filelength.intValue()];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(filecontent);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return new String(filecontent);
    }

    public static final boolean prepareParentDir(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            // mkdirs returns false when the parent already exists. A false result can therefore
            // mean there was nothing to create, not that creation failed.
            return file.getParentFile().mkdirs();
        }
    }
}
