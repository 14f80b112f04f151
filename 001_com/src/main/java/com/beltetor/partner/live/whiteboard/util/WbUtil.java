/*
 * Moves whiteboard data between local cache files and the event bus. Cache files live under the
 * external cache folder as path_wb/<id>/<songId>, each holding JSON nested as docid, then uid,
 * then stroke id, then a list of wrapped draw objects. spliteWhiteBoardProtocolFileToCache breaks
 * a received protocol file into those per-song files, and saveSketchDataToWbFile writes the
 * strokes of live views into one. loadWbSketchData replays one as EventDraw posts, and these three
 * rely on the path, read and write helpers below.
 */
package com.beltetor.partner.live.whiteboard.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.ScaleSketchView;
import com.garrotra.whiteboardlib.TransUtils;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.whiteboard.WBDataWrapper;
import com.beltetor.partner.live.whiteboard.event.EventClearView;
import com.beltetor.partner.live.whiteboard.event.EventDraw;
import com.beltetor.partner.live.whiteboard.event.EventLoadCache;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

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

    public static final String PATH_WHITE_BOARD = "path_wb";//画板缓存的文件夹
    public static final String PATH_SCORE_CACHE = "path_score_cache";//图片缓存路径

    public static String getScoreImageCachePath(Context c) {
        // Returns a folder path ending in a separator, so callers append a file name directly.
        String path = c.getExternalCacheDir() + File.separator + PATH_SCORE_CACHE + File.separator;
        return path;
    }

    public static final String getSketchDataFileFolder(Context c, String liveId) {
        // Creates the per-id folder as a side effect before returning its absolute path, so
        // callers can write into it.
        String folder = c.getExternalCacheDir() + File.separator + PATH_WHITE_BOARD + File.separator + liveId;
        File f = new File(folder);
        f.mkdir();
        return f.getAbsolutePath();
    }

    public static final String getSketchDataFilePath(Context c, String liveId, long songId) {
        //一个文件夹下存放多个歌曲的画板内容
        String path = getSketchDataFileFolder(c, liveId) + File.separator + songId;
        return path;
    }

    public static final String getSketchDataTemp(Context c) {
        return getCacheRoot(c);
    }

    public static final String getCacheRoot(Context c) {
        return c.getExternalCacheDir().getAbsolutePath();

    }

    /*******************************
     * 文件读取相关
     *********************************/


    /**
     * 将协议文件按歌曲拆分后存入本地缓存：
     * 先删除旧缓存，再按docid前缀分组写入
     */
    public static final void spliteWhiteBoardProtocolFileToCache(String filePath, String messageId) {
        // Old per-song files for this message are removed first, so a song missing from the new
        // protocol leaves no stale file behind.
        deleteLessonSketchCache(messageId);
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->spliteWhiteBoardProtocolFileToCache 拆分协议文件");
        String protocalStr = readStringFromFile(filePath);
        if (!TextUtils.isEmpty(protocalStr)) {
            JSONObject docidJsonObj = JSON.parseObject(protocalStr);
            // An empty object clears the view instead; the old cache is already gone and nothing
            // is written.
            if (docidJsonObj.size() == 0) {
                MLog.d("TAG_LIVE_WB", "WbUtil->spliteWhiteBoardProtocolFileToCache 空文件，清空当前view");
                EventBusUtil.post(new EventClearView());
            } else {
                Set<Map.Entry<String, Object>> docidEntries = docidJsonObj.entrySet();
                Map<String, HashMap> songMap = new HashMap<>();
                for (Map.Entry<String, Object> docidEntry : docidEntries) {
                    String docid = docidEntry.getKey();
                    // Entries are grouped by the part of the docid before the first underscore, so
                    // "105_2" and "105_7" both go to song 105. That prefix must parse as a long at
                    // the path step below, or Long.parseLong throws.
                    String songId = docid.split("_")[0];
                    HashMap put;
                    if (songMap.containsKey(songId)) {
                        put = songMap.get(songId);
                    } else {
                        put = new HashMap();
                    }
                    put.put(docidEntry.getKey(), docidEntry.getValue());
                    songMap.put(songId, put);
                }
                Set<Map.Entry<String, HashMap>> songMapEntries = songMap.entrySet();
                //第二步，将分解出的songList依次存入本地缓存


                for (Map.Entry<String, HashMap> songMapEntry : songMapEntries) {
                    String s = songMapEntry.getKey();
                    Map map = songMapEntry.getValue();
                    String songCachePath = getSketchDataFilePath(AppHolder.getApplication(), messageId, Long.parseLong(s));
                    MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->spliteWhiteBoardProtocolFileToCache 协议文件拆分出song文件缓存:" + songCachePath);


                    // Each song file keeps the original docid keys and values unchanged, so it has
                    // the same shape as the full protocol.
                    JSONObject tempSongListJsonObj = new JSONObject(map);
                    String songCacheStr = tempSongListJsonObj.toString();
                    saveStringToFile(songCacheStr, songCachePath);

                }
                // Posted once after all song files are written, not once per song.
                EventBusUtil.post(new EventLoadCache());
            }
        } else {
            MLog.d("TAG_LIVE_WB", "WbUtil->spliteWhiteBoardProtocolFileToCache 协议文件为空");
        }
    }

    public static void deleteLessonSketchCache(String messageId) {
        String sketchDataFileFolder = getSketchDataFileFolder(AppHolder.getApplication(), messageId);
        FileUtils.deleteDir(sketchDataFileFolder);
        MLog.d("TAG_LIVE_WB", "WbUtil->deleteLessonSketchCache 删除本地缓存目录：" + sketchDataFileFolder);
    }

    /**
     * 保存数据到画板片段文件
     */
    public static final File saveSketchDataToWbFile(String chatroomId, long songId, Map<String, ScaleSketchView> scaleSketchViewMap) {
        // Each map key becomes a docid. A view whose strokes produce no segments is left out, so
        // with every view empty the file holds an empty object.
        Map docidMap = new HashMap();
        for (Map.Entry<String, ScaleSketchView> scaleSketchViewEntry : scaleSketchViewMap.entrySet()) {
            ScaleSketchView value = scaleSketchViewEntry.getValue();
            SketchData sketchData = value.getSketchData();
            Map uidMap = new HashMap();
            Map sqMap = new HashMap();
            long uid = 0;
            for (StrokeRecord sr : sketchData.strokeRecordList) {
                // Strokes of one view are grouped under the uid key of the user who drew them.
                uid = sr.userid;
                sqMap = (Map) uidMap.get(String.valueOf(uid));
                if (sqMap == null) {
                    sqMap = new HashMap();
                }
                List ssqList = new ArrayList<>();
                // One stroke becomes one or more segment strings, each wrapped as a draw object.
                // The list is stored under the stroke id, so stroke 7 drawn by user 3 ends up at
                // uidMap["3"]["7"].
                List<String> stringArray = TransUtils.transStrokeRecord(sr);
                //第三层 ssqString
                for (String ssqString : stringArray) {
                    JSONObject jsonObject = WBDataWrapper.wrapperDraw(null, ssqString);
                    ssqList.add(jsonObject);
                }
                if (ssqList.size() > 0) {
                    sqMap.put(String.valueOf(sr.id), ssqList);
                    uidMap.put(String.valueOf(uid), sqMap);
                }
            }
            if (sqMap.size() > 0) {
                uidMap.put(String.valueOf(uid), sqMap);
            }
            if (uidMap.size() > 0) {
                docidMap.put(scaleSketchViewEntry.getKey(), uidMap);
            }
        }
        JSONObject jsonObject = new JSONObject(docidMap);
        // The write replaces any earlier file for the same chatroom and song.
        File file = new File(getSketchDataFilePath(AppHolder.getApplication(), chatroomId, songId));
        MLog.d("TAG_LIVE_WB", "WbUtil->saveSketchDataToWbFile 缓存文件路径" + file.getAbsolutePath());
        file = saveStringToFile(jsonObject.toString(), file.getAbsolutePath());
        return file;
    }

    /**
     * 根据协议文件加载画板内容
     */
    public static final void loadWbSketchData(String filePath) {
        MLog.d("TAG_LIVE_WB", "WbUtil->loadWbSketchData 加载缓存路径:" + filePath);
        String protocalStr = readStringFromFile(filePath);
        if (!TextUtils.isEmpty(protocalStr)) {
            JSONObject docidJsonObj = JSON.parseObject(protocalStr);
            Set<Map.Entry<String, Object>> docidEntries = docidJsonObj.entrySet();
            for (Map.Entry<String, Object> docidEntry : docidEntries) {
                String docid = docidEntry.getKey();
                // Each level is read back in the shape saveSketchDataToWbFile writes, and a docid
                // value that is not a JSON object fails this cast.
                JSONObject uidJsonObj = (JSONObject) docidEntry.getValue();
                //uidMap遍历
                Set<Map.Entry<String, Object>> uidEntries = uidJsonObj.entrySet();
                for (Map.Entry<String, Object> uidEntry : uidEntries) {
                    String uid = uidEntry.getKey();
                    JSONObject sqJsonObj = JSON.parseObject(uidEntry.getValue().toString());
                    Set<Map.Entry<String, Object>> sqEntries = sqJsonObj.entrySet();

                    for (Map.Entry<String, Object> sqEntry : sqEntries) {
                        String sqId = sqEntry.getKey();
                        JSONArray ssqJsonArray = (JSONArray) sqEntry.getValue();
                        for (Object jsonObj : ssqJsonArray) {
                            JSONObject ssqJson = (JSONObject) jsonObj;
                            // cmd is set to 1 on every segment before unwrapping, and the uid key
                            // is parsed as the stroke's user id. One EventDraw is posted per
                            // segment, not per stroke.
                            ssqJson.put("cmd", 1);
                            StrokeRecord strokeRecord = WBDataWrapper.unWrapperDraw(ssqJson, Long.parseLong(uid));
                            EventDraw eventDraw = new EventDraw(docid, strokeRecord);
                            EventBusUtil.post(eventDraw);
                        }
                    }
                }
            }
        } else {
            MLog.d("TAG_LIVE_WB", "WbUtil->loadWbSketchData 缓存文件为空" + filePath);
        }
    }

    public static final File saveStringToFile(String msg, String filePath) {
        ensureFileExits(filePath);
        BufferedWriter output = null;
        try {
            // Opened with append false, so existing content is replaced. Write errors are only
            // printed, and the File is still returned.
            output = new BufferedWriter(new FileWriter(filePath, false));
            output.write(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return new File(filePath);
    }

    public static final String readStringFromFile(String filePath) {
        File file = new File(filePath);
        String strString = null;
        if ((file != null) && file.exists()) {
            //Get the length of the file
            Long fileLength;
            fileLength = file.length();
            // The file is read into a buffer sized from its length and decoded with the platform
            // default charset. A missing file returns null, which the callers' isEmpty checks
            // treat as empty.
            byte[] fileContent = new byte[fileLength.intValue()];
            try {
                FileInputStream in = new FileInputStream(file);
                in.read(fileContent);
                in.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            strString = new String(fileContent);
        }

        return strString;
    }

    public static final boolean ensureFileExits(String filename) {
        File file = new File(filename);
        // Only the parent folders are created here; the file itself appears when the writer opens
        // it.
        if (file.exists()) {
            return true;
        } else {
            return file.getParentFile().mkdirs();
        }
    }
}
