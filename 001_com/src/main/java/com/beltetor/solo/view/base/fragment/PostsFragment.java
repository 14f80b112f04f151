/*
 * Turns each server item of a waterfall list into one or more row descriptors, each pairing a view
 * holder class with its data and usually a parameter map. The worker from setDataAssemblyWorker
 * maps stream, forum search and forum label items to a single row each. It hands a
 * PostWaterfallResponse to realAssembly, which expands one post into ordered rows: author header,
 * title, first text excerpt, picture shortcut, first feedback block and counter bar. The
 * showDeleteInfo and showCollect flags are read during assembly, so changing them affects only
 * items assembled afterwards.
 */
package com.beltetor.solo.view.base.fragment;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ForumInfoSearchLabel;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.CollectPostsViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostOnlyPicViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallBestCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder;
import com.beltetor.solo.viewholder.PostsHasDeletedViewHolder;
import com.beltetor.solo.viewholder.SearchForumLabelViewHolder;
import com.beltetor.solo.viewholder.SearchForumViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.handler.PostShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallDescViewHolderHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于显示一个Posts的数据列表
 * 自带PostWaterfallResponse，PostsContentResponse的默认处理
 */
public class PostsFragment extends WaterfallListFragment {

    /**
     * When true, a post whose isDelete is 1 becomes a single deleted placeholder row instead of
     * its title, content and counter rows; defaults to false.
     */
    private boolean showDeleteInfo;
    /**
     * Only reaches the counter bar row, as its showCollect param.
     */
    private boolean showCollect = false;

    public boolean isShowDeleteInfo() {
        return showDeleteInfo;
    }

    public void setShowDeleteInfo(boolean showDeleteInfo) {
        this.showDeleteInfo = showDeleteInfo;
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }

    /**
     * isLast and isFirst are not consulted, and an input of any type not tested below produces no
     * rows.
     */
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isLast, boolean isFirst) {
                if (input instanceof PostsStreamResponse) {
                    output.add(new WaterfallViewDataObject(CollectPostsViewHolder.class, input));
                } else if (input instanceof ForumInfoSearchResponse) {
                    output.add(new WaterfallViewDataObject(SearchForumViewHolder.class, input));
                } else if (input instanceof ForumInfoSearchLabel) {
                    output.add(new WaterfallViewDataObject(SearchForumLabelViewHolder.class, input));
                } else if (input instanceof PostWaterfallResponse) {
                    // Posts here always get the author header, which also gives all their rows the
                    // white background.
                    realAssembly((PostWaterfallResponse) input, output, serverIndex, true);
                }
            }
        };
    }


    /**
     * Appends rows for one post in a fixed order that becomes the on-screen order. showAuthorInfo
     * both adds the author row and picks the background: white with it, color_6 without. Example:
     * showDeleteInfo true and isDelete 1 gives at most two rows, author header then deleted
     * placeholder.
     */
    public void realAssembly(PostWaterfallResponse postWaterfallResponse, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean showAuthorInfo) {
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        int backgroundColor;
        if (showAuthorInfo) {
            backgroundColor = R.color.white;
        } else {
            backgroundColor = R.color.color_6;
        }
        // The author row's params carry isDetail and the server index but no backgroundColor,
        // unlike the later rows.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isDetail", false);
        params.put("serverInex", serverIndex);
        if (showAuthorInfo) {
            output.add(new WaterfallViewDataObject(PostUserInfoViewHolder.class, postWaterfallResponse, params));
        }
        // The null check guards the unboxing of isDelete; null or any value other than 1 shows the
        // full post.
        if (showDeleteInfo && postsInfoResponse.getIsDelete() != null && postsInfoResponse.getIsDelete() == 1) {
            output.add(new WaterfallViewDataObject(PostsHasDeletedViewHolder.class, postsInfoResponse));
        } else {
            params = new HashMap<>();
            params.put("isDetail", false);
            params.put("serverInex", serverIndex);
            params.put("backgroundColor", backgroundColor);
            // Title row; the posts id is passed as an extra constructor argument alongside the
            // whole response.
            output.add(new WaterfallViewDataObject(PostWaterfallTitleViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId(), params));
            List<PostsContentResponse> postsContents = postsInfoResponse.getPostsContents();
            if (ListUtils.isNotEmpty(postsContents)) {
                // Only the first content of type 3 or 6 with non-blank text becomes an excerpt
                // row; the break stops there, so a post with several text blocks still shows one.
                for (int j = 0, jLen = postsContents.size(); j < jLen; j++) {
                    if ((postsContents.get(j).getContentType() == 3 || postsContents.get(j).getContentType() == 6) && StringUtils.isNotBlank(postsContents.get(j).getContent())) {
                        WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId());
                        params = new HashMap<>();
                        params.put("isDetail", false);
                        params.put("serverInex", serverIndex);
                        params.put("backgroundColor", backgroundColor);
                        // The params are merged into the row's own params map before the handler
                        // is added under key_handler.
                        waterfallViewDataObject.params.putAll(params);
                        waterfallViewDataObject.addParam("key_handler", new PostWaterfallDescViewHolderHandler());
                        output.add(waterfallViewDataObject);
                        break;
                    }
                }
            }
            WaterfallViewDataObject waterfallViewDataObject;
            // The shortcut count picks the layout: exactly one gives a single picture row, two or
            // more a shortcut strip with its handler, and an empty list adds nothing.
            if (ListUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
                params = new HashMap<>();
                // Picture rows receive only the background color, not isDetail or the server
                // index.
                params.put("backgroundColor", backgroundColor);
                if (postWaterfallResponse.getPostsShotcut().size() == 1) {
                    output.add(new WaterfallViewDataObject(PostOnlyPicViewHolder.class, postWaterfallResponse, params));
                } else {
                    waterfallViewDataObject = new WaterfallViewDataObject(ShortCutViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId(), params);
                    waterfallViewDataObject.addParam("key_handler", new PostShortCutViewHolderHandler());
                    output.add(waterfallViewDataObject);
                }
            }
            if (ListUtils.isNotEmpty(postsContents)) {
                for (int j = 0, jLen = postsContents.size(); j < jLen; j++) {
                    // Only the first type 5 content becomes a feedback row, and unlike the other
                    // rows its data is that content item rather than the whole response.
                    if (postsContents.get(j).getContentType() == 5) {
                        PostsContentResponse postsContentResponse = postsContents.get(j);
                        params = new HashMap<>();
                        params.put("isDetail", false);
                        params.put("serverInex", serverIndex);
                        params.put("backgroundColor", backgroundColor);
                        output.add(new WaterfallViewDataObject(PostFeedbackViewHolder.class, postsContentResponse, params));
                        break;
                    }
                }
            }
            // The counter bar ends every post that is not shown as deleted and is the only row
            // carrying showCollect.
            waterfallViewDataObject = new WaterfallViewDataObject(PostWaterfallBestCounterViewHolder.class, postWaterfallResponse);
            waterfallViewDataObject.addParam("isDetail", false);
            waterfallViewDataObject.addParam("serverInex", serverIndex);
            waterfallViewDataObject.addParam("showCollect", showCollect);
            waterfallViewDataObject.params.put("backgroundColor", backgroundColor);
            output.add(waterfallViewDataObject);
        }
    }

}
