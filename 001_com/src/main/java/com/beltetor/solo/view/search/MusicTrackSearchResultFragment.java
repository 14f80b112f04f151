/*
 * Search result list for music tracks whose rows come from the score provider service: each
 * MusicTrackResponse is wrapped in MusicTrackItemMTRImpl and the service returns the row object to
 * show. The service field is the target of ARouter's @Autowired injection.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemMTRImpl;

import java.util.ArrayList;

public class MusicTrackSearchResultFragment extends WaterfallListFragment {

    @Autowired
    ScoreProviderService scoreProviderService;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view is cast to RecyclerView; a different root type would throw here.
        RecyclerView view = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // With no service, or a result that is null or not a WaterfallViewDataObject, the
                // input adds no row, so the list can come out shorter than the data.
                if (scoreProviderService != null) {
                    // Inputs must be MusicTrackResponse; any other type throws ClassCastException
                    // at this cast.
                    Object scoreWaterfallViewDataObject = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItemMTRImpl((MusicTrackResponse) input));
                    if (scoreWaterfallViewDataObject != null && scoreWaterfallViewDataObject instanceof WaterfallViewDataObject) {
                        WaterfallViewDataObject waterfallViewDataObject = (WaterfallViewDataObject) scoreWaterfallViewDataObject;
                        outputs.add(
                                waterfallViewDataObject
                        );
                    }
                }
            }
        };
    }
}
