/*
 * Builds the rows of a user profile page on a waterfall list. A data assembly worker turns each
 * loaded item into an ordered run of row objects, each naming the view holder class that draws it
 * along with its data and params. A loaded item can be a profile, a post or a followed-user
 * activity. A scroll listener added in onCreateView records scroll state, which two getters
 * expose. Once the rows exist, showRecommendUsers and removeRecommendUsers edit the adapter
 * directly to insert or drop one recommended-users row. The tabMap field is shared by every
 * profile assembly.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.RecommendUserData;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.userdetail.dto.UserExtendProfile;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.view.userdetail.vh.UserDetailLearningVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailLearningVHImpl;
import com.beltetor.solo.view.userdetail.vh.UserDetailOrgVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailTabVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailTeacherVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailTeacherVHImpl;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.DynamicCommentViewHolder;
import com.beltetor.solo.viewholder.DynamicContentViewHolder;
import com.beltetor.solo.viewholder.DynamicUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostOnlyPicViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallBestCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder;
import com.beltetor.solo.viewholder.RecommendUsersContainerViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.UserHomeHeaderVH;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;
import com.beltetor.solo.viewholder.handler.PostShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallDescViewHolderHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on the base fragment's recyclerView, its adapter and its data assembly hook.
 */
public class UserDetailFragment extends WaterfallListFragment {

    /**
     * Leaves isMySelf false and pageUUID null.
     */
    public UserDetailFragment() {

    }

    /**
     * isMySelf is copied into each post's params under "isMySelf"; pageUUID goes into the header
     * row's params under "PAGE_ID".
     */
    public UserDetailFragment(boolean isMySelf, String pageUUID) {
        this.isMySelf = isMySelf;
        this.pageUUID = pageUUID;
    }

    private boolean isMySelf = false;

    /**
     * True while the list is dragging or settling, and false once it is idle.
     */
    private boolean isScrolling = false;

    /**
     * Holds only the most recent scroll delta: true when dy > 0, false when dy is zero or
     * negative.
     */
    private boolean isScrollToUp = false;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener uses recyclerView only after the base view has been created.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every non-idle state, whether dragging or settling, counts as scrolling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    isScrolling = true;
                else
                    isScrolling = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Overwritten on every onScrolled call, so a horizontal-only move (dy == 0) resets
                // it to false.
                isScrollToUp = dy > 0;
            }
        });
        return view;
    }

    /**
     * The base class calls this worker once for each loaded item, and rows are appended to outputs
     * in display order. serverIndex is stored in row params under the key "serverInex" exactly as
     * written.
     */
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isFirst) {

                // Profile order: header, optional teacher, course and learning sections each
                // followed by a 10dp split line, an optional tab row, and a closing 0.5dp line.
                if (input instanceof UserNewProfile) {
                    UserNewProfile userNewProfile = (UserNewProfile) input;
                    UserProfile userProfile = userNewProfile.getUserProfile();
                    UserExtendProfile userExtendProfile = userNewProfile.getUserExtendProfile();
                    WaterfallViewDataObject headerObject = new WaterfallViewDataObject(UserHomeHeaderVH.class, userProfile);
                    headerObject.addParam("PAGE_ID", pageUUID);
                    // Evaluates to false when there is no extend profile, so a missing extend
                    // profile never enables recommendations.
                    headerObject.addParam("SHOW_RECOMMEND", userExtendProfile != null && userExtendProfile.isShowRecommendUser());
                    outputs.add(headerObject);
                    if (userExtendProfile != null) {
                        //老师推荐
                        if (userExtendProfile.getOrganizationTabResponse() != null && userExtendProfile.getTeacherTabResponse() != null) {
                            int topPadding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
                            int bottomPadding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5);
                            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(topPadding, 0, bottomPadding);
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                            outputs.add(new WaterfallViewDataObject(UserDetailTeacherVH.class, new UserDetailTeacherVHImpl(userExtendProfile.getTeacherTabResponse())));
                            SplitLineViewHolder.Config config2 = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config2));
                        } else if (userExtendProfile.getTeacherTabResponse() != null) {
                            outputs.add(new WaterfallViewDataObject(UserDetailTeacherVH.class, new UserDetailTeacherVHImpl(userExtendProfile.getTeacherTabResponse())));
                            SplitLineViewHolder.Config config2 = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config2));
                        }

                        // Only the first course is rendered. The header shows the total count, so
                        // a totalCount of 7 gives "全部(7)".
                        if (userExtendProfile != null && userExtendProfile.getCourseItemLayoutResponse() != null
                                && userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList() != null
                                && userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList().size() != 0) {
                            // Declared final so the click listener below can capture it.
                            final CourseItemInfoResponse courseItemInfoResponse = userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList().get(0);
                            outputs.add(new WaterfallViewDataObject(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle("在售课程").setDesc(String.format("全部(%d)", userExtendProfile.getCourseItemLayoutResponse().getTotalCount())).setOnItemClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the lecturer shop for the teacher of the first listed
                                    // course.
                                    FRouter.build("/live/teach_lecturer_shop").withLong("userId", courseItemInfoResponse.getTeacherUserMiniResponse().getUserId()).navigation();
                                }
                            })));
                            outputs.add(new WaterfallViewDataObject(CourseItemListStyleVH.class, courseItemInfoResponse));
                            SplitLineViewHolder.Config config2 = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config2));
                        }
                        //学习情况
                        if (userExtendProfile != null && userExtendProfile.getUserLearningHomeStatisticsResponse() != null
                                && userExtendProfile.getUserLevelResponse() != null) {
                            // Added only when both the learning statistics and the level responses
                            // are present.
                            outputs.add(new WaterfallViewDataObject(UserDetailLearningVH.class, new UserDetailLearningVHImpl(userExtendProfile.getUserLearningHomeStatisticsResponse(), userExtendProfile.getUserLevelResponse())));
                            SplitLineViewHolder.Config config2 = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config2));
                        }
                    }
                    // The tab row needs a user counter. A null eventCount becomes 0, while
                    // opusCount is stored as returned. Because tabMap is a field, every tab row
                    // shares the same map, and each new profile overwrites its values.
                    if (userProfile.getUser() != null && userProfile.getUser().getUserCounter() != null) {
                        Long eventCount = userProfile.getUser().getUserCounter().getEventCount();
                        tabMap.put("eventCount", eventCount == null ? 0l : eventCount.longValue());
                        tabMap.put("opusCount", userProfile.getUser().getUserCounter().getOpusCount());

                        outputs.add(new WaterfallViewDataObject(UserDetailTabVH.class, tabMap));
                    }
                    // Added even when the tab row was skipped.
                    int topPadding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5);
                    SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(topPadding);
                    outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                } else if (input instanceof PostWaterfallResponse) {
                    // Post order: user info, title, first qualifying text, shortcut area, first
                    // feedback item, and the best-counter row.
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) input;
                    PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                    // The user info row and the title row share this one map instance.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("isDetail", false);
                    params.put("isMySelf", isMySelf);
                    params.put("serverInex", serverIndex);
                    outputs.add(new WaterfallViewDataObject(PostUserInfoViewHolder.class, postWaterfallResponse, params));
                    outputs.add(new WaterfallViewDataObject(PostWaterfallTitleViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId(), params));
                    //处理content列表
                    List<PostsContentResponse> contentResponseList = postsInfoResponse.getPostsContents();
                    if (ListUtils.isNotEmpty(contentResponseList)) {
                        for (int i = 0, len = contentResponseList.size(); i < len; i++) {
                            // Content types 3 and 6 with non-blank text qualify, and the break
                            // keeps only the first match. For example, with types [1, 6, 3] both
                            // non-blank, the type 6 item at index 1 is used.
                            if ((contentResponseList.get(i).getContentType() == 3 ||
                                    contentResponseList.get(i).getContentType() == 6)
                                    && StringUtils.isNotBlank(contentResponseList.get(i).getContent())) {
                                WaterfallViewDataObject viewDataObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId());
                                // Each text row gets a fresh map merged into its own params, so it
                                // does not share the map used by the user info and title rows.
                                HashMap<String, Object> params1 = new HashMap<>();
                                params1.put("isDetail", false);
                                params1.put("serverInex", serverIndex);
                                viewDataObject.params.putAll(params1);
                                viewDataObject.addParam("key_handler", new PostWaterfallDescViewHolderHandler());
                                outputs.add(viewDataObject);
                                break;
                            }
                        }
                    }
                    WaterfallViewDataObject viewDataObject = null;
                    //处理快捷栏
                    if (ListUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
                        // A single shortcut gets a picture-only row. Two or more get a shortcut
                        // row with its handler.
                        if (postWaterfallResponse.getPostsShotcut().size() == 1) {
                            outputs.add(new WaterfallViewDataObject(PostOnlyPicViewHolder.class, postWaterfallResponse));
                        } else {
                            viewDataObject = new WaterfallViewDataObject(ShortCutViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId());
                            viewDataObject.addParam("key_handler", new PostShortCutViewHolderHandler());
                            outputs.add(viewDataObject);
                        }
                    }

                    //处理反馈区
                    if (ListUtils.isNotEmpty(contentResponseList)) {
                        for (int i = 0, len = contentResponseList.size(); i < len; i++) {
                            // Type 5 marks feedback content, and only the first such item gets a
                            // row.
                            if (contentResponseList.get(i).getContentType() == 5) {
                                PostsContentResponse postsFeedbackTypeContent = contentResponseList.get(i);
                                HashMap<String, Object> params1 = new HashMap<>();
                                params1.put("isDetail", false);
                                params1.put("serverInex", serverIndex);
                                // The row's data is the content item itself, not the whole post.
                                outputs.add(new WaterfallViewDataObject(PostFeedbackViewHolder.class, postsFeedbackTypeContent, params1));
                                break;
                            }
                        }
                    }
                    //处理底部   最佳收获人数
                    outputs.add(new WaterfallViewDataObject(PostWaterfallBestCounterViewHolder.class, postWaterfallResponse));
                } else if (input instanceof FocusWaterfallResponse) {
                    dyNamicAssembly((FocusWaterfallResponse) input, outputs, serverIndex);
                }
            }
        };
    }

    /**
     * Reflects the listener attached in onCreateView and stays false until the first scroll state
     * change.
     */
    public boolean isScrolling() {
        return isScrolling;
    }

    public boolean isScrollToUp() {
        return isScrollToUp;
    }

    /**
     * Holds the "eventCount" and "opusCount" keys; it is package-private and reused across
     * assemblies.
     */
    HashMap<String, Long> tabMap = new HashMap<>();
    /**
     * Set only through the two-argument constructor.
     */
    private String pageUUID;

    /**
     * Does nothing for null input. Otherwise it removes any existing recommended row, then inserts
     * the new one right after the first learning row, or failing that the first teacher row, or
     * the first organization row, or at position 1. With header 0, split 1, teacher 2 and no
     * learning row, the insert goes to position 3.
     */
    public void showRecommendUsers(RecommendUserData recommendUserData) {
        if (recommendUserData != null) {
            // A return of -1 means no row of that class is present.
            int recommendUsersPosition = adapter.getFirstPositionByClassType(RecommendUsersContainerViewHolder.class);
            if (-1 != recommendUsersPosition) {
                WaterfallViewDataObject recommendWaterfallViewDataObject = adapter.getData(recommendUsersPosition);
                if (recommendWaterfallViewDataObject.data instanceof RecommendUserData) {
                    // The old row is removed before the insert position is computed, so the
                    // lookups see the current list.
                    adapter.removeData(recommendUsersPosition);
                    adapter.notifyItemRemoved(recommendUsersPosition);
                }
            }
            // Position 1 is just below the header, which sits at position 0.
            int insertPosition = 1;
            int courseItemsLearningPosition = adapter.getFirstPositionByClassType(UserDetailLearningVH.class);
            int teacherRecommendPosition = adapter.getFirstPositionByClassType(UserDetailTeacherVH.class);
            int orgRecommendPosition = adapter.getFirstPositionByClassType(UserDetailOrgVH.class);
            if (-1 != courseItemsLearningPosition) {
                insertPosition = courseItemsLearningPosition + 1;
            } else if (-1 != teacherRecommendPosition) {
                insertPosition = teacherRecommendPosition + 1;
            } else if (-1 != orgRecommendPosition) {
                insertPosition = orgRecommendPosition + 1;
            }
            HashMap<String, Object> params = new HashMap<>();
            // The recommended-users holder receives source 2 through its params.
            params.put("source", 2);
            adapter.insertData(new WaterfallViewDataObject(RecommendUsersContainerViewHolder.class, recommendUserData, params), insertPosition);
            adapter.notifyItemChanged(1);
        }
    }

    public void removeRecommendUsers() {
        // Removes the row only when one exists and its data is a RecommendUserData; otherwise it
        // does nothing.
        int recommendUsersPosition = adapter.getFirstPositionByClassType(RecommendUsersContainerViewHolder.class);
        if (-1 != recommendUsersPosition) {
            WaterfallViewDataObject recommendWaterfallViewDataObject = adapter.getData(recommendUsersPosition);
            if (recommendWaterfallViewDataObject.data instanceof RecommendUserData) {
                adapter.removeData(recommendUsersPosition);
                adapter.notifyItemRemoved(recommendUsersPosition);
            }
        }
    }

    /**
     * Emits a user info row, content rows chosen by dataType, and a closing 1dp split line. The
     * same serverIndex params map is passed to the user info row.
     */
    private void dyNamicAssembly(FocusWaterfallResponse focusWaterfallResponse, ArrayList<WaterfallViewDataObject> outputs, int serverIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isDetail", false);
        params.put("serverInex", serverIndex);
        UserOutlineResponse userOutlineResponse = focusWaterfallResponse.getUserOutlineResponse();
        if (userOutlineResponse != null) {
            // Copies the activity description onto the user outline before the row is built, so
            // the user info holder sees it.
            userOutlineResponse.setUserDesc(focusWaterfallResponse.getDesc());
        }
        outputs.add(new WaterfallViewDataObject(DynamicUserInfoViewHolder.class, focusWaterfallResponse, params));
        // Types 0, 1 and 2 share one path and type 3 has its own. Any other type yields only the
        // user info row and the split line.
        switch (focusWaterfallResponse.getDataType()) {
            case 0:
            case 1:
            case 2: {
                ArrayList<PostMiniInfoResponse> miniInfoResponsesList = new ArrayList<>();
                PostCommentResponse postCommentResponse = new PostCommentResponse();
                List<PostWaterfallResponse> postsInfoResponseList = focusWaterfallResponse.getDataList();
                // Returning here leaves the user info row in outputs but skips the closing split
                // line.
                if (postsInfoResponseList == null || postsInfoResponseList.size() == 0) {
                    return;
                } else {
                    int len = postsInfoResponseList.size();
                    // With several posts, each one is wrapped as a related post in a single
                    // content row, so 3 posts give one row holding 3 mini infos. With exactly one
                    // post, it is shown as this post in a comment-style row.
                    if (len > 1) {
                        for (int i = 0; i < len; i++) {
                            PostWaterfallResponse postWaterfallResponse = postsInfoResponseList.get(i);
                            PostMiniInfoResponse postMiniInfoResponse = new PostMiniInfoResponse(postWaterfallResponse);
                            miniInfoResponsesList.add(postMiniInfoResponse);
                        }
                        postCommentResponse.setRelationPosts(miniInfoResponsesList);
                        outputs.add(new WaterfallViewDataObject(DynamicContentViewHolder.class, postCommentResponse));
                    } else {
                        PostMiniInfoResponse relationPosts = new PostMiniInfoResponse(postsInfoResponseList.get(0));
                        postCommentResponse.setThisPosts(relationPosts);
                        outputs.add(new WaterfallViewDataObject(DynamicCommentViewHolder.class, postCommentResponse));
                    }
                }
                break;
            }
            case 3: {
                // Reuses the server-supplied comment object and attaches the first listed post to
                // it. With no posts listed, the comment is shown without one.
                PostCommentResponse postCommentResponse = focusWaterfallResponse.getData();
                if (ListUtils.isNotEmpty(focusWaterfallResponse.getDataList())) {
                    PostMiniInfoResponse postMiniInfoResponse = new PostMiniInfoResponse(focusWaterfallResponse.getDataList().get(0));
                    postCommentResponse.setThisPosts(postMiniInfoResponse);
                }
                outputs.add(new WaterfallViewDataObject(DynamicCommentViewHolder.class, postCommentResponse));
            }
            break;
            default:
                break;
        }
        // Separates consecutive activity items, except after the early return above.
        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_1));
        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
    }

}
