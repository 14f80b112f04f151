package com.beltetor.solo.plugin.score.score.pic;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.score.score.pic.viewholder.PicScoreDeclareTextViewVH;
import com.beltetor.solo.plugin.score.score.pic.viewholder.PicScoreViewHolderHandler;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.OnlyPicViewHolder;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;
import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.util.ArrayList;
import java.util.List;

public class PicScoreInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object dto, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isSuccess, boolean isLoadMore) {
                // Expects dto to be a MusicTrackResponse with music info present; the cast or the
                // getMusicInfoResponse call fails otherwise.
                final MusicTrackResponse picScoreInfoResponse = (MusicTrackResponse) dto;
                List<MusicContentResponse> musicContents = picScoreInfoResponse.getMusicInfoResponse().getMusicContents();
                // Paths are gathered first so every row receives the same ordered list, e.g. three
                // contents give each of the three rows a three-element list.
                final ArrayList<String> picPath = ListUtils.transform(musicContents, new ListUtils.Function<MusicContentResponse, String>() {
                    @Override
                    public String apply(MusicContentResponse input) {
                        return input.getContentPath();
                    }
                });
                for (MusicContentResponse musicContent : musicContents) {
                    WaterfallViewDataObject viewDataObject = new WaterfallViewDataObject(OnlyPicViewHolder.class, musicContent);
                    // params is replaced, not merged, so it has to be set before addParam adds the
                    // handler.
                    viewDataObject.params = ListUtils.createMap("picturePath", picPath);
                    // A new handler is created for each row.
                    viewDataObject.addParam("key_handler", getPicHandler());
                    output.add(viewDataObject);
                }

                // Added even when there are no contents, so the list always ends with this notice
                // row.
                output.add(new WaterfallViewDataObject(PicScoreDeclareTextViewVH.class, "本曲谱来源于网络网友提供上传\n如有版权相关问题请与Finger官方反馈联系"));
            }
        };
    }

    protected CommonViewHolderHandler getPicHandler() {
        return new PicScoreViewHolderHandler();
    }


}
