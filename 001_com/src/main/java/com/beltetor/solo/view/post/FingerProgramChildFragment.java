/*
 * Renders a column's detail page as a flat list of typed rows and keeps post counters in sync
 * through the event bus. For a PostRecommendedTypeDetailResponse, the assembly worker emits a
 * header, an optional author block, a separator, a column row, then one FingerClassRoomVH row per
 * post. Any other item becomes a single post row tagged with its server index. onEvent finds the
 * matching post row, adjusts its praise or comment count in place, and redraws it. The
 * registration made in onCreateView is released in onDestroyView.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.FingerClassRoomColumnVH;
import com.beltetor.solo.viewholder.FingerClassRoomHeaderVH;
import com.beltetor.solo.viewholder.FingerClassRoomVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class FingerProgramChildFragment extends WaterfallListFragment {

    private String barTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "title" argument becomes the header's barTitle; if the key is absent, barTitle
        // becomes null.
        barTitle = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the base class builds a RecyclerViewWithContextMenu as its root view.
        RecyclerViewWithContextMenu view = (RecyclerViewWithContextMenu) super.onCreateView(inflater, container, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the bus subscription to the
        // view's lifetime rather than the fragment's.
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isLast, boolean isFirst) {
                // A full detail response expands into several rows. For example, with an author
                // and 3 posts it yields header, separator, author, separator, column row and 3
                // post rows, 8 rows in all.
                if (data instanceof PostRecommendedTypeDetailResponse) {

                    WaterfallViewDataObject headerWaterfallViewDataObject = new WaterfallViewDataObject(FingerClassRoomHeaderVH.class, ((PostRecommendedTypeDetailResponse) data).getPostsExtendTypeResponse());
                    // barTitle travels in the row's params map so the header view holder can read
                    // it alongside the type data.
                    headerWaterfallViewDataObject.params.put("barTitle", barTitle);
                    output.add(headerWaterfallViewDataObject);
                    //专栏作者
                    if (((PostRecommendedTypeDetailResponse) data).getUser() != null) {
                        // The first separator and the author row only appear when the response
                        // carries a user, and that user's description is overwritten with a fixed
                        // label before display.
                        output.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.b1)));
                        ((PostRecommendedTypeDetailResponse) data).getUser().setUserDesc("专栏作者");
                        output.add(new WaterfallViewDataObject(UserInfoWithRelationViewHolder.class, ((PostRecommendedTypeDetailResponse) data).getUser()));
                    }
                    // This separator is always added, so without an author there is still exactly
                    // one divider between the header and the column row.
                    output.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.b1)));
                    output.add(new WaterfallViewDataObject(FingerClassRoomColumnVH.class, data));
                    //Finger专栏列表
                    if (ListUtils.isNotEmpty(((PostRecommendedTypeDetailResponse) data).getPostsWaterfallResponseList())) {
                        // When the list check fails, no post rows are added and the page ends at
                        // the column row.
                        for (PostWaterfallResponse postWaterfallResponse : ((PostRecommendedTypeDetailResponse) data).getPostsWaterfallResponseList()) {
                            output.add(new WaterfallViewDataObject(FingerClassRoomVH.class, postWaterfallResponse));
                        }
                    }
                } else {
                    // Anything that is not a full detail response is treated as a single post,
                    // with its server index stored under the key "serverInex".
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("serverInex", serverIndex);
                    output.add(new WaterfallViewDataObject(FingerClassRoomVH.class, data, params));
                }

            }
        };
    }

    public void onEvent(final PostCounterEvent postCounterEvent) {

        // The filter both finds the row and updates it. On the first post row whose id matches the
        // event, type 1 adds a praise and marks it praised, and type 2 removes one and clears the
        // mark. Type 3 adds a comment and type 5 removes one. Any other type still matches without
        // changing counts.
        int position = getAdapter().getPositionByFilter(new ListUtils.FilterFunction<WaterfallViewDataObject>() {
            @Override
            public boolean isMatch(WaterfallViewDataObject element) {
                // Only post rows are inspected, so the cast below applies only to their data.
                if (element.classType == FingerClassRoomVH.class) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) element.data;
                    if (postWaterfallResponse.getPostsInfoResponse().getPostsId().equals(postCounterEvent.postId)) {
                        if (postCounterEvent.type == 1) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                            postWaterfallResponse.setPraise(true);
                            return true;
                        } else if (postCounterEvent.type == 2) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                            postWaterfallResponse.setPraise(false);
                            return true;
                        } else if (postCounterEvent.type == 3) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                            return true;
                        } else if (postCounterEvent.type == 5) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                            return true;
                        }
                        return true;

                    }
                }
                return false;
            }
        });
        // The row at the position found above is redrawn so the changed counts and praise state
        // appear.
        getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
