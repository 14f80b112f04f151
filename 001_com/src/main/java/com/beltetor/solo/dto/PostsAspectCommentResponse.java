/*
 * Holds the comment-related view of one post: the viewer's favorite and praise flags, the post's
 * counters, a count of further comments, and paged regular and hot comments, all plain fields set
 * and read through accessors.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.net.result.PaginationResult;

import java.util.List;

public class PostsAspectCommentResponse {
    private Long postsId;
    private boolean isFavorite;
    private boolean isPraise;
    /**
     * A nullable Integer here, so an absent count stays null instead of reading as 0.
     */
    private Integer moreCommentCount;
    private PostsCounter postsCounter;
    /**
     * Comment pages use List payloads, unlike the ArrayList payloads in PostWaterfallResponse.
     */
    private PaginationResult<List<PostCommentResponse>> postsComments;
    private PaginationResult<List<PostCommentResponse>> hotComments;

    public PostsAspectCommentResponse() {
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public PaginationResult<List<PostCommentResponse>> getHotComments() {
        return hotComments;
    }

    public void setHotComments(PaginationResult<List<PostCommentResponse>> hotComments) {
        this.hotComments = hotComments;
    }

    public PaginationResult<List<PostCommentResponse>> getPostsComments() {
        return postsComments;
    }

    public void setPostsComments(PaginationResult<List<PostCommentResponse>> postsComments) {
        this.postsComments = postsComments;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * The accessors are named setFavorite and isFavorite, so bean-style tools see a property named
     * favorite even though the field is isFavorite; setPraise and isPraise follow the same
     * pattern.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public Integer getMoreCommentCount() {
        return moreCommentCount;
    }

    public void setMoreCommentCount(Integer moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }
}
