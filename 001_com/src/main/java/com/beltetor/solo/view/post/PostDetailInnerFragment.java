/*
 * Turns a post-detail response into the ordered row list of a waterfall RecyclerView. The base
 * fragment calls the DataAssemblyWorker from setDataAssemblyWorker with each loaded page. A
 * PostWaterfallResponse yields the whole page: author, title, body blocks (through
 * assemblyPostsContents), reward, recommendations, hot comments, an optional expand button and the
 * first comments. Each later PostCommentResponse appends one comment. Shared fields tie this to
 * the public methods: clearStartIndex records where the expand button went so expandComment can
 * cut from there, and locateComment and scrollToFirstComment search the adapter's current rows for
 * comment data.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.BaseRewardInfo;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.PostsRewardInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemPCRImpl;
import com.beltetor.solo.viewholder.ExpandCommentViewHolder;
import com.beltetor.solo.viewholder.LineWithTextVH;
import com.beltetor.solo.viewholder.MorePostRecommendItemVH;
import com.beltetor.solo.viewholder.PlayScoreViewHolder;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.viewholder.PostCommentCounterViewHolder;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailAudioViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.PostDetailItemViewHolder;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostFromColumnVH;
import com.beltetor.solo.viewholder.PostPlayCounterViewHolder;
import com.beltetor.solo.viewholder.PostRecommendViewHolder;
import com.beltetor.solo.viewholder.PostRewardUserIconListVH;
import com.beltetor.solo.viewholder.PostsVideoCoverViewHolder;
import com.beltetor.solo.viewholder.RewardViewHolder;
import com.beltetor.solo.viewholder.RichTextViewHolder;
import com.beltetor.solo.viewholder.UserLiveCourseVH;
import com.beltetor.solo.viewholder.common.OnlyPicViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UnSupportTypeViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;
import com.beltetor.solo.viewholder.handler.PostDetailPicViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostDetailTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostPassageViewHolderHandler;
import com.beltetor.solo.viewholder.impl.PlayScorePostsInfoImpl;
import com.beltetor.solo.viewholder.impl.PostC2CImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row pairs a view holder class with its data object. getDescription() supplies the
 * "anaylyzeSourse" value passed to rows.
 */
@Description(name = "【交流】帖子详情")
public class PostDetailInnerFragment extends WaterfallListFragment {

    /**
     * 15dp white separator used between body blocks and header sections. It is built in
     * setDataAssemblyWorker, so it is null until that call.
     */
    private SplitLineViewHolder.Config spliteLineConfig;
    /**
     * Thin 0.5dp line between comments, indented 65dp from the left with a 15dp top margin. It is
     * built in setDataAssemblyWorker.
     */
    private SplitLineViewHolder.Config commentSpliteLineConfig;
    /**
     * Read at assembly time, so setNeedShowExpandButton must be called before the first page is
     * assembled.
     */
    private boolean needShowExpandButton;
    /**
     * Filled by ARouter injection, which throws if no provider exists. Content type 9 still checks
     * it for null.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    /**
     * Index in the adapter list where the expand-comment row was inserted. It stays -1 until
     * assembly adds that row.
     */
    private int clearStartIndex = -1;

    /**
     * Captured into each video controller during assembly, so it must be set before data arrives
     * to reach those rows.
     */
    private VideoCoverDisplayListener videoCoverDisplayListener;

    public void setVideoCoverDisplayListener(VideoCoverDisplayListener videoCoverDisplayListener) {
        this.videoCoverDisplayListener = videoCoverDisplayListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the list so rows can contribute context menu items.
        registerForContextMenu(getRecyclerView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list view is created by the superclass's onCreateView, so the background can only be
        // set after that call.
        recyclerView.setBackgroundResource(R.color.white);
        return view;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // This map is separate from the params map built per page inside assembly and is not
        // handed to the worker.
        final HashMap params = new HashMap();
        params.put("isDetail", true);

        // The separator configs are created before the worker is returned, so they exist by the
        // time assembly first runs.
        spliteLineConfig = new SplitLineViewHolder.Config();
        spliteLineConfig.borderWidth = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        spliteLineConfig.colorResId = R.color.white;
        commentSpliteLineConfig = new SplitLineViewHolder.Config();
        commentSpliteLineConfig.borderWidth = DisplayUtil.dp2px(0.5f);
        commentSpliteLineConfig.paddingLeft = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_65);
        commentSpliteLineConfig.topMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);

        return new DataAssemblyWorker() {

            // Appends rows to waterfallViewDataObjects instead of replacing them. A
            // PostWaterfallResponse builds the full page, a PostCommentResponse adds one comment
            // plus a separator, and any other data adds nothing.
            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> waterfallViewDataObjects, boolean refresh, boolean hasMore) {
                if (data instanceof PostWaterfallResponse) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;

                    PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                    // Shared extras for many rows: the post title, and the fragment description
                    // under the key "anaylyzeSourse".
                    HashMap params = new HashMap();
                    params.put("postTitle", postsInfoResponse.getPostsTitle());
                    params.put("anaylyzeSourse", PostDetailInnerFragment.this.getDescription());
                    // Overwrites the author's description with "发布于" plus a relative form of the
                    // post's creation time, so the header row shows when it was posted instead.
                    postWaterfallResponse.getUser().setUserDesc("发布于" + DateParseUtil.parse2mean(postsInfoResponse.getGmtCreate()));
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(UserInfoWithRelationViewHolder.class, postWaterfallResponse.getUser()));

                    // The title row is skipped only when the title is null. An empty string still
                    // produces a row.
                    if (postsInfoResponse.getPostsTitle() != null) {
                        WaterfallViewDataObject titleObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, postWaterfallResponse.getPostsInfoResponse());
                        titleObject.addParam("key_handler", new PostDetailTitleViewHolderHandler());
                        waterfallViewDataObjects.add(titleObject);
                    }

                    // Body blocks come right after the title and end with their own 10dp white
                    // separator.
                    assemblyPostsContents(waterfallViewDataObjects, postsInfoResponse, params);

                    if (postWaterfallResponse.getPostsNavTabsResponse() != null) {
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(PostFromColumnVH.class, postWaterfallResponse.getPostsNavTabsResponse()));
                    }

                    // The play-score row is always added. The play-counter row is added only when
                    // the post has sub-forum entries.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PlayScoreViewHolder.class, new PlayScorePostsInfoImpl(postsInfoResponse)));

                    if (ListUtils.isNotEmpty(postsInfoResponse.getSubForumResponses())) {
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(PostPlayCounterViewHolder.class, postsInfoResponse));
                    }

                    waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig));
                    //如果有打赏
                    if (postsInfoResponse.getPostsRewardInfo() != null) {
                        // BaseRewardInfo feeds the reward button, and the existing PostsRewardInfo
                        // feeds the icon list of rewarding users. Both receive the post id, and
                        // the user id only when an author is present.
                        BaseRewardInfo baseRewardInfo = new BaseRewardInfo();
                        PostsRewardInfo postsRewardInfo = postsInfoResponse.getPostsRewardInfo();
                        if (postWaterfallResponse.getUser() != null) {
                            postsRewardInfo.setUserId(postWaterfallResponse.getUser().getUserId());
                            baseRewardInfo.setUserId(postWaterfallResponse.getUser().getUserId());
                        }
                        postsRewardInfo.setPostId(postsInfoResponse.getPostsId());
                        baseRewardInfo.setBizId(postsInfoResponse.getPostsId());
                        baseRewardInfo.setRewardType(0);
                        // The total amount is copied from the post's own reward info into the
                        // button data.
                        baseRewardInfo.setTotalAmount(postsInfoResponse.getPostsRewardInfo().getTotalAmount());
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(RewardViewHolder.class, baseRewardInfo, params));
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(PostRewardUserIconListVH.class, postsRewardInfo));
                    }
                    // The separator before this one and the one after the 10dp line frame the
                    // reward section whether or not it was added.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig));

                    SplitLineViewHolder.Config spliteLineConfig10 = new SplitLineViewHolder.Config(DisplayUtil.dp2px(10));
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig10));
                    // The live-course row receives the whole response, not only the course list.
                    if (ListUtils.isNotEmpty(postWaterfallResponse.getMyCourseItemResponses())) {
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(UserLiveCourseVH.class, postWaterfallResponse, params));
                    }
                    // The recommendation header gets its own 10dp and 15dp spacing, added only
                    // when there are recommendations.
                    if (ListUtils.isNotEmpty(postWaterfallResponse.getRecommendResponseList())) {
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig10));
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig));
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(PostRecommendViewHolder.class, postWaterfallResponse));
                    }
                    // At most three recommendation items are shown. With 5 recommendations, items
                    // 0 to 2 are added; with 2, both are added.
                    if (ListUtils.isNotEmpty(postWaterfallResponse.getRecommendResponseList())) {
                        if (postWaterfallResponse.getRecommendResponseList().size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                waterfallViewDataObjects.add(new WaterfallViewDataObject(MorePostRecommendItemVH.class, postWaterfallResponse.getRecommendResponseList().get(i), params));
                            }
                        } else {
                            for (int i = 0; i < postWaterfallResponse.getRecommendResponseList().size(); i++) {
                                waterfallViewDataObjects.add(new WaterfallViewDataObject(MorePostRecommendItemVH.class, postWaterfallResponse.getRecommendResponseList().get(i), params));
                            }
                        }
                    }

                    // The comment-counter row is always added, even when there are no comments.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PostCommentCounterViewHolder.class, postWaterfallResponse));

                    //assembly hotComments
                    if (postWaterfallResponse.getHotComments() != null && ListUtils.isNotEmpty(postWaterfallResponse.getHotComments().getPageData())) {
                        // Separators go only between comments. For 3 hot comments the rows are
                        // comment, line, comment, line, comment, each comment possibly followed by
                        // its parent row.
                        ArrayList<PostCommentResponse> hotCommentDatas = postWaterfallResponse.getHotComments().getPageData();
                        int size = hotCommentDatas.size();
                        for (int i = 0; i < size; i++) {
                            assemblyComment(waterfallViewDataObjects, hotCommentDatas.get(i));
                            if (i != size - 1) {
                                waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, commentSpliteLineConfig));
                            }
                        }
                        // A labelled divider marks the end of the hot comments. It appears only
                        // when hot comments exist.
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(LineWithTextVH.class, "以上为热门评论"));
                    }
                    if (needShowExpandButton) {
                        // Records the list size before adding the button, so the button is the
                        // first row expandComment removes. The button and every comment row after
                        // it are removed on expansion.
                        clearStartIndex = waterfallViewDataObjects.size();
                        waterfallViewDataObjects.add(new WaterfallViewDataObject(ExpandCommentViewHolder.class, "展开更多评论"));
                    }
                    // Regular comments follow the same between-item separator rule as the hot
                    // comments. The page data is used as returned, with no emptiness check.
                    if (postWaterfallResponse.getPostsComments() != null) {
                        ArrayList<PostCommentResponse> commentDatas = postWaterfallResponse.getPostsComments().getPageData();
                        int size = commentDatas.size();
                        for (int i = 0; i < size; i++) {
                            assemblyComment(waterfallViewDataObjects, commentDatas.get(i));
                            if (i != size - 1) {
                                waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, commentSpliteLineConfig));
                            }
                        }
                    }

                } else if (data instanceof PostCommentResponse) {
                    // A later comment page arrives one comment at a time, and each one ends with a
                    // separator.
                    assemblyComment(waterfallViewDataObjects, (PostCommentResponse) data);
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, commentSpliteLineConfig));
                }
            }
        };
    }

    /**
     * Adds the comment row, then a row for the parent comment when the comment replies to another.
     */
    private void assemblyComment(ArrayList<WaterfallViewDataObject> waterfallViewDataObjects, PostCommentResponse commentResponse) {
        waterfallViewDataObjects.add(new WaterfallViewDataObject(PostDetailCommentViewHolder.class, commentResponse));

        if (commentResponse.getFatherPostsComment() != null) {
            waterfallViewDataObjects.add(new WaterfallViewDataObject(PostCommentFollowedViewHolder.class, commentResponse.getFatherPostsComment()));
        }
    }

    /**
     * Maps each content block to a row by its content type. Every block, including types that add
     * no row, is followed by a 15dp separator, and the section ends with a 10dp white line.
     */
    private void assemblyPostsContents(ArrayList<WaterfallViewDataObject> waterfallViewDataObjects, PostsInfoResponse postsInfoResponse, HashMap params) {
        List<PostsContentResponse> contentList = postsInfoResponse.getPostsContents();
        int postItemNum = 0;
        int len = contentList.size();
        for (int i = 0; i < len; i++) {
            PostsContentResponse postsContentResponse = contentList.get(i);
            switch (postsContentResponse.getContentType()) {
                case 0:
                    // Type 0: a video cover whose controller carries the listener held at this
                    // moment.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PostsVideoCoverViewHolder.class, new PostsVideoCoverViewHolder.VideoControllor(postsContentResponse, videoCoverDisplayListener), params));
                    break;
                case 1:
                    // Type 1: audio. A blank block title is replaced by the post title, which
                    // changes the content object itself.
                    if (StringUtils.isEmpty(postsContentResponse.getPostTitle())) {
                        postsContentResponse.setPostTitle(postsInfoResponse.getPostsTitle());
                    }
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PostDetailAudioViewHolder.class, postsContentResponse, params));
                    break;
                case 2:
                    // Type 2: a picture. Each picture row carries the paths of all pictures in the
                    // post under "picturePath", in getAllPictureContent order.
                    WaterfallViewDataObject dataObject = new WaterfallViewDataObject(OnlyPicViewHolder.class, postsContentResponse);
                    ArrayList<String> picPath = ListUtils.transform(postsInfoResponse.getAllPictureContent(), new ListUtils.Function<PostsContentResponse, String>() {
                        @Override
                        public String apply(PostsContentResponse postsContentResponse) {
                            return postsContentResponse.getContentPath();
                        }
                    });
                    // This replaces the row's params with a new map, so the shared params are not
                    // attached to picture rows.
                    dataObject.params = ListUtils.createMap("picturePath", picPath);
                    dataObject.addParam("key_handler", new PostDetailPicViewHolderHandler());
                    waterfallViewDataObjects.add(dataObject);
                    break;
                case 3:
                    // Type 3: text. Blocks with empty content add no row, but the separator below
                    // is still added.
                    if (!StringUtils.isEmpty(postsContentResponse.getContent())) {
                        WaterfallViewDataObject textObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, postsContentResponse);
                        textObject.addParam("key_handler", new PostPassageViewHolderHandler());
                        waterfallViewDataObjects.add(textObject);
                    }
                    break;
                case 4:
                    // Type 4: an embedded item row, given the description as its "anaylyzeSourse".
                    postItemNum++;
                    WaterfallViewDataObject postItemDataObject = new WaterfallViewDataObject(PostDetailItemViewHolder.class, postsContentResponse);
                    postItemDataObject.addParam("anaylyzeSourse", getDescription());
                    waterfallViewDataObjects.add(postItemDataObject);
                    break;
                case 5:
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PostFeedbackViewHolder.class, postsContentResponse, params));
                    break;
                case 6:
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(RichTextViewHolder.class, postsContentResponse.getContent(), params));
                    break;
                case 7:
                    // Type 7: the course data is a JSON string stored in extMap under
                    // "courseItemInfoResponse". It is parsed with fastjson and shown only when
                    // present and non-empty.
                    Map<String, String> extMap = postsContentResponse.getExtMap();
                    if(extMap != null){
                        String json = extMap.get("courseItemInfoResponse");
                        if(!StringUtils.isEmpty(json)){
                            // Errors thrown by fastjson on bad JSON are not caught here, so they
                            // propagate out of assembly.
                            CourseItemInfoResponse courseItemInfoResponse = JSON.parseObject(json, CourseItemInfoResponse.class);
                            PostC2CImpl postC2C = new PostC2CImpl(courseItemInfoResponse, false);
                            waterfallViewDataObjects.add(new WaterfallViewDataObject(PostC2CViewHolder.class, postC2C));
                        }
                    }
                    break;
                case 8:
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(PostDetailPostViewHolder.class, postsContentResponse, params));
                    break;
                case 9:
                    // Type 9: the score provider builds the whole row from a track adapter over
                    // the block. Its result is added only if it is a WaterfallViewDataObject.
                    if (scoreProviderService != null) {
                        Object object = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItemPCRImpl(postsContentResponse));
                        if (object != null && object instanceof WaterfallViewDataObject) {
                            WaterfallViewDataObject targetViewObject = (WaterfallViewDataObject) object;
                            waterfallViewDataObjects.add(targetViewObject);
                        }
                    }
                    break;
                // Type 10 adds no row, only the trailing separator.
                case 10:
                    break;
                default:
                    // Any other type shows a placeholder row with null data, so new server types
                    // do not break the list.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(UnSupportTypeViewHolder.class, null));
                    break;
            }
            waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig));
        }
        // A local 10dp white config, separate from the one built in assembly from dp2px(10).
        SplitLineViewHolder.Config spliteLineConfig10 = new SplitLineViewHolder.Config();
        spliteLineConfig10.borderWidth = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        spliteLineConfig10.colorResId = R.color.white;
        waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig10));
    }

    public void setNeedShowExpandButton(boolean needShowExpandButton) {
        this.needShowExpandButton = needShowExpandButton;
    }

    /**
     * Searches the rows shown in the adapter in order. On the first PostCommentResponse whose id
     * matches, it scrolls there and calls setNeedColor(true) on that comment. When nothing
     * matches, the list is left untouched.
     */
    public void locateComment(long commentId) {
        ArrayList<WaterfallViewDataObject> waterfallViewDataObjects = getAdapter().getDataList();
        if (waterfallViewDataObjects != null && waterfallViewDataObjects.size() > 0) {
            for (int i = 0; i < waterfallViewDataObjects.size(); i++) {
                WaterfallViewDataObject mData = waterfallViewDataObjects.get(i);
                Object object = mData.data;
                // Parent-comment rows and header rows carry other data types, so only rows whose
                // data is a PostCommentResponse are compared.
                if (object instanceof PostCommentResponse) {
                    PostCommentResponse commentResponse = (PostCommentResponse) mData.data;
                    if (commentId == commentResponse.getId()) {
                        recyclerView.scrollToPosition(i);
                        commentResponse.setNeedColor(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Drops every row from clearStartIndex to the end, which are the expand button and the
     * comments below it. It refreshes the adapter, then asks the data provider for the next page,
     * whose comments come back through the PostCommentResponse branch of assembly.
     */
    public void expandComment() {
        ArrayList<WaterfallViewDataObject> waterfallViewDataObjects = getAdapter().getDataList();

        ArrayList<WaterfallViewDataObject> removeTarget = new ArrayList<>();
        if (waterfallViewDataObjects != null && waterfallViewDataObjects.size() > 0) {
            int count = waterfallViewDataObjects.size();
            // The rows are collected first and removed afterwards, so removing them cannot shift
            // the indexes still being read.
            for (int i = clearStartIndex; i < count; i++) {
                removeTarget.add(waterfallViewDataObjects.get(i));
            }
            waterfallViewDataObjects.removeAll(removeTarget);
            getAdapter().notifyDataSetChanged();
        }
        // The next page is requested even when the list was empty and nothing was removed.
        dataProvider.loadMoreDataProvider();
    }

    /**
     * Scrolls to the first row holding a PostCommentResponse. That is the first hot comment if any
     * exist, otherwise the first regular comment.
     */
    public void scrollToFirstComment() {
        ArrayList<WaterfallViewDataObject> waterfallViewDataObjects = getAdapter().getDataList();
        if (waterfallViewDataObjects != null && waterfallViewDataObjects.size() > 0) {
            for (int i = 0; i < waterfallViewDataObjects.size(); i++) {
                WaterfallViewDataObject mData = waterfallViewDataObjects.get(i);
                Object object = mData.data;
                if (object instanceof PostCommentResponse) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            }
        }
    }

    /**
     * Receives clicks and display events from video cover rows. It is passed to each row's
     * controller when the row is built.
     */
    public interface VideoCoverDisplayListener {
        void onClick(VideoDataSource videoDataSource, int index);

        void onShow(VideoDataSource videoDataSource);
    }

}
