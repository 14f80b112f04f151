package com.beltetor.solo.plugin.pro.pay.dto;

import com.beltetor.solo.dto.PostsContentResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 知识微课：标题、头图和内容段落
 */
public class VipKnowledgeResponse implements Serializable {
    private String title;
    private String headerCover;
    private List<PostsContentResponse> postsContents;

    public String getTitle() {
        return title;
    }

    public String getHeaderCover() {
        return headerCover;
    }

    public List<PostsContentResponse> getPostsContents() {
        return postsContents;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeaderCover(String headerCover) {
        this.headerCover = headerCover;
    }

    public void setPostsContents(List<PostsContentResponse> postsContents) {
        this.postsContents = postsContents;
    }
}
