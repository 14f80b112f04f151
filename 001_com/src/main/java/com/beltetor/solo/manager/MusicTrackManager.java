/*
 * Builds the URL for each music track request through ResStringUtil and passes it to the shared
 * OkHttpUtils sendAsync, which reports the outcome to the caller's OkHttpRequestCallBack under the
 * given cancel tag. Most calls supply a TypeReference so the TuoResult envelope can be
 * deserialized to the right generic type. The two page-detail calls instead supply JSONParser
 * instances that rebuild the payload, keeping only waterfall items of data type "16" and turning
 * their loosely typed data into HotMusicResponse objects. One lazily created instance is handed
 * out by getInstance, although the public constructor also allows separate instances.
 */
package com.beltetor.solo.manager;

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
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicTrackManager {
    /**
     * Marked volatile so that, under double-checked locking, another thread cannot see a reference
     * to a partly constructed manager.
     */
    public static volatile MusicTrackManager instance;

    /**
     * The anonymous subclass keeps the full generic type at runtime, so fastjson can deserialize
     * TuoResult<Void>; both deleteMineUploadMusicTrack and deleteMyMusicScore use it.
     */
    public static final TypeReference<TuoResult<Void>> deleteMineUploadMusicTrackResponse = new TypeReference<TuoResult<Void>>() {
    };
    public final static TypeReference<TuoResult<MusicWaterfallResponse>> addPicScore = new TypeReference<TuoResult<MusicWaterfallResponse>>() {
    };
    /**
     * Used only by querySimpleMusicTrackById to read the envelope's payload as MusicInfoResponse.
     */
    public final static TypeReference<TuoResult<MusicInfoResponse>> querySimpleMusicTrackByIdTypeReference = new TypeReference<TuoResult<MusicInfoResponse>>() {
    };

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating a manager.
     */
    public static MusicTrackManager getInstance() {
        if (instance == null) {
            synchronized (MusicTrackManager.class) {
                if (instance == null) {
                    instance = new MusicTrackManager();
                }
            }
        }
        return instance;
    }

    private OkHttpUtils okHttpUtils;

    public MusicTrackManager() {
        // Every manager sends through the library's shared OkHttpUtils instance rather than its
        // own client.
        okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * Parses the page-detail response and rebuilds its hot music list so that callers receive
     * typed HotMusicResponse data instead of generic JSON objects.
     */
    public JSONParser singleMusicTrackRespPaser = new JSONParser() {
        @Override
        public TuoResult parse(String jsonStr) {
            TuoResult<MusicTrackPageDetailResponse> result = JSON.parseObject(jsonStr, TypeReferenceList.getMusicTrackPageDetailResponse);
            // With no payload, the envelope goes back exactly as parsed and nothing is rebuilt.
            if (result.getRes() == null) {
                return result;
            }
            // Banner and waterfall lists are copied over unchanged, and only the hot music list is
            // rebuilt.
            MusicTrackPageDetailResponse response = new MusicTrackPageDetailResponse();
            response.setBannerResponseList(result.getRes().getBannerResponseList());
            response.setMusicWaterfallResponseList(result.getRes().getMusicWaterfallResponseList());

            // Starts empty, so a null or empty hot music list from the server reaches the caller
            // as an empty list, not null.
            ArrayList<NewWaterfallBaseLayout<HotMusicResponse>> list = new ArrayList<>();
            if(ListUtils.isNotEmpty(result.getRes().getHotMusicResponseList())){
                for (int i = 0; i < result.getRes().getHotMusicResponseList().size(); i++) {
                    // The raw cast is needed because the parsed list elements are not yet typed as
                    // layouts holding HotMusicResponse.
                    NewWaterfallBaseLayout<HotMusicResponse> baseLayout = (NewWaterfallBaseLayout) result.getRes().getHotMusicResponseList().get(i);
                        String type = baseLayout.getDataType();
                        // dataType must be non-null, since switching on a null String throws
                        // NullPointerException.
                        switch (type) {
                            // Only type "16" items are kept and all others are dropped, so items
                            // typed "16", "3", "16" give a list of two.
                            case "16":
                                // Writing the generic data back to a JSON string and parsing it as
                                // HotMusicResponse converts whatever object fastjson produced into
                                // the concrete class.
                                HotMusicResponse hotMusicResponse = JSON.parseObject(JSON.toJSONString(baseLayout.getData()), HotMusicResponse.class);
                                baseLayout.setData(hotMusicResponse);
                                list.add(baseLayout);
                                break;
                        }
                }
            }
            response.setHotMusicResponseList(list);
            // Replacing res means the callback receives the rebuilt response in place of the
            // parsed one.
            result.setRes(response);
            return result;
        }
    };

    /**
     * Applies the same type "16" filtering to the waterfall endpoint, whose payload is the layout
     * list itself.
     */
    public JSONParser waterfallMusicTrackRespPaser = new JSONParser() {

        @Override
        public TuoResult parse(String jsonStr) {
            TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>> result = JSON.parseObject(jsonStr, TypeReferenceList.getMusicPageDetailWaterfall);
            List<NewWaterfallBaseLayout<HotMusicResponse>> response = new ArrayList<>();
            // Unlike the page-detail parser, a null res is not returned as is: it falls through
            // and becomes an empty list.
            if(ListUtils.isNotEmpty(result.getRes())){
                for (int i = 0; i < result.getRes().size(); i++) {
                    NewWaterfallBaseLayout<HotMusicResponse> baseLayout = result.getRes().get(i);
                    String type = baseLayout.getDataType();
                    switch (type) {
                        case "16":
                            HotMusicResponse hotMusicResponse = JSON.parseObject(JSON.toJSONString(baseLayout.getData()), HotMusicResponse.class);
                            baseLayout.setData(hotMusicResponse);
                            response.add(baseLayout);
                            break;
                    }
                }
            }
            result.setRes(response);
            return result;
        }
    };

    /**
     * POST with no body, so everything identifying the track must be encoded in the URL built from
     * the query.
     */
    public void doFavouriteMusicTrack(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.doFavoriteMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("POST", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void cancelFavouriteMusicTrack(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.cancelFavoriteMusicTrack(ctx, baseQuery);
        // Uses DELETE on the URL built by ResStringUtil.cancelFavoriteMusicTrack, with no body.
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void queryMusicTrackById(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.queryMusicTrackById(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.queryMusicTrackByIdTypeReference);
    }

    public void queryFavoriteMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryFavoriteMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    public void queryFavoriteAndUploadMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryFavoriteAndUploadMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    public void getMusicTrackPageDetail(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<MusicTrackPageDetailResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicPageDetail(ctx, baseQuery);
        // Passes the custom parser instead of a TypeReference, so the payload is rebuilt before
        // the callback sees it.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleMusicTrackRespPaser);
    }

    public void getMusicPageDetailWaterfall(Context ctx, MusicTrackQuery baseQuery, OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicPageDetailWaterfall(ctx, baseQuery);
        // The waterfall parser makes sure the callback gets a list, empty when the server sends
        // none.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, waterfallMusicTrackRespPaser);
    }

    public void queryMineUploadMusicTrack(Context ctx, SearchQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.queryMineUploadMusicTrack(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicTrackResponse);
    }

    public void deleteMineUploadMusicTrack(Context ctx, long musicId, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        // The track id goes into the URL, and the request has no body.
        String url = ResStringUtil.deleteMineUploadMusicTrack(ctx, musicId);
        okHttpUtils.sendAsync("DELETE", url, null, callBack, cancelTag, deleteMineUploadMusicTrackResponse);
    }

    public void deleteMyMusicScore(List<Long> musicId, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        StringBuilder stringBuilder = ResStringUtil.getServerBuilder();
        // Locale.US keeps the user id digits in %d as ASCII whatever the device locale is, and the
        // path is built for the currently signed-in user.
        stringBuilder.append(String.format(Locale.US, "/api/v1.0/users/%d/music/favoriteCancelOrDeleteUpload", AccountManager.getInstance().getUserId()));
        // The list of ids is sent as the request body, unlike the other calls here, which all pass
        // null.
        okHttpUtils.sendAsync("POST", stringBuilder.toString(), musicId, callBack, cancelTag, deleteMineUploadMusicTrackResponse);
    }

    public void getMusicConfInfo(Context context,OkHttpRequestCallBack<MusicConfInfoResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getMusicConfInfo(context);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultMusicConfInfoResponse);
    }

    public void deleteInvalidMusic(Context context, Long musicId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object cancelTag){
        // The URL is built from the id alone.
        String url = ResStringUtil.deleteInvalidMusic(musicId);
        okHttpUtils.sendAsync("DELETE", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }
    public void querySimpleMusicTrackById(Context context,MusicTrackQuery baseQuery,OkHttpRequestCallBack<MusicInfoResponse> callBack, Object cancelTag){
        // Reads the envelope using this class's own querySimpleMusicTrackByIdTypeReference.
        String url=ResStringUtil.querySimpleMusicTrackById(context,baseQuery);
        okHttpUtils.sendAsync("GET",url,null,callBack,cancelTag,querySimpleMusicTrackByIdTypeReference);
    }

}
