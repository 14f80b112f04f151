package com.beltetor.solo.viewholder.impl;

import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.viewholder.PlayScoreViewHolder;

/**
 * 帖子详情里的演奏得分：取帖子计数中的 playScore
 */
public class PlayScorePostsInfoImpl implements PlayScoreViewHolder.IProvider {
    private PostsInfoResponse mData;

    public PlayScorePostsInfoImpl(PostsInfoResponse postsInfoResponse) {
        this.mData = postsInfoResponse;
    }

    @Override
    public String getPlayScore() {
        PostsCounter counter = mData == null ? null : mData.getPostsCounter();
        Long playScore = counter == null ? null : counter.getPlayScore();
        return String.valueOf(playScore == null ? 0L : playScore);
    }
}
