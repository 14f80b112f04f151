/*
 * Shows the signed-in user's music scores in a three-column grid, with an upload entry row kept at
 * the top. Pages come from ScoreHttpManager. The server's pagination result drives the page index,
 * whether the list is replaced, and when loading ends. Deletions go through the server, while
 * HandleMusicScoreEvent messages from the event bus patch the list locally. onViewCreated must
 * build the empty view, grid, callbacks and data provider in that order before the first load,
 * because the load uses all of them.
 */
package com.beltetor.solo.plugin.score.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.learn.view.LearnMusicMusicScoreEmptyView;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicMusicScoreVH;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicUploadMusciVH;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.learn_music.dto.event.HandleMusicScoreEvent;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【训练】训练主页-我的曲谱")
public class LearnMusicMusicScoreFrament extends WaterfallListFragment {
    private final int COLUM_NUM = 3;
    private int mPageSize = 20;
    /**
     * Server pages are counted from 1. A refresh resets to 1; each load-more requests the next
     * page, and the index advances only when that page arrives.
     */
    private int mPageIndex = 1;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>> mMusicCallback;
    private OkHttpRequestCallBack<Void> mDeleteMusicScoreCallback;
    /**
     * Position of the item whose server delete is in flight; it is read by the delete callback. A
     * second delete started before the first returns overwrites it.
     */
    private int mDeletingPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unRegister in onDestroyView, so events stop arriving
        // once the view is gone.
        EventBusUtil.register(this);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Assumes the base class returns a RecyclerView; it is wrapped in a full-size FrameLayout
        // so other views can be layered over it.
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEmptyView();
        initRecyclerView();
        initHttpCallback();
        initDataProvider();

        // Only signed-in users trigger a request. Otherwise an empty, finished list is delivered
        // so the empty view shows instead of a loading footer.
        if (AccountManager.getInstance().isUserAuthLogined()) {
            dataProvider.initDataProvider(false);
        } else {
            receiveData(null, true, true);
        }
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        // Does nothing when the list view is not set.
        if (recyclerView != null) {
            recyclerView.scrollVerticallyToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        super.onDestroyView();
    }

    private void initEmptyView() {
        LearnMusicMusicScoreEmptyView emptyView = new LearnMusicMusicScoreEmptyView(getActivity());
        adapter.customEmptyFooter(emptyView);
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new TuoGridLayoutManager(getActivity(), COLUM_NUM);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Class itemClass = getAdapter().getItemViewClassType(position);
                if (itemClass == LearnMusicMusicScoreVH.class) {
                    return 1;
                } else {
                    return COLUM_NUM;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(DisplayUtil.getHostColor(R.color.color_10));
        adapter.setShowAllLoadedFooter(true);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        layoutManager.findFirstCompletelyVisibleItemPosition();
                        break;
                }
            }
        });
    }

    private void initHttpCallback() {
        mMusicCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<MusicWaterfallResponse>> data) {
                // The page index is taken from the server response. Page 1 is delivered as a fresh
                // list, and isEnd stops further loading.
                if (data != null) {
                    mPageIndex = data.getPagination().getPageIndex();
                    receiveData(data.getPageData(), data.getPagination().getPageIndex() == 1, data.getPagination().isEnd());
                    if (data.getPageData() != null) {
                        // Inserts the upload entry at 0 only if it is not already first. For
                        // example, a page-1 response with 5 scores gets the entry added, while
                        // page 2 finds it already in place and adds nothing. The emptiness check
                        // keeps get(0) from running on an empty list.
                        if (!(ListUtils.isNotEmpty(adapter.getDataList()) && adapter.getDataList().get(0).classType == LearnMusicUploadMusciVH.class)) {
                            adapter.insertData(new WaterfallViewDataObject(LearnMusicUploadMusciVH.class, null), 0);
                            adapter.notifyItemInserted(0);
                        }
                    }
                }
            }
        };
        mMusicCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Clearing the flag lets the next load-more start.
                isLoadingMore = false;
            }
        });
        mMusicCallback.setCacheResult(true);

        mDeleteMusicScoreCallback = new OkHttpRequestCallBack<Void>() {

            @Override
            public void onBizSuccess(Void data) {
                // Removal happens only when the host is a TuoActivity, the same condition under
                // which progress was shown.
                if (getActivity() != null && getActivity() instanceof TuoActivity) {
                    ((TuoActivity) getActivity()).hideProgress();
                    adapter.removeData(mDeletingPosition);
                    adapter.notifyItemRemoved(mDeletingPosition);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                ((TuoActivity) getActivity()).hideProgress();
            }
        };
    }

    private void initDataProvider() {
        setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                mPageIndex = 1;
                requestData();
            }

            @Override
            public void loadMoreDataProvider() {
                // The bump is temporary: a request for page 3 is sent while mPageIndex goes back
                // to 2. If the request fails, the index stays at the last loaded page, so a retry
                // asks for page 3 again.
                mPageIndex++;
                requestData();
                mPageIndex--;
            }
        });
    }

    private void requestData() {
        ScoreHttpManager manager = new ScoreHttpManager();
        manager.getMusicScore(getActivity(), mPageIndex, mPageSize, mMusicCallback, this);
    }

    private void deleteMusicScoreByPosition(long musicId, int deletingPosition) {
        // Stored before the request because the delete callback only receives the server reply,
        // not the position.
        this.mDeletingPosition = deletingPosition;
        ScoreHttpManager manager = new ScoreHttpManager();
        manager.deleteMusicScore(getActivity(), musicId, mDeleteMusicScoreCallback, this);
    }

    /**
     * 组装瀑布流数据
     */
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        // Each server item of type MusicWaterfallResponse becomes exactly one score cell; any
        // other input produces no cell.
        return new DataAssemblyWorkerWithServerIndex() {

            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isFirst) {
                if (input instanceof MusicWaterfallResponse) {
                    assemblyMusicScore((MusicWaterfallResponse) input, outputs);
                }
            }
        };
    }

    /**
     * 组装
     */
    private void assemblyMusicScore(final MusicWaterfallResponse input, ArrayList<WaterfallViewDataObject> outputs) {
        final MusicInfoResponse res = input.getMusicInfoResponse();
        outputs.add(new WaterfallViewDataObject(LearnMusicMusicScoreVH.class,getMusicScoreVHDataProvider(res)));
    }

    /**
     * Wraps the response so the view holder reads its fields on demand, turning nulls into empty
     * strings, 0 or false.
     */
    private LearnMusicMusicScoreVH.IDataProvider getMusicScoreVHDataProvider(final MusicInfoResponse res){
        return new LearnMusicMusicScoreVH.IDataProvider() {
            @Override
            public String getName() {
                return res.getTitle() != null ? res.getTitle() : "";
            }

            @Override
            public String getCategory() {
                // Joins instrument tags with "/". For example, two tags "Piano" and "Guitar" give
                // "Piano/Guitar", and a null or empty list gives "".
                List<String> labels = res.getInstrumentTags();
                StringBuffer category = new StringBuffer("");
                if (ListUtils.isNotEmpty(labels)) {
                    for (int i = 0; i < labels.size(); i++) {
                        if (i != 0) {
                            category.append("/");
                        }
                        category.append(labels.get(i));
                    }
                }
                return category.toString();
            }

            @Override
            public String getCover() {
                return res.getCoverPic() != null ? res.getCoverPic() : "";
            }

            @Override
            public boolean isInvali() {
                // A missing status counts as valid; only a set status other than 1 marks the score
                // invalid.
                return res.getStatus() != null && res.getStatus() != 1;
            }

            @Override
            public int getCount() {
                // Counts the score's content entries, and gives 0 when there are none.
                return ListUtils.isNotEmpty(res.getMusicContents()) ? res.getMusicContents().size() : 0;
            }

            @Override
            public long getMusicId() {
                return res.getMusicId() != null ? res.getMusicId() : 0;
            }

            @Override
            public void deleteMusicScore(long musicId, int position) {
                // Progress is shown here and hidden by the delete callback.
                if (getActivity() != null && getActivity() instanceof TuoActivity) {
                    ((TuoActivity) getActivity()).showProgress();
                }
                deleteMusicScoreByPosition(musicId, position);
            }

            @Override
            public boolean isPicScore() {
                // 11 表示图片曲谱
                return res.getFileType() == 11;
            }
        };
    }


    int mLastX;
    int mLastY;
    int mTouchSlop;

    /**
     * 处理曲谱变更事件，刷新列表
     */
    public void onEvent(HandleMusicScoreEvent event) {
        // A null event is ignored. An event without a response triggers a full reload through
        // initData instead of a local patch.
        if (event == null) {
            return;
        }
        if (event.getResponse() == null) {
            initData();
            return;
        }
        // 0 adds, 1 deletes, 2 favorites and 3 unfavorites; any other type leaves the list
        // unchanged.
        switch (event.getHandleType()) {
            case 0:
                addMusicScore(event);
                break;

            case 1:
                deleteMusicScore(event);
                break;

            case 2:
                favoriteMusicScore(event);
                break;

            case 3:
                cancleFavoriteMusicScore(event);
                break;
        }
    }

    /**
     * 取消收藏乐谱
     *
     * @param event
     */
    private void cancleFavoriteMusicScore(HandleMusicScoreEvent event) {
        // Only scores the user does not own are removed on unfavorite, so the user's own scores
        // stay listed.
        if (!event.getResponse().isMine()) {
            removeMusicScore(event);
        }
    }

    /**
     * 根据id移除乐谱
     *
     * @param event
     */
    private void removeMusicScore(HandleMusicScoreEvent event) {
        int i = 0;
        // Matches items by music ID, checking only items whose data is a score provider.
        for (; i < adapter.getItemCount(); i++) {
            if (adapter.getData(i) != null
                    && adapter.getData(i).getData() instanceof LearnMusicMusicScoreVH.IDataProvider
                    && ((LearnMusicMusicScoreVH.IDataProvider) adapter.getData(i).getData()).getMusicId() == event.getResponse().getMusicId()) {
                adapter.removeData(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * 收藏乐谱
     *
     * @param event
     */
    private void favoriteMusicScore(HandleMusicScoreEvent event) {
        // Only scores the user does not own are inserted on favorite.
        if (!event.getResponse().isMine()) {
            //收藏的乐谱
            addMusicScore(event);
        }
    }

    /**
     * 删除乐谱
     */
    private void deleteMusicScore(HandleMusicScoreEvent event) {
        if (getActivity() != null && getActivity() instanceof TuoActivity) {
            ((TuoActivity) getActivity()).showProgress();
        }
        int i = 0;
        // Starts a server delete for the first matching item only; progress is then hidden by the
        // delete callback.
        for (; i < adapter.getItemCount(); i++) {
            if (adapter.getData(i) != null
                    && adapter.getData(i).getData() instanceof LearnMusicMusicScoreVH.IDataProvider
                    && ((LearnMusicMusicScoreVH.IDataProvider) adapter.getData(i).getData()).getMusicId() == event.getResponse().getMusicId()) {
                deleteMusicScoreByPosition(event.getResponse().getMusicId(), i);
                return;
            }
        }
        // No item matched, so no request was sent, and progress is hidden here instead.
        if (getActivity() != null && getActivity() instanceof TuoActivity) {
            ((TuoActivity) getActivity()).hideProgress();
        }
    }

    /**
     * 添加乐谱
     *
     * @param event
     */
    private void addMusicScore(HandleMusicScoreEvent event) {
        int pos = 0;
        // New scores go right after the upload entry if there is one, otherwise at 0. Item 0 is
        // read only when the list is not empty.
        if (ListUtils.isNotEmpty(adapter.getDataList()) && adapter.getDataList().get(0).classType == LearnMusicUploadMusciVH.class) {
            pos++;
        }
        adapter.insertData(new WaterfallViewDataObject(LearnMusicMusicScoreVH.class,getMusicScoreVHDataProvider(event.getResponse())), pos);
        adapter.notifyItemInserted(pos);
        // Scrolls to the new cell so it is visible, for example position 1 when the upload entry
        // occupies 0.
        recyclerView.smoothScrollToPosition(pos);
    }
}
