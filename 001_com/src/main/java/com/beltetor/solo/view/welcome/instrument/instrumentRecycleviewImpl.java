/*
 * Feeds one ViewPager page of instruments into a two-column grid RecyclerView. getItemData picks a
 * holder class and provider for each item from its spec: 1, 4 or 8, with anything else shown as
 * the spec-1 holder. The span lookup gives spec-1 items and null specs one column and every other
 * numeric spec the full row, by position in the same mList. The grid cannot scroll in either
 * direction. getBuilder supplies a transparent color and a 15dp size resource for
 * RecycleViewWaterfallVH.
 */
package com.beltetor.solo.view.welcome.instrument;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentItemSpec4ViewHolder;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentItemSpec8ViewHolder;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentItemViewHolder;
import com.beltetor.solo.view.welcome.instrument.viewholder.impl.InstrumentItemSpec4ViewHolderImpl;
import com.beltetor.solo.view.welcome.instrument.viewholder.impl.InstrumentItemSpec8ViewHolderImpl;
import com.beltetor.solo.view.welcome.instrument.viewholder.impl.InstrumentItemViewHolderImpl;

import java.util.ArrayList;

public class instrumentRecycleviewImpl implements RecycleViewWaterfallVH.IProvider {
    /**
     * Left null when the constructor's list is empty by ListUtils.isEmpty; getDataSize then
     * reports 0.
     */
    private ArrayList<MusicalPreferencesResponse> mList;
    private Context context;
    /**
     * Number of grid columns; a span size equal to this value fills a whole row.
     */
    private final int SPAN_COUNT  = 2;

    public instrumentRecycleviewImpl(ArrayList<MusicalPreferencesResponse> list, Context context) {
        if(ListUtils.isEmpty(list)){
            return;
        }
        mList = list;
        this.context = context;
    }

    @Override
    public int getDataSize() {
        return  mList==null?0:mList.size();
    }

    @Override
    public WaterfallViewDataObject getItemData(int i) {
        WaterfallViewDataObject object;
        MusicalPreferencesResponse musicalPreferencesResponse = mList.get(i);
        // Mapped to an empty string before the switch, because switching on a null String throws
        // NullPointerException.
        String spec = musicalPreferencesResponse.getSpec();
        // A null spec, like an unknown value, falls back to the half-row holder. getSpanSize gives
        // unknown values the full row and a null spec one column.
        switch (spec == null ? "" : spec){
            case "1":
                InstrumentItemViewHolderImpl holder = new InstrumentItemViewHolderImpl(mList.get(i), context);
                object = new WaterfallViewDataObject(InstrumentItemViewHolder.class, holder);
                break;
            case "4":
                InstrumentItemSpec4ViewHolderImpl holder4 = new InstrumentItemSpec4ViewHolderImpl(mList.get(i), context);
                object = new WaterfallViewDataObject(InstrumentItemSpec4ViewHolder.class, holder4);
                break;
            case "8":
                InstrumentItemSpec8ViewHolderImpl holder8 = new InstrumentItemSpec8ViewHolderImpl(mList.get(i), context);
                object = new WaterfallViewDataObject(InstrumentItemSpec8ViewHolder.class, holder8);
                break;
            default:
                InstrumentItemViewHolderImpl holderDefault = new InstrumentItemViewHolderImpl(mList.get(i), context);
                object = new WaterfallViewDataObject(InstrumentItemViewHolder.class, holderDefault);
                break;
        }
        return object;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
       // Both scroll directions are turned off, so the grid cannot scroll and shows its items in
       // place.
       GridLayoutManager gridLayoutManager = new GridLayoutManager(AppHolder.getApplication(), SPAN_COUNT, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of the list get one column.
                if (position < mList.size()) {
                    MusicalPreferencesResponse musicalPreferencesResponse = mList.get(position);
                    String spec = musicalPreferencesResponse.getSpec();
                    // Compared after unboxing: "4" and "8" get both columns, while "1" and a null
                    // spec get one. A spec that is not a whole number makes Integer.valueOf throw
                    // NumberFormatException.
                    if (spec != null && Integer.valueOf(spec) != 1) {
                        return SPAN_COUNT;
                    } else {
                        return 1;
                    }
                }
                return 1;
            }
        });
        return  gridLayoutManager;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        // Returns a builder with the transparent color resource and the dp_15 size resource for
        // RecycleViewWaterfallVH to use.
        return new RecycleViewWaterfallVH.Builder().setColorResId(R.color.color_transparency).setSizeResId(R.dimen.dp_15);
    }
}
