package com.beltetor.solo.view.topic;

/**
 * 帖子上传并发布成功后发出，带新帖子的 id，供打开的 H5 页面插入这条帖子
 */
public class InsertPostToH5AfterUploadSuccess {
    private Long postsId;

    public InsertPostToH5AfterUploadSuccess(Long postsId) {
        this.postsId = postsId;
    }

    public Long getPostsId() {
        return postsId;
    }
}
