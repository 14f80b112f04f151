/*
 * Builds view holders for the course list so that course items appear either as grid cards or as
 * list rows, chosen by a flag the caller toggles. onCreateViewHolder asks the shared factory for a
 * holder; when that holder is the course card type it is swapped for a grid or list holder,
 * otherwise the base adapter creates the holder.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CourseCard;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.TuoViewHolderFactory;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

public class CourseItemPlazaInnerFragmentAdapter extends WaterfallListFragmentAdapter {

    /**
     * Starts false, so course items are built as list rows until switchGridLayout is called.
     */
    private boolean isGridStyle;

    public CourseItemPlazaInnerFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder retHolder = TuoViewHolderFactory.getInstance().getViewHolder(parent.getContext(), viewType, parent);
        if (retHolder instanceof CoursePlazaCourseCardViewHolder) {
            if (isGridStyle) {
                retHolder = new CoursePlazaCourseCardViewHolder(new CourseCard(parent.getContext()));
            } else {
                retHolder = new CourseItemListStyleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_list_style_vh, parent, false));
            }
        } else {
            retHolder = super.onCreateViewHolder(parent, viewType);
        }
        return retHolder;
    }

    public boolean isGridStyle() {
        return isGridStyle;
    }

    /**
     * Only flips the flag; the new style applies to holders created afterwards, not to ones
     * already built.
     */
    public void switchGridLayout() {
        isGridStyle = !isGridStyle;
    }
}
