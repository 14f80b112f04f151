/*
 * Sends the app's music-score and music-track requests and turns their JSON replies into typed
 * results. Each call builds its URL through ResStringUtil and passes it to OkHttpUtils.sendAsync
 * with an HTTP verb, an optional body, the caller's callback, a cancel tag and either a
 * TypeReference or a JSONParser that shapes the reply into a TuoResult. Callers get the shared
 * object through getInstance; addMusicScore is static and reaches OkHttpUtils itself. The two
 * custom parsers keep only waterfall items whose dataType is "16" and re-read each item's data as
 * a HotMusicResponse before the callback sees it.
 */
package com.beltetor.solo.plugin.score.learn;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.JSONParser;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.plugin.score.upload.ScoreCreateRequest;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreHttpManager {
    /**
     * Declared volatile so that, under the double-checked locking in getInstance, another thread
     * can never see a reference to a half-built object.
     */
    private static volatile ScoreHttpManager instance;
    /**
     * Set once when the singleton is built and shared by every instance method; the static
     * addMusicScore cannot use it and calls OkHttpUtils.getInstance() itself.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    /**
     * The outer null check skips the lock once the instance exists; the second check inside the
     * lock stops two threads that both passed the first check from each creating an object.
     */
    public static ScoreHttpManager getInstance() {
        if (instance == null) {
            synchronized (ScoreHttpManager.class) {
                if (instance == null) {
                    instance = new ScoreHttpManager();
                }
            }
        }
        return instance;
    }

    public void getMusicScore(Context context, int pageNo, int pageSize, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>> callBack, Object cancelTag) {
        // Page number and size go straight into the URL, and the reply is read as a paginated list
        // of MusicWaterfallResponse.
        String url = ResStringUtil.getLearnMusicMyMusic(pageNo, pageSize);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.getMusicWaterfallResponseList);
    }

    public void deleteMusicScore(Context context, long musicId, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        // Embeds the current user's id from AccountManager and the given music id in the path;
        // Locale.US keeps the %d digits ASCII on any device locale, so user 7 and music 42 give
        // "/api/v1.0/users/7/invalidMusic/42" after the server base.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/invalidMusic/%d", AccountManager.getInstance().getUserId(), musicId)).toString();
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    //收藏曲谱课
    public void doFavouriteMusicTrack(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.doFavoriteMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("POST", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    //取消收藏曲谱课
    public void cancelFavouriteMusicTrack(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.cancelFavoriteMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    //查询单个曲谱课
    public void queryMusicTrackById(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.queryMusicTrackById(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.queryMusicTrackByIdTypeReference);
    }

    //查看收藏曲谱课列表
    public void queryFavoriteMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryFavoriteMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    //查看所有收藏的和用户自己创建的曲谱课
    public void queryFavoriteAndUploadMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryFavoriteAndUploadMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    //查看单曲详细页面
    public void getMusicTrackPageDetail(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<MusicTrackPageDetailResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicPageDetail(ctx, baseQuery);
        // Passes singleMusicTrackRespPaser rather than a plain type reference, so the hot-music
        // list is filtered and retyped before the callback receives the result.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleMusicTrackRespPaser);
    }

    //查看单曲跟练，相关推荐，更多曲谱课
    public void getMusicPageDetailWaterfall(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicPageDetailWaterfall(ctx, baseQuery);
        // Uses waterfallMusicTrackRespPaser, so the callback receives only the items of dataType
        // "16", with their data already converted to HotMusicResponse.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, waterfallMusicTrackRespPaser);
    }

    //我的上传曲谱课
    public void queryMineUploadMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryMineUploadMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    //删除我的上传曲谱课
    public void deleteMineUploadMusicTrack(Context ctx, long id, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.deleteMineUploadMusicTrack(ctx, id);
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, deleteMineUploadMusicTrackResponse);
    }


    /**
     * Static and sent with a null cancel tag, so this POST cannot be cancelled by tag like the
     * other calls; the request object is sent as the body.
     */
    public static final void addMusicScore(Context context, ScoreCreateRequest request, OkHttpRequestCallBack<MusicWaterfallResponse> callBack) {
        String url = ResStringUtil.getAddPicScore(context);
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, addPicScore);
    }

    //获取筛选条件
    public void getMusicConfInfo(Context ctx, OkHttpRequestCallBack<MusicConfInfoResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicConfInfo(ctx);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicConfInfoResponse);
    }

    //删除无效曲谱
    public void deleteInvalidMusic(Context ctx, Long musicId, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.deleteInvalidMusic(musicId);
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * The anonymous TypeReference subclass keeps the full generic type TuoResult<Void> at runtime,
     * which fastjson needs in order to rebuild the result despite type erasure.
     */
    public final static TypeReference<TuoResult<Void>> deleteMineUploadMusicTrackResponse = new TypeReference<TuoResult<Void>>() {
    };

    /**
     * Same pattern, letting fastjson produce TuoResult<MusicWaterfallResponse> for the upload
     * reply.
     */
    public static final TypeReference<TuoResult<MusicWaterfallResponse>> addPicScore = new TypeReference<TuoResult<MusicWaterfallResponse>>() {
    };

    //查询单曲详细页面的Parser
    public JSONParser singleMusicTrackRespPaser = new JSONParser() {
        @Override
        public TuoResult parse(String jsonStr) {
            // Assumes the parsed result and its res are non-null; every later step dereferences
            // result.getRes().
            TuoResult<MusicTrackPageDetailResponse> result = JSON.parseObject(jsonStr, TypeReferenceList.getMusicTrackPageDetailResponse);
            // A fresh response object is filled and then swapped into result, so fields of the
            // parsed res that are not copied here are dropped.
            MusicTrackPageDetailResponse response = new MusicTrackPageDetailResponse();

            //Banner与曲谱无关，直接赋值
            response.setBannerResponseList(result.getRes().getBannerResponseList());
            response.setMusicWaterfallResponseList(result.getRes().getMusicWaterfallResponseList());

            // Always ends up non-null: it stays empty when the server list is null or empty or
            // holds no type-"16" items.
            ArrayList<NewWaterfallBaseLayout<HotMusicResponse>> hotList = new ArrayList<>();
            if (ListUtils.isNotEmpty(result.getRes().getHotMusicResponseList())) {
                for (int i = 0; i < result.getRes().getHotMusicResponseList().size(); i++) {
                    NewWaterfallBaseLayout<HotMusicResponse> musicTrackResponse = result.getRes().getHotMusicResponseList().get(i);
                    String finalType = musicTrackResponse.getDataType();
                    // A switch on a String throws NullPointerException when dataType is null;
                    // items of any type other than "16" fall through and are left out of hotList.
                    switch (finalType) {
                        case "16":
                            // The generic parse leaves data in whatever form fastjson chose, so it
                            // is written back to JSON and read again as a HotMusicResponse; the
                            // item is updated in place and then kept.
                            HotMusicResponse hotMusicResponse = JSON.parseObject(JSON.toJSONString(musicTrackResponse.getData()), HotMusicResponse.class);
                            musicTrackResponse.setData(hotMusicResponse);
                            hotList.add(musicTrackResponse);
                            break;
                    }
                }
            }
            response.setHotMusicResponseList(hotList);
            // Only res is replaced; the other fields parsed into result are returned unchanged.
            result.setRes(response);
            return result;
        }
    };

    //查看单曲跟练。相关推荐，更多曲谱课 Parser
    public JSONParser waterfallMusicTrackRespPaser = new JSONParser() {
        @Override
        public TuoResult parse(String jsonStr) {
            // Items are filtered in their original order; for example, dataTypes ["16", "5", "16"]
            // give a two-item list holding the first and third items.
            TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>> result = JSON.parseObject(jsonStr, TypeReferenceList.getMusicPageDetailWaterfall);
            List<NewWaterfallBaseLayout<HotMusicResponse>> hotList = new ArrayList<>();
            if (ListUtils.isNotEmpty(result.getRes())) {
                for (int i = 0; i < result.getRes().size(); i++) {
                    NewWaterfallBaseLayout<HotMusicResponse> musicTrackResponse = result.getRes().get(i);
                    String finalType = musicTrackResponse.getDataType();
                    switch (finalType) {
                        case "16":
                            HotMusicResponse hotMusicResponse = JSON.parseObject(JSON.toJSONString(musicTrackResponse.getData()), HotMusicResponse.class);
                            musicTrackResponse.setData(hotMusicResponse);
                            hotList.add(musicTrackResponse);
                            break;
                    }
                }
            }
            // The filtered list replaces res, so an empty or null server list reaches the callback
            // as an empty list rather than null.
            result.setRes(hotList);
            return result;
        }
    };

}
