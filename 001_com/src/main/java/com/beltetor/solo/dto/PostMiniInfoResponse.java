package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostMiniInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long postsId;
    private String postsTitle;
    private String showCover;

    public PostMiniInfoResponse() {
    }

    /**
     * Takes id, title and cover (the recommend cover) from the post's info; a null post or a post
     * without info leaves all three null.
     */
    public PostMiniInfoResponse(PostWaterfallResponse post) {
        this(post == null ? null : post.getPostsInfoResponse());
    }

    public PostMiniInfoResponse(PostsInfoResponse info) {
        if (info != null) {
            this.postsId = info.getPostsId();
            this.postsTitle = info.getPostsTitle();
            this.showCover = info.getRecommendCover();
        }
    }

    /**
     * The post as a content item for the focus view holders: the cover as content cover, the title,
     * and the id under "postId" in the ext map (left out when there is no id).
     */
    public PostsContentResponse translateToPostsContent() {
        PostsContentResponse content = new PostsContentResponse();
        content.setContentCover(showCover);
        content.setPostTitle(postsTitle);
        if (postsId != null) {
            content.getExtMap().put("postId", String.valueOf(postsId));
        }
        return content;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public String getShowCover() {
        return showCover;
    }

    public void setShowCover(String showCover) {
        this.showCover = showCover;
    }
}
