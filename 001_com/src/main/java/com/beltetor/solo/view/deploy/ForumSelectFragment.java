/*
 * Waterfall list fragment that turns each forum-set item into rows: a label row, a row of the
 * set's forums, and a split line between sets. It keeps a click listener set by the host activity.
 * canShowRefreshHeader limits the pull-to-refresh header to when the list is empty or scrolled to
 * its top.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.DeploySelectForumLabelViewHolder;
import com.beltetor.solo.viewholder.FlowPublicSelectForumViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class ForumSelectFragment extends WaterfallListFragment {
    /**
     * Set by the host activity when it creates the fragment.
     */
    private View.OnClickListener onForumClicked;

    public void setOnForumClicked(View.OnClickListener onForumClicked) {
        this.onForumClicked = onForumClicked;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // Both rows get the same ContentTypeForumSetResponse; each view holder draws its
                // own part of it.
                outputs.add(new WaterfallViewDataObject(DeploySelectForumLabelViewHolder.class, (ContentTypeForumSetResponse) input));
                outputs.add(new WaterfallViewDataObject(FlowPublicSelectForumViewHolder.class, (ContentTypeForumSetResponse) input));
                if (!isLast) {
                    // A new Config is made for each line, so no two rows share one config object.
                    outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config()));
                }
            }
        };
    }

    @Override
    public boolean canShowRefreshHeader() {
        // The refresh header is allowed when the list is empty, or when the first item is the
        // first child shown and its top is not above the top padding.
        return recyclerView.getChildCount() == 0 ||
                recyclerView.getChildCount() > 0
                        && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0
                        && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }
}
