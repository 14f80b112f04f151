/*
 * Shows live-course results as a waterfall list that the user can switch between a single-column
 * list and a two-column grid of course cards. Its assembly worker turns each input into rows:
 * banner response objects, filter events and course items. Banner, filter and counter rows come
 * from the injected C2CProviderService, and course cards use CoursePlazaCourseCardViewHolder.
 * FilterEvent code -6 toggles the layout and restores the first visible position, which is
 * recorded as the list scrolls.
 */
package com.beltetor.solo.view.search.general;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.forum.TopPageInnerFragment;

import java.util.ArrayList;

public class CourseItemPlazaInnerFragment extends TopPageInnerFragment {

    /**
     * Filled by FRouter.inject in onViewCreated, so the field is null before that. The assembly
     * worker checks it on every use.
     */
    @Autowired
    C2CProviderService c2CProviderService;

    private CourseItemPlazaInnerFragmentAdapter recyclerViewAdapter;

    /**
     * The first visible item, updated on every scroll and used to restore the position after a
     * layout toggle.
     */
    private int firstVisiblePos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroyView.
        EventBusUtil.register(this);
    }

    public void onEvent(FilterEvent event) {
        if (this.getUserVisibleHint()) {
            // The current style is read before the switch: in grid mode the decoration is removed
            // and the linear manager is set, otherwise the reverse.
            if (event.getEvent() == -6) {
                if (recyclerViewAdapter.isGridStyle()) {
                    recyclerViewWithContextMenu.removeItemDecoration(itemDecoration);
                    recyclerView.setLayoutManager(layoutManager);
                } else {
                    recyclerViewWithContextMenu.addItemDecoration(itemDecoration);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                recyclerViewAdapter.switchGridLayout();
                // Setting the adapter again rebinds the rows so that they take the flipped grid
                // flag, and moveToPosition then returns to the recorded item.
                recyclerView.setAdapter(recyclerViewAdapter);
                recyclerView.moveToPosition(firstVisiblePos);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerViewAdapter = new CourseItemPlazaInnerFragmentAdapter(getContext());
        recyclerViewAdapter.setRecyclerView(recyclerView);
        // Assigned to the base class adapter field so that shared base code, such as the item
        // decoration, works on this adapter.
        adapter = recyclerViewAdapter;
        // The fragment starts in list mode with no card decoration, so the first toggle switches
        // to the grid.
        recyclerViewWithContextMenu.removeItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast also holds in grid mode, because GridLayoutManager extends
                // LinearLayoutManager.
                firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FRouter.inject(this);
    }

    @Override
    protected TuoSpanSizeLoopup getSizeLookUp() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                // Course cards take 1 of the 2 spans so that two sit side by side, and every other
                // row spans the full width.
                Class type = getAdapter().getItemViewClassType(position);
                if (type == CoursePlazaCourseCardViewHolder.class) {
                    return 1;
                }
                return 2;
            }
        };
    }

    private final int spanCount = 2;

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        final int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        final int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        final int dp4 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4);

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets apply only to course cards. This decoration is attached only in grid
                // mode.
                Class<? extends WaterfallRecyclerViewHolder> type = adapter.getItemViewClassType(parent.getChildAdapterPosition(view));
                if (type == CoursePlazaCourseCardViewHolder.class) {
                    outRect.top = dp10;
                    outRect.bottom = 0;

                    int position = parent.getChildAdapterPosition(view);
                    TuoSpanSizeLoopup spanSizeLookup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                    int indexTotal = spanSizeLookup.getPrevTotalSpanSize(position);
                    int indexSize = spanSizeLookup.getSpanSize(position);
                    // Example: if getPrevTotalSpanSize returns 2 for a card of size 1, (2+1)%2 is
                    // 1 and the else branch runs; for the next card, (3+1)%2 is 0 and the first
                    // branch runs.
                    int spanIndex = (indexSize + indexTotal) % gridLayoutManager.getSpanCount();

                    // The two branches mirror each other, giving 15dp on one side and 4dp on the
                    // other.
                    if (spanIndex == 0) {
                        outRect.left = dp4;
                        outRect.right = dp15;
                    } else {
                        outRect.right = dp4;
                        outRect.left = dp15;
                    }
                }
            }
        };
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        // Maps each input by its type, and one input can yield several rows. A FilterEvent can
        // yield both a filter row and a counter row. Inputs of any other type produce nothing.
        DataAssemblyWorkerWithServerIndex workerWithServerIndex = new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                if (input instanceof CourseItemTopListResponse) {
                    CourseItemTopListResponse responses = (CourseItemTopListResponse) input;
                    if (ListUtils.isNotEmpty(responses.getBannerResponseList())) {
                        if (c2CProviderService != null) {
                            Object obj = c2CProviderService.getCoursePlazeBannerVHWaterfallObj(responses.getBannerResponseList());
                            if (obj != null && obj instanceof WaterfallViewDataObject) {
                                WaterfallViewDataObject dataObject = (WaterfallViewDataObject) obj;
                                // The description received from the host fragment is attached to
                                // the banner row as a parameter.
                                dataObject.addParam("anaylySourse", getDescription());
                                outputs.add(dataObject);
                            }
                        }
                    }
                }
                if (input instanceof FilterEvent) {
                    FilterEvent eventDrawer = (FilterEvent) input;
                    // Copies the current grid flag into the event so that the filter row reflects
                    // the active layout.
                    eventDrawer.setGridStyle(recyclerViewAdapter.isGridStyle());
                    if (c2CProviderService != null) {
                        Object obj = c2CProviderService.getCoursePlazaFilterVHWaterfallObj(eventDrawer);
                        if (obj != null && obj instanceof WaterfallViewDataObject) {
                            WaterfallViewDataObject dataObject = (WaterfallViewDataObject) obj;
                            outputs.add(dataObject);
                        }
                    }
                    // The counter row needs showCounter, which only the search-mode branch of
                    // CourseItemPlazaFragment sets, and a non-empty flag.
                    if (!eventDrawer.isEmpty() && eventDrawer.isShowCounter() && c2CProviderService != null) {
                        Object obj = c2CProviderService.getCourseSearchCounterVHWaterfallObj(eventDrawer);
                        if (obj != null && obj instanceof WaterfallViewDataObject) {
                            WaterfallViewDataObject dataObject = (WaterfallViewDataObject) obj;
                            outputs.add(dataObject);
                        }
                    }
                }
                if (input instanceof CourseItemInfoResponse) {
                    outputs.add(new WaterfallViewDataObject(CoursePlazaCourseCardViewHolder.class, input));
                }
            }
        };
        return workerWithServerIndex;
    }

    @Override
    public boolean canShowRefreshHeader() {
        // A refresh header is allowed when the list is empty, or when item 0 is fully visible and
        // its top is not above the top padding. Scrolling even one pixel past that makes it false.
        return recyclerView.getChildCount() == 0 || (recyclerView.getChildCount() > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so -6 never reaches a fragment without a
        // RecyclerView.
        EventBusUtil.unRegister(this);
    }
}
