/*
 * Shows the tracks the signed-in user uploaded as a paged waterfall list with pull-to-refresh, and
 * lets a long press delete an upload. initQuery sets the user id on a SearchQuery, and
 * initCallBack creates a single paging callback. The DataProvider reuses that query and callback
 * both to reload from page 1 and to fetch the next page. Pages are handed to the inner list
 * fragment. Its assembly worker builds one score row per track and attaches a long-press dialog
 * that deletes the track on the server before removing the row.
 */
package com.beltetor.solo.plugin.score.mine;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemMTRImpl;
import com.beltetor.solo.view.learn_music.dto.event.HandleMusicScoreEvent;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

/**
 * 我上传的
 */
@Description(name = "【曲谱】我的曲谱_我上传的")
public class ScoreMineUploadFragment extends SingleFragmentWithRefreshFrg {
    /**
     * Set in initQuery, and it must be in place before the data provider sends any request.
     */
    MusicTrackManager musicTrackManager;
    /**
     * Shared paging state: the provider sends it, and the callback reads and advances pageIndex.
     */
    SearchQuery searchQuery;

    /**
     * One callback reused for every page, so the first-page decision comes from pageIndex as it
     * stands when each response arrives.
     */
    OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> trackCallback;

    CommentSelectTrackInnerFragment commentSelectTrackInnerFragment = null;

    // 获取默认展示的fragment
    @Override
    protected WaterfallListFragment createFragment() {
        commentSelectTrackInnerFragment = new CommentSelectTrackInnerFragment();
        return commentSelectTrackInnerFragment;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Reloading resets to page 1 and cursor 0, so the next response replaces the list
                // instead of extending it.
                searchQuery.pageIndex = 1;
                searchQuery.cursor = 0;
                musicTrackManager.queryMineUploadMusicTrack(getActivity(), searchQuery, trackCallback, null);
            }

            @Override
            public void loadMoreDataProvider() {
                // Fetches whatever page pageIndex now names; after three successful pages it asks
                // for page 4.
                musicTrackManager.queryMineUploadMusicTrack(getActivity(), searchQuery, trackCallback, null);
            }
        };
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initQuery() {
        searchQuery = new SearchQuery();
        searchQuery.userId = AccountManager.getInstance().getUserId();
        musicTrackManager = MusicTrackManager.getInstance();
    }

    @Override
    public void initCallBack() {
        trackCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<MusicTrackResponse>> data) {
                boolean isEnd = false;
                // When the pagination says no pages remain, isEnd is passed as true together with
                // this page.
                if (!data.getPagination().hasMorePages()) isEnd = true;

                ArrayList<MusicTrackResponse> recieveData = data.getPageData();
                // A pageIndex of 1 here means the response is for the first page, so the list is
                // replaced.
                fragment.receiveData(recieveData, searchQuery.pageIndex == 1 ? true : false, isEnd);

                // Advanced only after delivery; incrementing before receiveData would make the
                // first page append.
                searchQuery.pageIndex++;
            }

        };
        // The loading state is ended from this after-callback listener rather than from
        // onBizSuccess.
        trackCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }

        });
        trackCallback.setCacheResult(true);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Triggers the initial load as soon as the view has been created.
        initData();
    }


    @Description(name = "【曲谱】我的曲谱_我上传的")
    public static class CommentSelectTrackInnerFragment extends WaterfallListFragment {

        /**
         * A separate MusicTrackManager instance, not the singleton used by the outer fragment.
         */
        MusicTrackManager musicTrackManager = new MusicTrackManager();
        /**
         * Shared by all delete requests, and its fields are rewritten on each confirm.
         */
        MusicTrackQuery query = new MusicTrackQuery();

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {

                    final MusicTrackResponse musicTrackResponse = (MusicTrackResponse) input;
                    // Each uploaded track is flagged to show details and marked as favorite before
                    // it is wrapped.
                    musicTrackResponse.setShowDetails(true);
                    musicTrackResponse.setFavorite(true);
                    musicTrackResponse.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            CustomAlertDialog dialog = DialogUtil.createAlertDialogWithConfirmAndCancel(getContext(), "删除该曲谱吗?", "是的", new CustomAlertDialog.OnBtnClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                    // Only musicId from the query is sent in the delete call
                                    // below.
                                    query.musicId = musicTrackResponse.getMusicInfoResponse().getMusicId();
                                    query.userId = AccountManager.getInstance().getUserId();
                                    musicTrackManager.deleteMineUploadMusicTrack(getContext(), query.musicId, new OkHttpRequestCallBack<Void>() {
                                        @Override
                                        public void onBizSuccess(Void data) {
                                            // The row leaves the list only after the server
                                            // confirms the delete; it is matched by music id and
                                            // then the adapter refreshes.
                                            getAdapter().removeDataById(musicTrackResponse.getMusicInfoResponse().getMusicId());
                                            getAdapter().notifyDataSetChanged();
                                            // Posts an event carrying the deleted track's music
                                            // info and the value 1.
                                            EventBusUtil.post(new HandleMusicScoreEvent(musicTrackResponse.getMusicInfoResponse(), 1));
                                        }
                                    }, CommentSelectTrackInnerFragment.this);
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                }
                            });
                            dialog.show();
                            // Consumes the long press once the dialog is up.
                            return true;
                        }
                    });
                    // One ViewHolderScore row is added per track, and the isFirst and isLast flags
                    // go unused.
                    outputs.add(new WaterfallViewDataObject(ViewHolderScore.class, new MusicTrackItemMTRImpl(musicTrackResponse)));
                }
            };
        }
    }

}
