/*
 * Pages through a list of music score resources in a ViewPager, giving each page a ScaleSketchView
 * whose background is the downloaded score file. Views are cached by a doc id made from song id
 * and position. They stay cached after destroyItem detaches them, so drawings survive paging.
 * Strokes for a page that has no view yet wait in pendingStrokeRecords and are replayed when that
 * view is created, and deletions reach either store. A song's cached views can be saved to files,
 * and createProtocolFile merges all saved files of a live into one JSON file.
 */
package com.beltetor.solo.plugin.partner.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.ScaleSketchView;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.live.whiteboard.util.WbUtil;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 曲谱白板页面的 {@link android.support.v4.view.PagerAdapter}
 * 实现左右滑动切换页面
 *
 */
public class ScoreWhiteboardAdapter extends PagerAdapter {
    /**
     * One helper handles the downloads for every page.
     */
    OkDownloadHelper downloadHelper = new OkDownloadHelper();

    private Context context;
    private List<MusicResourceResponse> musicScores;
    //缓存view
    private HashMap<String, ScaleSketchView> sketchViews;
    //缓存待绘制的一组事件
    private HashMap<String, List> pendingStrokeRecords;

    public ScoreWhiteboardAdapter(Context context, List<MusicResourceResponse> musicScores) {
        this.sketchViews = new HashMap<String, ScaleSketchView>();
        this.pendingStrokeRecords = new HashMap<String, List>();
        this.context = context;
        this.musicScores = musicScores;
    }

    @Override
    public int getCount() {
        // The page count follows the current list, so the list should be replaced through
        // setMusicScores, which also notifies the pager.
        return this.musicScores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Doc id is songId_position, so song 42 at position 3 gives 42_3. A revisited page reuses
        // its cached view and drawings instead of downloading again.
        String docid = getDocId(position);
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->instantiateItem " + docid);

        ScaleSketchView scaleSketchView = sketchViews.get(docid);
        if(scaleSketchView == null) {
            scaleSketchView = new ScaleSketchView(context, null);
            scaleSketchView.setEditMode(0);
            final MusicResourceResponse musicResourceResponse = musicScores.get(position);
            // The file name uses resourceId_position rather than the doc id, so each position gets
            // its own cached file.
            final String fileName = String.valueOf(musicResourceResponse.getResourceId() + "_" + position);
            final ScaleSketchView finalScaleSketchView = scaleSketchView;
            downloadHelper.download(context, musicResourceResponse.getResourcePath(), WbUtil.getScoreCacheDir(context), fileName, new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(String folderPath, String name) {
                    Logger.log("TAG_STUDENT", "score file loadSuccess, path is " + folderPath + File.separator + fileName);
                    String path = folderPath + File.separator + fileName;
                    // The background is set only after a successful download. On failure the page
                    // keeps no score image and only a log line is written.
                    finalScaleSketchView.setBackgroundByPath(path);
                }

                @Override
                public void loadFailure(String folderPath, String message) {
                    Logger.log("TAG_STUDENT", "score file loadFailure, path is " + folderPath + File.separator + fileName);

                }
            }, context);

            // The view is cached before pending strokes are replayed, so later strokes for this
            // doc id go straight to the view.
            sketchViews.put(docid, scaleSketchView);
            resumeStrokes(docid, scaleSketchView);
        }

        // A cached view comes back here after destroyItem detached it from the container.
        container.addView(scaleSketchView);

        return scaleSketchView;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in sketchViews with its strokes until clearCache.
        container.removeView((View) object);
    }

    public String getDocId(int position) {
        MusicResourceResponse musicResourceResponse = musicScores.get(position);
        // Because the id starts with the song id, saveSketchData can find all pages of one song by
        // the songId_ prefix.
        return String.valueOf(musicResourceResponse.getSongId() + "_" + position);
    }

    /**
     * 获取该页的背景图路径
     * */
    public String getBgPath(int position) {
        String docid = getDocId(position);
        ScaleSketchView scaleSketchView = sketchViews.get(docid);
        return scaleSketchView.getCurrBgPath();
    }
    /**
     * 获取该页的画板
     * */
    public SketchData getSketchData(int position) {
        String docid = getDocId(position);
        ScaleSketchView scaleSketchView = sketchViews.get(docid);
        // Null when the page's view has not been created yet.
        return scaleSketchView != null ? scaleSketchView.getSketchData() : null;
    }

    /**
     * 缓存绘制事件
     * */
    public void addStrokeRecord(String docid, StrokeRecord strokeRecord) {
        // Strokes can arrive for a page whose view has not been created yet.
        ScaleSketchView scaleSketchView = sketchViews.get(docid);

        if(scaleSketchView != null) {
            scaleSketchView.addStrokeRecord(strokeRecord);
        } else {
            Logger.log("TAG_LIVE_WB",  "LessonScoreAdapter->addScoreRecord 绘制事件没有找到目标view:" + docid);

            //没有找到目标界面，缓存绘制事件，以备一会绘制
            ArrayList dataList = new ArrayList<StrokeRecord>();
            // Appends to any existing queue for this doc id, keeping arrival order for the replay.
            if(pendingStrokeRecords.containsKey(docid)) {
                 dataList = (ArrayList)pendingStrokeRecords.get(docid);
            }
            dataList.add(strokeRecord);
            pendingStrokeRecords.put(docid, dataList);
        }
    }

    private void resumeStrokes(String docid, ScaleSketchView scaleSketchView) {
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->resumeSketchDataList " + docid);

        if(pendingStrokeRecords.containsKey(docid)) {
           // The queue is removed while it is replayed, so each queued stroke is applied to the
           // view once.
           List<StrokeRecord> list = pendingStrokeRecords.remove(docid);
            for(StrokeRecord strokeRecord : list) {
                scaleSketchView.addStrokeRecord(strokeRecord);
            }
        }
    }

    /**
     * Removes a stroke by user id and sequence number from the view if it exists, otherwise from
     * the pending queue; with neither, nothing happens.
     */
    public void deleteRecord2(long uid, String docid, int sq) {
        ScaleSketchView scaleSketchView = sketchViews.get(docid);
        if(scaleSketchView != null) {
            scaleSketchView.getSketchView().deleteRecord(uid, sq, false);
        } else if(pendingStrokeRecords.containsKey(docid)) {
            //没有找到目标界面，从缓存的绘制事件中删除
            Iterator<StrokeRecord> iterator = pendingStrokeRecords.get(docid).iterator();
            while(iterator.hasNext()) {
                StrokeRecord strokeRecord = iterator.next();
                // Every queued stroke matching both user id and id is removed, not just the first.
                if(strokeRecord.userid == uid && strokeRecord.id == sq) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 整合所有白板数据，生成协议文件
     * */
    public static File createProtocolFile(String liveId, long currSongid, ScoreWhiteboardAdapter lessonScoreAdapter) {
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->getWhiteBoardProtocolFile 获取协议文件 id = " + liveId + ",songid = " + currSongid);

        // With an adapter, the current song's pages are saved first so the merge includes them;
        // with null, only files already on disk are merged.
        if(lessonScoreAdapter != null) {
            lessonScoreAdapter.saveSketchData(liveId, currSongid);
        }

        //整合后的json文件
        JSONObject allFilesJson = new JSONObject();

        String sketchDataFileFolder = WbUtil.getLiveDir(ActivityHolder.getContext(), liveId);

        File folderFile = new File(sketchDataFileFolder);
        // listFiles returns null if the folder is missing or unreadable, which yields an empty
        // JSON object.
        File[] files = folderFile.listFiles();
        if(files != null) {
            for(File file : files) {
                String stringFromFile = WbUtil.readFileToString(file.getAbsolutePath());
                JSONObject fileJsonObject = JSON.parseObject(stringFromFile);
                //合并每个文件中的所有docid数据
                Set<Map.Entry<String, Object>> docIdEntries = fileJsonObject.entrySet();
                for(Map.Entry<String, Object> docIdEntry : docIdEntries) {
                    // Top-level keys are merged into one object. If two files share a key, the
                    // file listed later wins, and listFiles does not guarantee any order.
                    allFilesJson.put(docIdEntry.getKey(), docIdEntry.getValue());
                }
            }
        }
        // Named by the current time in milliseconds under the cache root, so each call writes a
        // new file.
        String path = WbUtil.getCacheRootPath(ActivityHolder.getContext()) + File.separator + System.currentTimeMillis();
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->getWhiteBoardProtocolFile 协议文件:" + path);

        //最终json输出1个文件
        return WbUtil.writeStringToFile(allFilesJson.toString(), path);
    }

    /**
     * 保存白板数据
     * */
    public File saveSketchData(String liveId, long songId) {
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->saveSketchDataToWbFile 保存白板数据到本地 id = " + liveId + ",songid = " + songId);

        //先将本首曲谱涉及到的所有页面的数据写入file
        Iterator<Map.Entry<String, ScaleSketchView>> iterator = sketchViews.entrySet().iterator();

        //筛选出本首曲目的所有页面
        HashMap<String, ScaleSketchView> scaleViewListOfTheSong = new HashMap<String, ScaleSketchView>();

        while(iterator.hasNext()) {
            Map.Entry<String, ScaleSketchView> next = iterator.next();
            String docId = next.getKey();
            ScaleSketchView view = next.getValue();
            // Matches the songId_ prefix from getDocId: song 42 keeps 42_0 and 42_1 but not 142_0.
            if(docId.startsWith(songId + "_")){
                scaleViewListOfTheSong.put(docId, view);
            }
        }

        // Only views created so far are passed on; pages never shown have no view and are not
        // saved.
        return WbUtil.saveSketchDataToFile(liveId, songId, scaleViewListOfTheSong);
    }

    /**
     * 接口处刷新页面
     * @param musicScores
     */
    public void setMusicScores(List<MusicResourceResponse> musicScores) {
        // Only the list is replaced; sketchViews and pendingStrokeRecords keep their entries.
        this.musicScores = musicScores;
        notifyDataSetChanged();
    }

    /**
     * 清除view，释放内存
     * */
    public void clearCache() {
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->clearCache 清除缓存的白板view");
        // Only the view cache is emptied. Pending strokes stay queued, and the next
        // instantiateItem builds a fresh view and downloads again.
        sketchViews.clear();
    }

    /**
     * 切换曲谱后，加载本地缓存的数据
     * @param songId
     */
    public void loadCache(Long id, long songId) {
        Logger.log("TAG_LIVE_WB", "LessonScoreAdapter->loadCache 切换曲谱后，加载本地缓存id = " + id   + ",songid = " + songId);

        // Hands WbUtil the cache path for this id and song; no view in this adapter is touched.
        WbUtil.loadSketchDataFromCache(WbUtil.getSongCachePath(ActivityHolder.getContext(), String.valueOf(id), songId));
    }

    public void eraseAll() {
        for(Map.Entry<String, ScaleSketchView> stringScaleSketchViewEntry : sketchViews.entrySet()) {
            // Erases every cached view, including pages not attached to the pager at the moment.
            stringScaleSketchViewEntry.getValue().erase(false, false);
        }
    }
}
