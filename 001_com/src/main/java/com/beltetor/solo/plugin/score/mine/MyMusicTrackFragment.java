/*
 * Paged grid of the signed-in user's scores, fetched by GET from that user's userMusic endpoint
 * for both the first page and later pages. Each fetched track becomes a score cell backed by
 * TrackVHImpl, and an add tile is placed in front when isFirst is set. Deletion runs in two steps
 * through the event bus: a long-pressed cell posts EventDeleteScore, which is stored here and
 * opens the list's context menu, and choosing the delete item sends that score id to
 * MusicTrackManager. Update events and successful upload events reload the list.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.learn.viewholder.AddMusicTrackVH;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicMusicScoreVH;
import com.beltetor.solo.plugin.score.learn.viewholder.TrackVHImpl;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.learn_music.dto.event.UpdateMyMusicTrackEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MyMusicTrackFragment extends SimpleFragment {
    public static final int DELETE_SCORE = 1;

    /**
     * Set by the latest EventDeleteScore and read when the delete item is chosen; it is not
     * cleared afterwards.
     */
    EventDeleteScore targetScoreToDelete;

    SimpleFragment.INetwork iNetwork = new SimpleFragment.INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // The user id is read on each call, e.g. id 42 gives /api/v1.0/users/42/userMusic.
            return String.format(Locale.US, "/api/v1.0/users/%d/userMusic", AccountManager.getInstance().getUserId());

        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };

    public void onEventMainThread(EventDeleteScore eventDeleteScore) {
        targetScoreToDelete = eventDeleteScore;
        // The menu can appear only because beforeNetworkCallBack registered the RecyclerView for
        // context menus; the stored event tells onContextItemSelected which score to delete.
        getInnerFragment().getRecyclerView().showContextMenu();
    }

    public void onEventMainThread(UpdateMyMusicTrackEvent myMusicTrackEvent) {
        initData();
    }

    public void onEvent(PicScoreUploadEvent event) {
        if (event.isSuccess()) {
            initData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        super.beforeNetworkCallBack(responseResult);
        // Registration happens before each network result is handled, so the list view can show
        // the delete menu once data has loaded.
        registerForContextMenu(getInnerFragment().getRecyclerView());
        getInnerFragment().setShowAllLoadedFooter(false);
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class itemViewType) {
        if (itemViewType == LearnMusicMusicScoreVH.class || itemViewType == AddMusicTrackVH.class) {
            // The add tile and the score cells both get a span size of 2; other view types keep
            // the base class value.
            return 2;
        }
        return super.getSpanSizeByItemViewType(itemViewType);
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // When isFirst is true, the add tile is emitted before this item's cell.
        if (isFirst) {
            outputs.add(new WaterfallViewDataObject(AddMusicTrackVH.class, input));
        }
        MusicTrackResponse data = (MusicTrackResponse) input;
        // Tracks without music info add no score cell, because every TrackVHImpl getter reads
        // through that object.
        if (data.getMusicInfoResponse() != null) {
            outputs.add(new WaterfallViewDataObject(LearnMusicMusicScoreVH.class, new TrackVHImpl(getContext(), data)));
        }
    }

    @Override
    protected void interceptNetworkResult(Object result) {
        super.interceptNetworkResult(result);
        if (result instanceof PaginationResult) {
            PaginationResult<ArrayList<MusicTrackResponse>> data = (PaginationResult<ArrayList<MusicTrackResponse>>) result;
            ArrayList<MusicTrackResponse> recieveData = data.getPageData();
            // For an empty page, a blank MusicTrackResponse is passed to receiveData with both
            // boolean arguments true, so the list still has an item to assemble.
            if (ListUtils.isEmpty(recieveData)) {
                getInnerFragment().receiveData(new MusicTrackResponse(), true, true);
            }
        }
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(Menu.NONE, DELETE_SCORE, 0, "删除曲谱");
        super.onCreateContextMenu(menu, v, menuInfo);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == DELETE_SCORE && targetScoreToDelete != null) {
            long scoreId = targetScoreToDelete.getScoreId();
            // Only the one stored score id is sent, wrapped in a single-element list; on success a
            // toast is shown, and UpdateMyMusicTrackEvent makes this fragment reload its data.
            MusicTrackManager.getInstance().deleteMyMusicScore(Collections.singletonList(scoreId), new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void data) {
                    ToastUtil.showBigToast("删除成功");
                    EventBusUtil.post(new UpdateMyMusicTrackEvent());
                }
            }, this);
        }
        return super.onContextItemSelected(item);
    }
}
