/*
 * Feeds the confirm dialog's list by reporting how many SelectTime rows there are, pairing each
 * one with the VHBookConfirmDialogItem holder, and laying them out in a single vertical column.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

/**
 * 预约学生-确认框列表IProvider
 */
public class BookConfirmItemProvider implements RecycleViewWaterfallVH.IProvider {

    private ArrayList<SelectTime> selectTimes;
    private Context context;

    public BookConfirmItemProvider(ArrayList<SelectTime> selectTimes, Context context) {
        this.selectTimes = selectTimes;
        this.context = context;
    }

    @Override
    public int getDataSize() {
        // A null or empty list gives zero rows instead of failing on size().
        return ListUtils.isNotEmpty(selectTimes) ? selectTimes.size() : 0;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // The position is passed through unchanged, so row n shows selectTimes.get(n).
        return new WaterfallViewDataObject(VHBookConfirmDialogItem.class, selectTimes.get(position));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A grid with a span count of 1 behaves as a plain vertical list.
        return new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        return RecycleViewWaterfallVH.build();
    }
}
