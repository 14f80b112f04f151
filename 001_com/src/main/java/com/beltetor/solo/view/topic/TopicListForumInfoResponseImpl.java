/*
 * Adapts a ForumInfoResponse to the TopicListVH.IProvider interface, turning null fields into
 * empty or zero defaults and choosing where a click goes by forum type.
 */
package com.beltetor.solo.view.topic;

import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.router.FRouter;

public class TopicListForumInfoResponseImpl implements TopicListVH.IProvider {
    private ForumInfoResponse mData;

    /**
     * Rejects null at construction, so no getter has to check mData.
     */
    public TopicListForumInfoResponseImpl(ForumInfoResponse data){
        if(data == null){
            throw new RuntimeException("TopicListForumInfoResponseImpl -- ForumInfoResponse can't be null");
        }
        this.mData = data;
    }


    @Override
    public String getForumCoverUrl() {
        return mData.getForumCover();
    }

    @Override
    public String getTips() {
        return mData.getTips() != null ? mData.getTips() : "";
    }

    @Override
    public String getTipsBackgroundColor() {
        // Transparent "#00000000" is used when there are no tips or no color: empty tips give
        // transparent even when a color is present.
        return getTips().equals("") ? "#00000000" : (mData.getTipsBackgroundColor() != null ? mData.getTipsBackgroundColor() : "#00000000");
    }

    @Override
    public String getForumName() {
        return mData.getForumName() != null ? mData.getForumName() : "";
    }

    @Override
    public String getForumDesc() {
        return mData.getForumDesc() != null ? mData.getForumDesc() : "";
    }

    @Override
    public String getContentNum() {
        // A null count is shown as zero, giving "0条内容".
        return String.format("%d条内容", mData.getTotalPostsCount() != null ? mData.getTotalPostsCount() : 0);
    }

    @Override
    public void click() {
        // Type 0 opens the category post list, with the forum ID and the forum name as its title.
        // Type 1 opens the web detail page at the forum's address. Any other type does nothing.
        if (mData.getForumType() == 0) {
            FRouter.build("/forum/post_categoryPostList")
                    .withLong("forumId", mData.getForumId())
                    .withString("actionBarTitle", mData.getForumName())
                    .navigation();
        } else if (mData.getForumType() == 1) {
            FRouter.build("/forum/topic_detail_web")
                    .withString("url", mData.getForumDetailAddress())
                    .navigation();
        }
    }
}
