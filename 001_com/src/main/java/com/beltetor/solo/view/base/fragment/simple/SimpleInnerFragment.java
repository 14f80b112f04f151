/*
 * Grid-based list fragment that a parent SimpleFragment shapes through
 * IInnerFragmentWaterfallViewDataProvider. Rows are laid out on a 6-span GridLayoutManager, and
 * the provider is asked for each row's span size and offsets by the row's view-holder class. Its
 * assembly worker adds built-in comment rows first, then lets the provider add its own. Without a
 * provider, as with the no-arg constructor, every row spans the full width and gets no extra
 * offsets.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;

import java.util.ArrayList;

public class SimpleInnerFragment extends WaterfallListFragment {

    private static final int SPAN_COUNT = 6;
    /**
     * Each COLUMN_n is the span size that fits n items in one row: 6, 3 and 2.
     */
    public static final int COLUMN_1 = SPAN_COUNT / 1;
    public static final int COLUMN_2 = SPAN_COUNT / 2;
    public static final int COLUMN_3 = SPAN_COUNT / 3;

    private IInnerFragmentWaterfallViewDataProvider mInnerFragmentWaterfallViewDataProvider;
    private GridLayoutManager gridLayoutManager;

    /**
     * The provider stays null here, so every hook falls back to its default.
     */
    public SimpleInnerFragment() {

    }

    public SimpleInnerFragment(IInnerFragmentWaterfallViewDataProvider mInnerFragmentWaterfallViewDataProvider) {
        this.mInnerFragmentWaterfallViewDataProvider = mInnerFragmentWaterfallViewDataProvider;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);

        gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);

        gridLayoutManager.setSpanSizeLookup(new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                // Defaults to the full row of 6 spans unless the provider returns a size for this
                // item class.
                int spanSize = SPAN_COUNT;
                if (mInnerFragmentWaterfallViewDataProvider != null) {
                    Class itemViewType = getAdapter().getItemViewClassType(position);
                    if (mInnerFragmentWaterfallViewDataProvider.getSpanSizeByItemViewType(itemViewType) != null) {
                        spanSize = mInnerFragmentWaterfallViewDataProvider.getSpanSizeByItemViewType(itemViewType);
                    }
                }
                return spanSize;
            }
        });
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (mInnerFragmentWaterfallViewDataProvider != null) {
                        // Delegates to the provider's decoration for this child's item class, if
                        // it returns one; otherwise the offsets are left unchanged.
                        Class itemViewType = adapter.getItemViewClassType(parent.getChildAdapterPosition(view));

                        RecyclerView.ItemDecoration decoration = mInnerFragmentWaterfallViewDataProvider.getItemOffsetsByItemViewType(itemViewType);
                        if (decoration != null) {
                            decoration.getItemOffsets(outRect, view, parent, state);
                        }
                    }

                }
            });
        }

        return recyclerView;
    }

    @Override
    public boolean canShowRefreshHeader() {
        // The header is allowed only when the list is empty, or when item 0 is fully visible and
        // its top is not above the top padding, that is, when the list is scrolled to the very
        // top.
        return recyclerView.getChildCount() == 0 || (
                recyclerView.getChildCount() > 0 &&
                        gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                        recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop()
        );
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            public void assembly(Object response, ArrayList<WaterfallViewDataObject> mDataList, boolean isLast, boolean isFirst) {

                // The parent must be a TuoFragment for this cast; its description is passed on to
                // the provider's assembly.
                String pageDescription = ((TuoFragment) getParentFragment()).getDescription();

                // A PostCommentResponse yields a comment row and, when it has a father comment, a
                // second row for that father comment, both before the provider's own rows.
                if (response instanceof PostCommentResponse) {
                    mDataList.add(new WaterfallViewDataObject(PostDetailCommentViewHolder.class, response));
                    if (((PostCommentResponse) response).getFatherPostsComment() != null) {
                        mDataList.add(new WaterfallViewDataObject(PostCommentFollowedViewHolder.class, ((PostCommentResponse) response).getFatherPostsComment()));
                    }
                }

                if (mInnerFragmentWaterfallViewDataProvider != null) {
                    mInnerFragmentWaterfallViewDataProvider.assembly(response, mDataList, isLast, isFirst, pageDescription);
                }
            }
        };
    }

    //=====================接口定义==================================

    public interface IInnerFragmentWaterfallViewDataProvider {
        void assembly(Object response, ArrayList<WaterfallViewDataObject> mDataList, boolean isLast, boolean isFirst, String pageDescription);

        Integer getSpanSizeByItemViewType(Class itemViewType);

        RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType);
    }
}
