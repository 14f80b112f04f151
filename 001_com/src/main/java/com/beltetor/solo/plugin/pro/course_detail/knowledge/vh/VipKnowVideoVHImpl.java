/*
 * Adapts a PostsContentResponse to the video holder's IProvider. Null data is rejected at
 * construction, and a missing path or cover is returned as an empty string.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import com.beltetor.solo.dto.PostsContentResponse;

public class VipKnowVideoVHImpl implements VipKnowVideoVH.IProvider{

    private PostsContentResponse mData;

    public VipKnowVideoVHImpl(PostsContentResponse data) {
        mData = data;
        if(mData == null)
            throw new RuntimeException("PostsContentResponse can not be null !");
    }

    @Override
    public String getVideoPath() {
        return mData.getContentPath() != null ? mData.getContentPath() : "";
    }

    @Override
    public String getVideoCover() {
        return mData.getContentCover() != null ? mData.getContentCover() : "";
    }
}
