/*
 * Shows a paged, searchable list of music tracks and hands the one the user picks back to the
 * calling activity. The DataProvider chooses, on every load, between a keyword search and the
 * user's own track list, and both feed pages into the waterfall fragment. The inner fragment's
 * assembly worker turns each received item into a row, with track rows built by the injected score
 * service. A MusicSelectEvent arriving on the event bus ends the screen, putting the chosen track
 * in the result.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.SectionBaseResp;
import com.beltetor.solo.event.MusicSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemMTRImpl;
import com.beltetor.solo.viewholder.SectionViewHolder;

import java.util.ArrayList;

@Description(name = "【交流】帖子-添加曲谱")
public class CommentSelectTrackActivity extends SearchWithRefreshAndActionbarActivity {

    /**
     * Filled by FRouter.inject in the two-argument onCreate. It is static so the static inner
     * fragment can read it without holding an activity reference.
     */
    @Autowired
    static ScoreProviderService scoreProviderService;

    /**
     * Created in beforeInitView and handed to the base class through getSearchQuery; its keywords
     * decide which request the DataProvider sends.
     */
    SearchQuery searchQuery;
    SearchManager searchManager;
    MusicTrackManager musicTrackManager;
    /**
     * Used only for the no-keyword listing; keyword searches use the callback supplied by the base
     * class through getSearchCallback.
     */
    OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> trackCallback;

    @Override
    public String getSearchHint() {
        return "搜索想要添加的曲谱";
    }

    @Override
    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new CommentSelectTrackInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        // Both methods take the same branch: non-blank keywords run a keyword search, otherwise
        // the user's favourite and uploaded tracks are queried.
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A fresh load restarts paging at page 1 with cursor 0. loadMoreDataProvider does
                // not reset, so it relies on the callbacks having advanced pageIndex.
                searchQuery.pageIndex = 1;
                searchQuery.cursor = 0;
                if (StringUtils.isNotBlank(searchQuery.keywords)) {
                    searchManager.getMusicByKeyword(CommentSelectTrackActivity.this, searchQuery, getSearchCallback(), null);
                } else {
                    musicTrackManager.queryFavoriteAndUploadMusicTrack(CommentSelectTrackActivity.this, searchQuery, trackCallback, null);
                }

            }

            @Override
            public void loadMoreDataProvider() {
                if (StringUtils.isNotBlank(searchQuery.keywords)) {
                    searchManager.getMusicByKeyword(CommentSelectTrackActivity.this, searchQuery, getSearchCallback(), null);
                } else {
                    musicTrackManager.queryFavoriteAndUploadMusicTrack(CommentSelectTrackActivity.this, searchQuery, trackCallback, null);
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        FRouter.inject(this);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // A null listener makes the "cancel" text use the default handler, which closes the
        // screen; the back arrow is hidden so only this text closes it.
        setLeftText(getString(R.string.cancel), null).setCenterText("添加曲谱");
        getLeftImage().setVisibility(View.GONE);
        this.searchQuery = new SearchQuery();
        // Carries the current user's id in the query sent by the no-keyword listing.
        searchQuery.userId = AccountManager.getInstance().getUserId();
        searchManager = SearchManager.getInstance();
        musicTrackManager = MusicTrackManager.getInstance();
        trackCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<MusicTrackResponse>> data) {
                // The page is marked as the end when the pagination reports no more pages.
                boolean isEnd;
                if (!data.getPagination().hasMorePages()) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                ArrayList recieveData = data.getPageData();
                // On page 1 a section header is put at index 0, so it shows above the tracks. Its
                // title carries the total count, so a total of 12 reads "我的曲谱 (12)".
                if (baseQuery.pageIndex == 1 && recieveData != null) {
                    SectionBaseResp sectionBaseResp = new SectionBaseResp();
                    sectionBaseResp.setTitle(String.format("我的曲谱 (%d)", data.getPagination().getTotalCount()));
                    recieveData.add(0, sectionBaseResp);
                }
                // The second argument tells the fragment that a first page starts a new list.
                // pageIndex then moves on, so after page 1 arrives the next load-more asks for
                // page 2.
                fragment.receiveData(recieveData, baseQuery.pageIndex == 1, isEnd);
                baseQuery.pageIndex++;
            }
        };
        // Ends the base class's loading state once this request's callback has run.
        trackCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public void onSearch(String search) {
        super.onSearch(search);
    }

    @Override
    public SearchEditText getSearchEditTextView() {
        return super.getSearchEditTextView();
    }

    /**
     * Turns each raw item that the activity delivers into waterfall row data.
     */
    public static class CommentSelectTrackInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {

                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean justInserted, boolean needTip) {
                    // Section headers become SectionViewHolder rows that carry only their title.
                    if (input instanceof SectionBaseResp) {
                        outputs.add(new WaterfallViewDataObject(SectionViewHolder.class, ((SectionBaseResp) input).getTitle()));
                    } else {
                        // Any item that is not a header is cast to MusicTrackResponse; an item of
                        // another type would throw ClassCastException here.
                        MusicTrackResponse musicTrackResponse = (MusicTrackResponse) input;
                        musicTrackResponse.setShowDetails(false);//只展示曲谱名字和作者
                        // When the service is missing, or returns something other than a
                        // WaterfallViewDataObject, the track gets no row at all.
                        if(scoreProviderService!=null) {
                            Object obj = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItemMTRImpl(musicTrackResponse));
                            if (obj != null && obj instanceof WaterfallViewDataObject) {
                                outputs.add((WaterfallViewDataObject)obj);
                            }
                        }
                    }
                }
            };
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for MusicSelectEvent; onDestroy unregisters so the bus stops delivering events
        // to a finished activity.
        EventBusUtil.register(this);
    }

    /**
     * The picked track goes back under the "selectTrack" extra with RESULT_OK, and the activity
     * then closes. This putExtra overload needs MusicTrackResponse to be Parcelable or
     * Serializable.
     */
    public void onEvent(MusicSelectEvent musicSelectEvent) {
        MusicTrackResponse musicTrackResponse = musicSelectEvent.musicTrackResponse;
        Intent returnData = new Intent();
        returnData.putExtra("selectTrack", musicTrackResponse);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
