/*
 * Loads one music track by id and shows its score pictures in an inner waterfall list, then can
 * auto-scroll that list at a chosen pace until its last row reaches the bottom. The data provider
 * puts picScoreId into the query and calls the track manager with the callback field that
 * initCallBack sets. On success that callback hands the response to the info listener and the
 * inner fragment, keeps it in mData, posts a PicScoreDataEvent and sends an analytics event built
 * from the track info. start adds a scroll listener that keeps isBottom current and starts a
 * long-running ValueAnimator whose frames drive the scrolling; stop and onDestroyView cancel that
 * animator.
 */
package com.beltetor.solo.plugin.score.score.pic;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.score.pic.event.PicScoreDataEvent;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

public class PicScoreFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Sent as the query's musicId; it stays -1 unless setPicScoreId is called before the data
     * provider runs.
     */
    private long picScoreId = -1;
    private PicScoreInnerFragment picScoreInnerFragment;

    private MusicTrackManager musicTrackManager = new MusicTrackManager();
    private MusicTrackQuery musicTrackQuery = new MusicTrackQuery();
    private OkHttpRequestCallBack<MusicTrackResponse> queryMusicTrackByIdCallback;
    private PicScoreInfoListener picScoreInfoListener;

    /**
     * Last non-null response from a successful load, exposed through getmData.
     */
    private MusicTrackResponse mData;
    private RecyclerView mRecycleView;

    /**
     * Told when auto-scroll reaches the bottom; may be null.
     */
    private OnPlayListener onPlayLis;

    @Override
    protected WaterfallListFragment createFragment() {
        // The created inner fragment is kept so the load callback can feed it; subclasses change
        // the list by overriding getInnerFragment.
        picScoreInnerFragment = getInnerFragment();
        // One track response fills the whole list and loadMoreDataProvider does nothing, so the
        // all-loaded footer is turned off.
        picScoreInnerFragment.setShowAllLoadedFooter(false);
        return picScoreInnerFragment;
    }

    protected PicScoreInnerFragment getInnerFragment() {
        return new PicScoreInnerFragment();
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // The id is copied in on every load, so a later setPicScoreId call takes effect on
                // the next refresh.
                musicTrackQuery.musicId = picScoreId;
                musicTrackManager.queryMusicTrackById(AppHolder.getApplication(), musicTrackQuery, queryMusicTrackByIdCallback, getActivity());
            }

            // Left empty, so the list never pages in more than the single track response.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    protected void initQuery() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initData();
    }

    /**
     * Written by judgeIsBottom from scroll callbacks and read on every animator frame; true ends
     * the auto-scroll.
     */
    boolean isBottom;

    /**
     * Counts as bottom only when the last laid-out child is the adapter's final item and its
     * bottom edge sits exactly on the list's inner bottom. Example: height 1000 and bottom padding
     * 20 give 980; a last child at position itemCount-1 with bottom 980 gives true, while bottom
     * 981 or an earlier position gives false.
     */
    private void judgeIsBottom(RecyclerView recyclerView) {
        View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
        // With no laid-out child, isBottom keeps its previous value.
        if (lastChild == null) {
            return;
        }
        int lastChildBottom = lastChild.getBottom();
        int recyclerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);

        //通过这个lastChildView得到这个view当前的position值
        isBottom = lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1;
    }

    /**
     * 初始化网络请求的回调操作，成功或者失败
     */
    @Override
    public void initCallBack() {
        queryMusicTrackByIdCallback = new OkHttpRequestCallBack<MusicTrackResponse>() {
            @Override
            public void onBizSuccess(final MusicTrackResponse data) {
                // The listener and the inner fragment receive the response even when it is null.
                if (picScoreInfoListener != null) {
                    picScoreInfoListener.onPicInfo(data);
                }

                if (picScoreInnerFragment != null) {
                    picScoreInnerFragment.receiveData(data, true, true);
                }

                //发送事件通知
                if (data != null) {
                    mData = data;
                    PicScoreDataEvent event = new PicScoreDataEvent(data);
                    EventBusUtil.post(event);
                }
                loadFinish();

                MusicInfoResponse musicInfoResponse = data != null ? data.getMusicInfoResponse() : null;

                if (musicInfoResponse != null) {
                    List<String> instrumentTags = musicInfoResponse.getInstrumentTags();
                    // Instrument tags are joined with commas, e.g. [piano, guitar] becomes
                    // "piano,guitar"; when ListUtils reports the list empty the string stays
                    // empty.
                    StringBuffer buffer = new StringBuffer();
                    if (ListUtils.isNotEmpty(instrumentTags)) {
                        for (int i = 0; i < instrumentTags.size(); i++) {
                            if (i != 0) {
                                buffer.append(",");

                            }
                            buffer.append(instrumentTags.get(i));
                        }
                    }
                    //乐器|名称|歌手|文件类型
                    AnalyzeUtil.sendEvent(getContext(), EventDesc.PLAY_MUSIC,
                            "INSTRUMENTATION", buffer.toString(),
                            "MUSIC_SCORE_NAME", musicInfoResponse.getTitle(),
                            "MUSIC_SINGER", musicInfoResponse.getSinger(),
                            "MUSIC_FILE_TYPE", musicInfoResponse.getFileType());
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // A business failure hides the progress indicator, while a system failure is left
                // entirely to the base callback.
                hideProgress();
            }

            @Override
            public void onSystemFailure(String requestUrl, String message) {
                super.onSystemFailure(requestUrl, message);
            }
        };
        queryMusicTrackByIdCallback.setCacheResult(true);
    }


    /**
     * Needs the view to exist, because it reads the RecyclerView at once. Each call adds a further
     * scroll listener and creates a new animator.
     */
    public void start(int speed, OnPlayListener lis) {
        this.onPlayLis = lis;
        setSpeed(speed);

        mRecycleView = getRecycleView();
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                judgeIsBottom(recyclerView);
            }
        });

        // The values 0 to 100 are ignored; with a duration of Integer.MAX_VALUE milliseconds
        // (about 24.8 days) the animator effectively ticks once per frame until cancelled.
        valueAnimator = ValueAnimator.ofInt(100);
        valueAnimator.setDuration(Integer.MAX_VALUE);//实现循环（运行时间取最大值）
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Every SPEED-th frame scrolls DISTANCE pixels: with SPEED 50 and DISTANCE 1 at 60
                // frames per second the list moves about 1.2 pixels per second.
                if (!isBottom) {
                    count++;
                    if (count >= SPEED) {
                        count = 0;
                        getRecycleView().scrollBy(0, DISTANCE);
                    }
                } else {
                    // Once the bottom is reached the animator stops itself and the play listener
                    // is told the score has finished.
                    animation.cancel();
                    if (onPlayLis != null)
                        onPlayLis.finish();
                }
            }
        });
        valueAnimator.start();
    }

    public MusicTrackResponse getmData() {
        return mData;
    }

    ValueAnimator valueAnimator;


    /**
     * Pixels scrolled per step.
     */
    int DISTANCE = 1;
    /**
     * Frames counted since the last scroll step; reset to 0 at each step.
     */
    int count = 0;
    int SPEED = 50;//滚动速度（值越大越慢）

    public void setSpeed(int speed) {
        SPEED = speed;
    }

    /**
     * Only valid after start has created the animator.
     */
    public void stop() {
        valueAnimator.cancel();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down so the animator stops scrolling a detached list.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroyView();
    }


    public void setPicScoreId(long picScoreId) {
        this.picScoreId = picScoreId;
    }

    public void setPicScoreInfoListener(PicScoreInfoListener picScoreInfoListener) {
        this.picScoreInfoListener = picScoreInfoListener;
    }

    public interface PicScoreInfoListener {
        void onPicInfo(MusicTrackResponse musicTrackResponse);
    }

    public interface OnPlayListener {
        void finish();
    }
}
