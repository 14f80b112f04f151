/*
 * Shows the first score page: a pull-to-refresh frame around a child waterfall list
 * (MusicTracksPageInnerFragment) and a scroll-to-top button. onCreateView creates the query,
 * attaches or reuses the child list, builds the two network callbacks and fires the first detail
 * request. It then wires pull-to-refresh, sends an analytics event and registers the page for ad
 * data. The child asks for data through a DataProvider: a full reload fetches the detail response
 * and load-more fetches further hot tracks. Both share musicTrackQuery, whose cursor advances by
 * MUSIC_SIZE after each successful page. The button fades in and out with the list's scroll
 * direction.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.BaseListFragment;

import java.util.List;

@Description(name = "【曲谱】曲谱专区页")
public class MusicTrackPageFragment extends TuoFragment implements View.OnClickListener {


    private SwipeRefreshLayout mPtrFrame;
    private Button btnScrollTop;
    private MusicTrackQuery musicTrackQuery;
    /**
     * Page size for every request: it is sent as musicSize and steps the cursor, and a load-more
     * that returns fewer items than this is treated as the last page.
     */
    private static int MUSIC_SIZE = 20;
    private OkHttpRequestCallBack<MusicTrackPageDetailResponse> detailCallback;
    private OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> musicWaterfallCallback;
    private MusicTracksPageInnerFragment musicTracksPageInnerFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.activity_music_track_page, null);
        // Order matters: init creates musicTrackQuery and the button that later steps use, and
        // initCallback's first request needs the query. The provider set in initFragment reads
        // detailCallback and musicWaterfallCallback only when it runs.
        init(view);
        initFragment();
        initCallback();
        initPtr(view);
        AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_music_002, "入口页面", AnalyzeUtil.pathFilter("发现页", "曲谱专区-热门曲谱", "曲谱专区-最近浏览"));
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBannerName(getDescription()), getDescription(), 1);
        return view;
    }

    private void initFragment() {
        // After recreation the child fragment manager has already restored the inner list, so it
        // is reused instead of adding a second one on top.
        Object restored = getChildFragmentManager().findFragmentById(R.id.frg_music_page);
        musicTracksPageInnerFragment = restored instanceof MusicTracksPageInnerFragment
                ? (MusicTracksPageInnerFragment) restored : new MusicTracksPageInnerFragment();
        musicTracksPageInnerFragment.setDescription(getDescription());
        // Only a newly created child is added; a restored child is already in its container.
        if (restored != musicTracksPageInnerFragment) {
            getChildFragmentManager().beginTransaction().add(R.id.frg_music_page, musicTracksPageInnerFragment).commit();
        }
        // Runs the pending add right away, so the child is attached before setDataProvider and
        // later calls reach it.
        getChildFragmentManager().executePendingTransactions();
        musicTracksPageInnerFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // On a full reload the cursor resets to 0 and offset becomes cursor + page size (0
                // + 20 = 20), so the reload starts again from the top of the list.
                musicTrackQuery.userId = AccountManager.getInstance().getUserId();
                musicTrackQuery.musicSize = MUSIC_SIZE;
                musicTrackQuery.cursor = 0;
                musicTrackQuery.offset = musicTrackQuery.cursor + MUSIC_SIZE;
                MusicTrackManager.getInstance().getMusicTrackPageDetail(getActivity(), musicTrackQuery, detailCallback, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more sends the query as the last success left it, so its cursor already
                // points past the rows that were loaded.
                MusicTrackManager.getInstance().getMusicPageDetailWaterfall(getActivity(), musicTrackQuery, musicWaterfallCallback, getActivity());
            }
        });
    }

    private void initPtr(View view) {
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the reload's response arrives.
                musicTracksPageInnerFragment.initData();
                mPtrFrame.setRefreshing(false);
            }
        });
    }

    private void initCallback() {
        detailCallback = new OkHttpRequestCallBack<MusicTrackPageDetailResponse>() {
            @Override
            public void onBizSuccess(MusicTrackPageDetailResponse data) {
                // The detail data goes in as a fresh first page that is not flagged as last.
                // Scroll callbacks are then attached, the footer is switched to loading for
                // further pages, and the cursor steps from 0 to 20.
                musicTracksPageInnerFragment.receiveData(data, true, false);
                initScroll();
                musicTracksPageInnerFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                musicTrackQuery.cursor += MUSIC_SIZE;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };
        musicWaterfallCallback = new OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>>() {
            @Override
            public void onBizSuccess(List<NewWaterfallBaseLayout<HotMusicResponse>> data) {
                // The cursor advances before the hand-off (20 to 40). A page shorter than
                // MUSIC_SIZE, say 12 items, is flagged as the last one.
                musicTrackQuery.cursor += MUSIC_SIZE;
                musicTracksPageInnerFragment.receiveData(data, false, data.size() < MUSIC_SIZE);
            }

        };
        musicWaterfallCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // The loading-more flag is cleared through the after-callback hook rather than in
                // onBizSuccess, so clearing it is not tied to the success path.
                musicTracksPageInnerFragment.setLoadingMore(false);
            }
        });
        // On the first load, unlike in initDataProvider, the cursor is not reset, and offset is
        // set to MUSIC_SIZE (20).
        musicTrackQuery.userId = AccountManager.getInstance().getUserId();
        musicTrackQuery.musicSize = MUSIC_SIZE;
        musicTrackQuery.offset = MUSIC_SIZE;
        MusicTrackManager.getInstance().getMusicTrackPageDetail(getActivity(), musicTrackQuery, detailCallback, getActivity());
    }

    private void init(View view) {
        musicTrackQuery = new MusicTrackQuery();
        btnScrollTop = (Button) view.findViewById(R.id.btn_scroll_top);
        btnScrollTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnScrollTop) {
            // Jumps the child list to its first item and hides the button without a fade.
            musicTracksPageInnerFragment.getRecyclerView().scrollToPosition(0);
            btnScrollTop.setVisibility(View.GONE);
        }
    }

    public void showSortView(final View view, float startAlpha, final float endAlpha) {
        AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a fade that ends at alpha 1 leaves the view visible; any other end value
                // hides it once the fade finishes.
                view.setVisibility(endAlpha == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    private void initScroll() {
        musicTracksPageInnerFragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // At the very top of the list the button fades out.
                if (scrollY == 0) {
                    showSortView(btnScrollTop, 1, 0f);
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // DOWN shows the button if it is hidden and UP hides it if it is shown; the
                // visibility checks keep a fade from replaying on a button that is already in the
                // target state.
                if (scrollState == ScrollState.DOWN) {
                    if (btnScrollTop.getVisibility() == View.GONE) {
                        showSortView(btnScrollTop, 0, 1);
                    }
                } else if (scrollState == ScrollState.UP) {
                    if (btnScrollTop.getVisibility() == View.VISIBLE) {
                        showSortView(btnScrollTop, 1, 0);
                    }
                }
            }
        });
    }

}
