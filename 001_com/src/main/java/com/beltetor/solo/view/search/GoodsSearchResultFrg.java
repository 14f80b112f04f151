/*
 * Result list for goods search that shows items in one of three layouts: a 4-column name grid, a
 * 3-column priced grid or a single-column list. viewType picks both the layout manager with its
 * divider and the view holder each item is assembled into, so setViewType and the assembly worker
 * must agree. A first-item OrderAndChangeLayoutBar.Config becomes a filter header spanning the
 * full row.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.search.general.GeneralSearchGoodResultFilterVH;
import com.beltetor.solo.viewholder.GoodsSearchListVH;
import com.beltetor.solo.viewholder.GoodsSearchPriceVH;
import com.beltetor.solo.viewholder.SearchNameOnlyVH;

import java.util.ArrayList;

public class GoodsSearchResultFrg extends WaterfallListFragment {
    private int viewType;

    /**
     * Column counts for the name grid and the priced grid managers built in onCreateView.
     */
    final int COLUM_NUM_NAME = 4;
    final int COLUM_NUM_PRICE = 3;
    public static final int LAYOUT_NAME_STR = 1;
    public static final int LAYOUT_GV = 2;
    public static final int LAYOUT_LIST = 3;

    private GridLayoutManager managerName;
    private GridLayoutManager managerGrid;
    private LinearLayoutManager managerList;
    private DividerItemDecoration gridSpacesItemDecoration;
    private DividerItemDecoration nameStrSpacesItemDecoration;
    /**
     * Set once a filter header is assembled; the span lookup then gives position 0 the whole row.
     */
    private boolean hasFilterVH;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        managerName = new TuoGridLayoutManager(getActivity(), COLUM_NUM_NAME);
        spanHeaderAndFooter(managerName);
        managerGrid = new TuoGridLayoutManager(getActivity(), COLUM_NUM_PRICE);
        spanHeaderAndFooter(managerGrid);
        managerList = new TuoLinearLayoutManager(getActivity());
        int paddingDp5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        gridSpacesItemDecoration = new DividerItemDecoration.Builder(getContext())
                .size(paddingDp5)
                .build();
        nameStrSpacesItemDecoration = new DividerItemDecoration.Builder(getContext())
                .size(paddingDp5)
                .color(R.color.color_9)
                .build();

        // setViewType called before the view exists only stores the type; this call applies the
        // stored type now that the managers and decorations are built.
        setViewType(viewType);
        setShowAllLoadedFooter(false);
        return view;
    }

    private void spanHeaderAndFooter(final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 && hasFilterVH) {
                    // Example for the 3-column grid: with a filter header, position 0 spans 3,
                    // each goods item spans 1 so three share a row, and a footer spans 3.
                    return manager.getSpanCount();
                }
                Class classType = adapter.getItemViewClassType(position);
                return adapter.isFooter(classType) ? manager.getSpanCount() : 1;
            }
        });
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        RecyclerViewWithContextMenu recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            // Both decorations are removed first, so repeated switching never stacks dividers; the
            // name layout then gets the coloured one, the grids the plain one and the list none.
            recyclerView.removeItemDecoration(gridSpacesItemDecoration);
            recyclerView.removeItemDecoration(nameStrSpacesItemDecoration);
            // LAYOUT_LIST maps to the linear manager, LAYOUT_NAME_STR to the 4-column grid, and
            // every other value, LAYOUT_GV included, to the 3-column grid.
            if (viewType == LAYOUT_LIST) {
                recyclerView.setLayoutManager(managerList);
            } else if (viewType == LAYOUT_NAME_STR) {
                recyclerView.addItemDecoration(nameStrSpacesItemDecoration);
                recyclerView.setLayoutManager(managerName);
            } else {
                recyclerView.setLayoutManager(managerGrid);
                recyclerView.addItemDecoration(gridSpacesItemDecoration);
            }
        }
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // Only the first input can become the filter header; other items map by the view
                // type read at assembly time, so callers switch type before passing data, and a
                // type outside the three constants adds no row.
                if (isFirst && input instanceof OrderAndChangeLayoutBar.Config) {
                    outputs.add(new WaterfallViewDataObject(GeneralSearchGoodResultFilterVH.class, input));
                    hasFilterVH = true;
                } else if (getViewType() == LAYOUT_LIST) {
                    outputs.add(new WaterfallViewDataObject(GoodsSearchListVH.class, input));
                } else if (getViewType() == LAYOUT_NAME_STR) {
                    outputs.add(new WaterfallViewDataObject(SearchNameOnlyVH.class, input));
                } else if (getViewType() == LAYOUT_GV) {
                    outputs.add(new WaterfallViewDataObject(GoodsSearchPriceVH.class, input));
                }
            }
        };
    }
}
