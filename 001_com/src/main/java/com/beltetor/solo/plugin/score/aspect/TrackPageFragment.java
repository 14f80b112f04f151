/*
 * Hosts a MusicTracksPageInnerFragment under pull-to-refresh and feeds it from MusicTrackManager
 * through one shared MusicTrackQuery. A refresh resets the query cursor to 0 and fetches the page
 * detail. Each load-more fetches the next waterfall batch with the same query. Both success
 * callbacks push results into the inner fragment and advance the cursor by MUSIC_SIZE. initQuery
 * must create the query before initCallBack runs, and createFragment must create the inner
 * fragment before any response arrives.
 */
package com.beltetor.solo.plugin.score.aspect;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.square.MusicTracksPageInnerFragment;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

@Description(name = "【发现】曲谱")
public class TrackPageFragment extends SingleFragmentWithRefreshFrg{
    private MusicTracksPageInnerFragment musicTracksPageInnerFragment;

    /**
     * Batch size for both requests, and also the threshold that marks the last batch.
     */
    private static int MUSIC_SIZE = 20;
    private MusicTrackQuery musicTrackQuery;

    @Override
    public void initCallBack() {
        // Refresh result: handed over as the first batch and never as the end. The footer is then
        // set back to loading so load-more can follow, and the cursor moves from 0 to 20.
        detailCallback = new OkHttpRequestCallBack<MusicTrackPageDetailResponse>() {

            @Override
            public void onBizSuccess(MusicTrackPageDetailResponse data) {
                musicTracksPageInnerFragment.receiveData(data, true, false);
                musicTracksPageInnerFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                musicTrackQuery.cursor += MUSIC_SIZE;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };
        // Ends the refresh state through loadFinish once the detail request has been handled.
        detailCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        // Load-more result: data is appended and marked as the end when fewer than MUSIC_SIZE
        // items came back. For example, 12 items after cursor 40 moves the cursor to 60 and stops
        // further loading.
        musicWaterfallCallback = new OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>>() {

            @Override
            public void onBizSuccess(List<NewWaterfallBaseLayout<HotMusicResponse>> data) {
                musicTrackQuery.cursor += MUSIC_SIZE;
                musicTracksPageInnerFragment.receiveData(data, false, data.size() < MUSIC_SIZE);
            }
        };
        // Clears the inner fragment's loading-more flag once the batch request has been handled,
        // so a later scroll can start the next load.
        musicWaterfallCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                musicTracksPageInnerFragment.setLoadingMore(false);
            }
        });
        // Depends on musicTrackQuery already existing; initDataProvider sets these values again on
        // every refresh.
        musicTrackQuery.userId = AccountManager.getInstance().getUserId();
        musicTrackQuery.musicSize = MUSIC_SIZE;
        musicTrackQuery.offset = MUSIC_SIZE;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        musicTracksPageInnerFragment = new MusicTracksPageInnerFragment();
        musicTracksPageInnerFragment.initData();
        musicTracksPageInnerFragment.setDescription("【发现】曲谱");
        return musicTracksPageInnerFragment;
    }

    @Override
    protected void initQuery() {
        musicTrackQuery = new MusicTrackQuery();
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Refresh: cursor 0 and offset 20 describe the first batch. The request is skipped
                // while no context is attached.
                musicTrackQuery.userId = AccountManager.getInstance().getUserId();
                musicTrackQuery.musicSize = MUSIC_SIZE;
                musicTrackQuery.cursor = 0;
                musicTrackQuery.offset = musicTrackQuery.cursor + MUSIC_SIZE;

                if (getContext() != null) {
                    MusicTrackManager.getInstance().getMusicTrackPageDetail(getContext(), musicTrackQuery, detailCallback, getContext());
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Reuses the query exactly as the last success left it, so the cursor already
                // points past the loaded items; offset is not touched here.
                if (getContext() != null) {
                    MusicTrackManager.getInstance().getMusicPageDetailWaterfall(getContext(), musicTrackQuery, musicWaterfallCallback, getContext());
                }
            }
        };
    }

    @Override
    protected void initView(View view) {

    }

    private OkHttpRequestCallBack<MusicTrackPageDetailResponse> detailCallback;
    private OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> musicWaterfallCallback;

}
