/*
 * Turns score page data into waterfall rows for the list it extends. The worker returned by
 * setDataAssemblyWorker sorts its input by type. A MusicTrackPageDetailResponse expands into an
 * optional banner, an optional history block, a heading and one score row per hot entry. Any other
 * input is cast to a NewWaterfallBaseLayout of HotMusicResponse and becomes a single score row.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.plugin.score.viewholder.impl.MusicTrackItemHMRImpl;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.DiscoveryColumnTypeVH;
import com.beltetor.solo.viewholder.HistoryMusicTrackViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class MusicTracksPageInnerFragment extends WaterfallListFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns super's view unchanged; the cast only types it as a RecyclerView and throws if
        // it is not one.
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        return recyclerView;
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                if (input instanceof MusicTrackPageDetailResponse) {
                    MusicTrackPageDetailResponse musicTrackPageDetailResponse = (MusicTrackPageDetailResponse) input;
                    // A banner row is added only when banner entries exist; it carries the page
                    // description as its analytics source and a viewHeight param of 0.32.
                    if (ListUtils.isNotEmpty(musicTrackPageDetailResponse.getBannerResponseList())) {
                        WaterfallViewDataObject banner = new WaterfallViewDataObject(BannerViewHolder.class, musicTrackPageDetailResponse.getBannerResponseList());
                        banner.addParam("anaylyzeSourse", getDescription());
                        banner.addParam("viewHeight", 0.32F);
                        outputs.add(banner);
                    }
                    // The history block is added only when getMusicWaterfallResponseList has
                    // entries: a heading, a HistoryMusicTrackViewHolder row carrying the whole
                    // response, and a 10dp split line.
                    if (ListUtils.isNotEmpty(musicTrackPageDetailResponse.getMusicWaterfallResponseList())) {
                        outputs.add(new WaterfallViewDataObject(DiscoveryColumnTypeVH.class, new DiscoveryColumnTypeVH.Config(R.drawable.icon_music_page_tab, "最近浏览", false, DisplayUtil.dp2px(4), DisplayUtil.dp2px(14))));
                        WaterfallViewDataObject history = new WaterfallViewDataObject(HistoryMusicTrackViewHolder.class, musicTrackPageDetailResponse);
                        history.addParam("anaylyzeSourse", "曲谱专区-最近浏览");
                        outputs.add(history);
                        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(10))));
                    }
                    // This heading is added even when the hot list is empty; each hot entry then
                    // becomes a ViewHolderScore row with its own analytics source string.
                    outputs.add(new WaterfallViewDataObject(DiscoveryColumnTypeVH.class, new DiscoveryColumnTypeVH.Config(R.drawable.icon_music_page_tab, "热门曲谱", false, DisplayUtil.dp2px(4), DisplayUtil.dp2px(14))));
                    for (int i = 0; i < musicTrackPageDetailResponse.getHotMusicResponseList().size(); i++) {
                        WaterfallViewDataObject hot = new WaterfallViewDataObject(ViewHolderScore.class, new MusicTrackItemHMRImpl(getContext(), musicTrackPageDetailResponse.getHotMusicResponseList().get(i).getData(), "曲谱专区-热门曲谱"));
                        outputs.add(hot);
                    }
                } else {
                    // Load-more rows arrive here; they are built without the analytics source
                    // string that the detail rows pass.
                    NewWaterfallBaseLayout<HotMusicResponse> data = (NewWaterfallBaseLayout<HotMusicResponse>) input;
                    outputs.add(new WaterfallViewDataObject(ViewHolderScore.class, new MusicTrackItemHMRImpl(getContext(), data.getData())));
                }
            }
        };
    }
}
