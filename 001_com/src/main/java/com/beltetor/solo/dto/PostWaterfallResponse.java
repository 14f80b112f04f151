/*
 * Carries one post for a waterfall-style listing: the author, the post info, a shortcut list of
 * content items, paged regular and hot comments, related recommendations, course items and the
 * viewer's praise and favorite flags. Apart from plain accessors, its only logic is
 * getNotEmptyTitle, which derives a display title from the post info and falls back to the first
 * content item. The convenience constructor builds a minimal post from an id, cover, title and
 * content list. The no-argument constructor leaves every field declared here null, false or zero,
 * for setters or a deserializer to fill.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.live.models.http.CourseItemBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every non-null field it holds must also be serializable for Java
 * serialization of an instance to succeed.
 */
public class PostWaterfallResponse extends WaterfallBaseResp implements Serializable {
    /**
     * 是否是来自推荐的帖子
     */
    private Integer isFromRec;
    private boolean praise;
    private boolean favorite;
    private int hasMusic;
    private UserOutlineResponse user;
    private PostsInfoResponse postsInfoResponse;
    /**
     * Shortcut list of content items; getNotEmptyTitle checks it before the contents held inside
     * postsInfoResponse.
     */
    private List<PostsContentResponse> postsShotcut;
    /**
     * Regular and hot comments are kept as separate pages, each wrapped in PaginationResult with
     * an ArrayList payload.
     */
    private PaginationResult<ArrayList<PostCommentResponse>> postsComments;
    private PaginationResult<ArrayList<PostCommentResponse>> hotComments;
    private ArrayList<RecommendPostsResponse> recommendPosts;
    private List<CourseItemBaseResponse> myCourseItemResponses;
    private ArrayList<CommonRecommendResponse> recommendResponseList;
    private String postsCategoryName;
    /**
     * A primitive int, so it reads 0 when never set, unlike the nullable Integer in
     * PostsAspectCommentResponse.
     */
    private int moreCommentCount;
    private PostsNavTabsResponse postsNavTabsResponse;
    private PostsAspectResponse postsAspectResponse;

    public PostWaterfallResponse() {

    }

    /**
     * Builds a minimal post by creating a fresh PostsInfoResponse for the id, cover and title. The
     * same content list goes both to postsShotcut and to the info object, so getNotEmptyTitle
     * finds content whichever list it checks. All other fields stay null, false or zero.
     */
    public PostWaterfallResponse(Long postsId, String recommendCover, String postsTitle, ArrayList<PostsContentResponse> postsContents) {
        this.postsInfoResponse = new PostsInfoResponse();
        this.postsInfoResponse.setPostsId(postsId);
        this.postsInfoResponse.setRecommendCover(recommendCover);
        this.postsInfoResponse.setPostsTitle(postsTitle);
        this.postsShotcut = postsContents;
        this.postsInfoResponse.setPostsContents(postsContents);
    }

    public PostsAspectResponse getPostsAspectResponse() {
        return postsAspectResponse;
    }

    public void setPostsAspectResponse(PostsAspectResponse postsAspectResponse) {
        this.postsAspectResponse = postsAspectResponse;
    }

    public ArrayList<CommonRecommendResponse> getRecommendResponseList() {
        return recommendResponseList;
    }

    public void setRecommendResponseList(ArrayList<CommonRecommendResponse> recommendResponseList) {
        this.recommendResponseList = recommendResponseList;
    }

    public List<CourseItemBaseResponse> getMyCourseItemResponses() {
        return myCourseItemResponses;
    }

    public void setMyCourseItemResponses(List<CourseItemBaseResponse> myCourseItemResponses) {
        this.myCourseItemResponses = myCourseItemResponses;
    }

    public String getPostsCategoryName() {
        return postsCategoryName;
    }

    public void setPostsCategoryName(String postsCategoryName) {
        this.postsCategoryName = postsCategoryName;
    }

    public int getMoreCommentCount() {
        return moreCommentCount;
    }

    public void setMoreCommentCount(int moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public PaginationResult<ArrayList<PostCommentResponse>> getHotComments() {
        return hotComments;
    }

    public void setHotComments(PaginationResult<ArrayList<PostCommentResponse>> hotComments) {
        this.hotComments = hotComments;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public PostsInfoResponse getPostsInfoResponse() {
        return postsInfoResponse;
    }

    public void setPostsInfoResponse(PostsInfoResponse postsInfoResponse) {
        this.postsInfoResponse = postsInfoResponse;
    }

    public List<PostsContentResponse> getPostsShotcut() {
        return postsShotcut;
    }

    public void setPostsShotcut(List<PostsContentResponse> postsShotcut) {
        this.postsShotcut = postsShotcut;
    }

    public PaginationResult<ArrayList<PostCommentResponse>> getPostsComments() {
        return postsComments;
    }

    public void setPostsComments(PaginationResult<ArrayList<PostCommentResponse>> postsComments) {
        this.postsComments = postsComments;
    }

    public ArrayList<RecommendPostsResponse> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(ArrayList<RecommendPostsResponse> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }

    public int getHasMusic() {
        return hasMusic;
    }

    public void setHasMusic(int hasMusic) {
        this.hasMusic = hasMusic;
    }

    /**
     * Returns the post title if it is set. Otherwise, when postsShotcut has items, it returns a
     * bracketed placeholder label chosen by the first item's content type. Failing that, it
     * returns the text of the first content in postsInfoResponse, with null turned into an empty
     * string. It returns an empty string when postsInfoResponse is null or nothing matches.
     */
    public String getNotEmptyTitle() {
        if (postsInfoResponse != null) {
            if (StringUtils.isNotEmpty(postsInfoResponse.getPostsTitle())) {
                return postsInfoResponse.getPostsTitle();
            }
            if (ListUtils.isNotEmpty(postsShotcut)) {
                Integer contentType = postsShotcut.get(0).getContentType();
                // A null content type maps to -1, which matches no case, so the switch ends and
                // the method returns an empty string without looking at postsInfoResponse
                // contents. For example, an empty title with a first shortcut of type 2 yields the
                // case 2 label, while type 5 yields an empty string.
                switch (contentType != null ? contentType : -1) {
                    case 0:
                        return "[视频]";
                    case 1:
                        return "[音频]";
                    case 2:
                        return "[图片]";
                }
            } else if (ListUtils.isNotEmpty(postsInfoResponse.getPostsContents())) {
                return StringUtils.nullToEmpty(postsInfoResponse.getPostsContents().get(0).getContent());
            }
        }
        return "";
    }

    public PostsNavTabsResponse getPostsNavTabsResponse() {
        return postsNavTabsResponse;
    }

    public void setPostsNavTabsResponse(PostsNavTabsResponse postsNavTabsResponse) {
        this.postsNavTabsResponse = postsNavTabsResponse;
    }

    /**
     * Lists most fields followed by the base class string; isFromRec, postsNavTabsResponse and
     * postsAspectResponse are not included.
     */
    @Override
    public String toString() {
        return "PostWaterfallResponse{" +
                "praise=" + praise +
                ", favorite=" + favorite +
                ", hasMusic=" + hasMusic +
                ", user=" + user +
                ", postsInfoResponse=" + postsInfoResponse +
                ", postsShotcut=" + postsShotcut +
                ", postsComments=" + postsComments +
                ", hotComments=" + hotComments +
                ", recommendPosts=" + recommendPosts +
                ", myCourseItemResponses=" + myCourseItemResponses +
                ", recommendResponseList=" + recommendResponseList +
                ", postsCategoryName='" + postsCategoryName + '\'' +
                ", moreCommentCount=" + moreCommentCount +
                "} " + super.toString();
    }

    /**
     * Returns a nullable Integer; unboxing it while unset would throw, so compare against null
     * first.
     */
    public Integer getIsFromRec() {
        return isFromRec;
    }

    public void setIsFromRec(Integer isFromRec) {
        this.isFromRec = isFromRec;
    }

}
