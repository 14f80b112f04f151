/*
 * A `ViewPager` adapter that shows one `ScoreView` per music resource, keyed by a docId of the
 * form "songId_position". `instantiateItem` creates each `ScoreView` once, caches it in
 * `mScoreViewHashMap` and starts downloading its score image into a cache file named after the
 * docId. `destroyItem` detaches the view but leaves it in the cache. Stroke records that arrive
 * for a docId with no view yet are queued in `mScaleSketchViewEventList` and replayed into the
 * sketch view when that page is first created. `saveSketchDataToWbFile` hands a song's sketch
 * views to `WbUtil` for saving. `getWhiteBoardProtocolFile` merges all saved files under a live id
 * into one JSON file.
 */
package com.beltetor.partner.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.ScaleSketchView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.whiteboard.util.WbUtil;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.beltetor.partner.view.ScoreView;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LessonScoreAdapter extends PagerAdapter {

    private Context context;
    private List<MusicResourceResponse> musicScores;

    /**
     * A single download helper serves every page load and reload.
     */
    OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
    /**
     * Keyed by docId. Entries stay after `destroyItem`; only `clearCache` removes them.
     */
    private HashMap<String, ScoreView> mScoreViewHashMap = new HashMap<>();
    /**
     * Pending stroke records per docId for pages whose view does not exist yet. Each list is
     * removed when it is replayed.
     */
    private HashMap<String, List> mScaleSketchViewEventList=new HashMap<>();

    // 谱面滚动监听
    private OnScoreScrollChangeListener mOnScoreScrollChangeListener;


    /**
     * 注册谱面滚动监听接口
     * @param onScoreScrollChangeListener
     */
    public void setOnScoreScrollChangeListener(OnScoreScrollChangeListener onScoreScrollChangeListener) {
        this.mOnScoreScrollChangeListener = onScoreScrollChangeListener;
    }

    /**
     * 谱面滚动监听接口
     */
    public interface OnScoreScrollChangeListener {
        /**
         * 谱面滚动监听接口
         * @param yp
         */
        public void onScoreScroll(float yp);
    }

    public LessonScoreAdapter(Context context, List<MusicResourceResponse> musicScores) {
        this.context = context;
        this.musicScores = musicScores;
    }

    @Override
    public int getCount() {
        // Follows the current `musicScores`. `setMusicScores` swaps the list and notifies the
        // pager.
        return musicScores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the `ScoreView` itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Example: song id 123 at position 2 gives "123_2". A cached view for that docId is reused
        // without a new download.
        String docid= getScoreDocId(position);
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->instantiateItem "+docid);
        ScoreView sv=mScoreViewHashMap.get(docid);
        if(sv==null){
            sv=new ScoreView(this.context);
            loadScoreFile(position,sv);
            sv.setOnReloadListener(new ScoreView.OnReloadListener() {
                @Override
                public void onReload() {
                    reloadScore(position);
                }
            });
            //注册滚动回调，转发给上层
            sv.setOnScoreScrollListener(new ScoreView.OnScoreScrollListener() {
                @Override
                public void onScoreScroll(float yp) {
                    if (mOnScoreScrollChangeListener != null) {
                        mOnScoreScrollChangeListener.onScoreScroll(yp);
                    }
                }
            });
            // Once the view is in the map, `addScoreRecord` draws on it directly. Queued records
            // are therefore replayed only here, once.
            mScoreViewHashMap.put(docid,sv);
            resumeSketchDataList(docid,sv.getScoreView());
        }
        container.addView(sv);
        return sv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached. It stays cached with its strokes and is reattached when the
        // page returns.
        container.removeView(((View) object));
    }


    /**
     * 获取乐谱的docId(文档id)
     * @param position
     * @return
     */
    public String getScoreDocId(int position){
        MusicResourceResponse musicResourceResponse=musicScores.get(position);
        // The docId depends on the position, so the same song at positions 0 and 1 gets two
        // docIds, "id_0" and "id_1".
        return String.valueOf(musicResourceResponse.getSongId()+"_"+position);
    }

    /**
     * 获取乐谱页面的乐谱面板图片地址
     * @param position
     * @return
     */
    public String getScoreImagePath(int position) {
        String docid=getScoreDocId(position);
        ScoreView sv=mScoreViewHashMap.get(docid);
        // Returns an empty string when the page has never been instantiated.
        return sv!=null?sv.getScoreViewPath():"";
    }


    /**
     * 获取当前乐谱view
     * @param position
     * @return
     */
    public ScoreView getScoreView(int position){
        String docId = getScoreDocId(position);
        return mScoreViewHashMap.get(docId);
    }
    /**
     * 重新加载乐谱
     *
     * @param position
     */
    public void reloadScore(final int position) {
        // If no view is cached, this builds one with the same two listeners and caches it, without
        // adding it to the pager. In every case it downloads the image again.
        ScoreView sv=mScoreViewHashMap.get(getScoreDocId(position));
        if(sv==null){
            sv=new ScoreView(this.context);
            sv.setOnReloadListener(new ScoreView.OnReloadListener() {
                @Override
                public void onReload() {
                    reloadScore(position);
                }
            });
            //注册滚动回调，转发给上层
            sv.setOnScoreScrollListener(new ScoreView.OnScoreScrollListener() {
                @Override
                public void onScoreScroll(float yp) {
                    if (mOnScoreScrollChangeListener != null) {
                        mOnScoreScrollChangeListener.onScoreScroll(yp);
                    }
                }
            });
            mScoreViewHashMap.put(getScoreDocId(position),sv);
        }
        loadScoreFile(position,sv);
    }


    public SketchData getSketchData(int position){
        String docid=getScoreDocId(position);
        ScoreView sv=mScoreViewHashMap.get(docid);
        // Returns null when no view exists for the page.
        return sv!=null?sv.getScoreSketchData():null;
    }

    /**
     * 子页面收到新的画笔事件时候，往对应的涂鸦里面添加路径
     * @param docid
     * @param strokeRecord
     */
    public void addScoreRecord(String docid,StrokeRecord strokeRecord){
        // If there is no view yet, the record is queued in order so it can be replayed when the
        // page is created.
        ScoreView sv=mScoreViewHashMap.get(docid);
        if(sv!=null){
            sv.addScoreStrokeRecode(strokeRecord);
        }else{
            MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->addScoreRecord 绘制事件没有找到目标view:"+docid);
            ArrayList<StrokeRecord> dataList=new ArrayList<>();
            //如果之前存在过的画笔事件，就把他拿出来
            if(mScaleSketchViewEventList.containsKey(docid)){
                // The cast holds because this method is the only writer to the map, and it always
                // stores an `ArrayList`.
                dataList=(ArrayList<StrokeRecord>)mScaleSketchViewEventList.get(docid);
            }
            //把本次事件添加到队列里面
            dataList.add(strokeRecord);
            mScaleSketchViewEventList.put(docid,dataList);
        }
    }



    /**
     * 恢复历史记录，一个一个进行恢复
     * @param docid
     * @param scaleSketchView
     */
    private void resumeSketchDataList(String docid,ScaleSketchView scaleSketchView){
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->resumeSketchDataList "+docid);
        if(mScaleSketchViewEventList.containsKey(docid)){
            // Removing the list before replaying makes sure the records are applied only once.
            List<StrokeRecord> list= mScaleSketchViewEventList.remove(docid);
            for(StrokeRecord strokeRecord:list) {
                scaleSketchView.addStrokeRecord(strokeRecord);
            }
        }
    }


    /**
     * 删除一条画笔记录，根据发送者和docid
     * @param uid
     * @param docid
     * @param sq
     */
    public void deleteScoreRecord(long uid,String docid,int sq){
        // Does nothing when no view is cached for the docId.
        ScoreView sv=mScoreViewHashMap.get(docid);
        if(sv!=null){
            sv.deleteScoreStrokeRecord(uid,sq);
        }
    }

    /**
     * Like deletion, this does nothing for a docId with no cached view.
     */
    public void clearScoreRecord(String docId){
        ScoreView sv=mScoreViewHashMap.get(docId);
        if(sv!=null){
            sv.clearStrokeCache();
        }
    }

    /**
     * 获取协议文件
     * @param liveId
     * @param currSongid
     */
    public static File getWhiteBoardProtocolFile(String liveId,long currSongid,LessonScoreAdapter lessonScoreAdapter){
        // The adapter may be null. In that case only files already on disk under the live id are
        // merged.
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->getWhiteBoardProtocolFile 获取协议文件 id = "+liveId+",songid = "+currSongid);
        //首先保存一下当前谱面数据
        if(lessonScoreAdapter!=null) {
            lessonScoreAdapter.saveSketchDataToWbFile(liveId, currSongid);
        }
        //把已经存储的所有乐谱的数据组合起来
        JSONObject allFilesJson=new JSONObject();
        //找到白板数据目录
        String sketchDataFileFolder = WbUtil.getSketchDataFileFolder(AppHolder.getApplication(),liveId);
        File folderFile = new File(sketchDataFileFolder);
        // `listFiles` returns null when the folder is missing, which results in an empty JSON
        // object being written.
        File[] files=folderFile.listFiles();
        if(files!=null) {
            for (File file : files) {
                String stringFromFile = WbUtil.readStringFromFile(file.getAbsolutePath());
                // Each file is read as a JSON object keyed by docId. A docId found in several
                // files keeps the value from the last one iterated.
                JSONObject fileJsonObject = JSON.parseObject(stringFromFile);
                Set<Map.Entry<String, Object>> docIdEntries = fileJsonObject.entrySet();
                for(Map.Entry<String, Object> docIdEntry:docIdEntries){
                    allFilesJson.put(docIdEntry.getKey(),docIdEntry.getValue());
                }
            }
        }
        //计算一个文件路径，还是文件夹路径+时间戳
        String path=WbUtil.getSketchDataTemp(AppHolder.getApplication())+ File.separator+System.currentTimeMillis();
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->getWhiteBoardProtocolFile 协议文件:"+path);
        // The merged JSON is written to a new file named by the current time in milliseconds under
        // the temp folder, and that file is returned.
        return WbUtil.saveStringToFile(allFilesJson.toString(), path);
    }


    /**
     * 保存当前谱面的涂鸦数据到本地
     * @param liveId
     * @param songId
     */
    public File saveSketchDataToWbFile(String liveId, long songId) {
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->saveSketchDataToWbFile 保存白板数据到本地 id = "+liveId+",songid = "+songId);
        Iterator<Map.Entry<String, ScoreView>> iterator=mScoreViewHashMap.entrySet().iterator();
        //把这首歌的乐谱上面的所有涂鸦view全部拿出来
        HashMap<String,ScaleSketchView> scaleViewListOfTheSong=new HashMap<>();
        // Example: for song id 12, the docIds "12_0" and "12_3" match, but "123_0" does not,
        // because the underscore must follow the id.
        while (iterator.hasNext()){
            Map.Entry<String,ScoreView> next=iterator.next();
            String docId=next.getKey();
            ScoreView view=next.getValue();
            // Selects views by docId prefix, that is, the pages whose docId begins with the song
            // id text followed by "_".
            if(docId.startsWith(songId+"_")){
                scaleViewListOfTheSong.put(docId,view.getScoreView());
            }
        }
        // The map may be empty when no page of this song has been instantiated.
        return WbUtil.saveSketchDataToWbFile(liveId, songId, scaleViewListOfTheSong);
    }



    /**
     * 设置音乐乐谱数据
     * @param musicScores
     */
    public void setMusicScores(List<MusicResourceResponse> musicScores) {
        // Cached views and queued strokes are kept here. Their docIds still name positions, so a
        // new list can pair them with different songs.
        this.musicScores = musicScores;
        this.notifyDataSetChanged();
    }

    /**
     * Only the view cache is emptied; queued strokes remain. The next `instantiateItem` for each
     * page builds a fresh view and downloads its image again.
     */
    public void clearCache() {
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->clearCache 清除缓存的白板view");
        //清除缓存的乐谱view
        this.mScoreViewHashMap.clear();
    }

    /**
     * 重新加载白板数据
     * @param id
     * @param currSongId
     */
    public void loadCache(Long id, long currSongId) {
        MLog.d("TAG_LIVE_WB", "LessonScoreAdapter->loadCache 切换曲谱后，加载本地缓存id = "+id+",songid = "+currSongId);
        // The live id is turned into a string to build the path, and loading is left to `WbUtil`.
        // This adapter's maps are not touched.
        String wbPath=WbUtil.getSketchDataFilePath(AppHolder.getApplication(),String.valueOf(id),currSongId);
        WbUtil.loadWbSketchData(wbPath);
    }

    /**
     * 清除画笔view
     */
    public void clearView(){
        // Strokes are cleared on every cached view, but the views themselves stay cached.
        Iterator<Map.Entry<String, ScoreView>> entryIterator=mScoreViewHashMap.entrySet().iterator();
        while (entryIterator.hasNext()){
            Map.Entry<String, ScoreView> stringScaleSketchViewEntry = entryIterator.next();
            stringScaleSketchViewEntry.getValue().clearStrokeCache();
        }
    }

    /**
     * 加载乐谱图片
     */
    private void loadScoreFile(final int position,final ScoreView sv) {
        MusicResourceResponse musicResourceResponse = musicScores.get(position);
        // The cache file takes the docId as its name, so each page position has its own image
        // file.
        final String fileName=getScoreDocId(position);
        okDownloadHelper.download(context, musicResourceResponse.getResourcePath(), WbUtil.getScoreImageCachePath(context), fileName, new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String folderPath, String name) {
                MLog.d("TAG_STUDENT", "score file loadSuccess, path is " + folderPath + File.separator + fileName);
                String path=folderPath + File.separator + fileName;
                // The path is built from `folderPath` and the docId, not from the `name` argument.
                sv.setScoreViewPath(path);
            }

            @Override
            public void loadFailure(String folderPath, String msg) {
                // On failure, the path is emptied and any file at the target path is deleted. A
                // later `reloadScore` then downloads the image fresh.
                sv.setScoreViewPath("");
                String path=folderPath + File.separator + fileName;
                new File(path).delete();
                MLog.d("TAG_STUDENT", msg + ",score file loadFailure, path is " + folderPath + File.separator + fileName);
                ToastUtil.showErrorToast("加载乐谱失败，请更换乐谱重试");
            }
        }, context);
    }


}
