/*
 * Feeds RecycleViewWaterfallVH a fixed three-column grid of quick-know entrance tiles. Each
 * position is wrapped as a WaterfallViewDataObject that pairs QuickKnowEntranceVH with an item
 * adapter, and every tile shares the same hide-title flag. Only the first three resources are
 * shown, so the grid fills a single row.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class QuickKnowEntranceVHImpl implements RecycleViewWaterfallVH.IProvider {

    private List<QuickKnowResourceResponse> mList;
    private boolean hideTitle;
    public QuickKnowEntranceVHImpl(List<QuickKnowResourceResponse> list,boolean hideTitle) {
        this.mList=list;
        this.hideTitle = hideTitle;
    }

    @Override
    public int getDataSize() {
        // Caps the count at three: a list of 5 gives 3, and a list of 2 gives 2.
        return Math.min(mList.size(),3);
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // Builds a new item wrapper on every call; positions come from getDataSize, so they stay
        // below both three and the list size.
        return new WaterfallViewDataObject(QuickKnowEntranceVH.class,new QuickKnowEntranceItemVHImpl(mList.get(position),hideTitle));
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The span count of 3 matches the cap in getDataSize, and the layout manager refuses
        // vertical scrolling, so the grid stays fixed as one row.
        return new GridLayoutManager(AppHolder.getApplication(), 3, GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        // Sets 15dp on the left and 6dp on the right, converted to pixels, and passes the dp_9
        // dimension resource as the size.
        int  paddingStartEnd = DisplayUtil.dp2px(15);
        int paddingMiddle=DisplayUtil.dp2px(6);
        return RecycleViewWaterfallVH.build()
                .setPaddingLeft(paddingStartEnd)
                .setPaddingRight(paddingMiddle)
                .setSizeResId(R.dimen.dp_9);
    }
}
