package com.beltetor.solo.viewholder;

import android.content.Context;

import com.beltetor.solo.dto.PostsAspectResponse;
import com.beltetor.solo.host.R;

/**
 * 看点卡片的数据：服务端的PostsAspectResponse加上按样式(styleType)得到的标题，0为小图，其他为大图
 */
public class AspectPostItemInf {
    private PostsAspectResponse response;
    private String title;

    public AspectPostItemInf(PostsAspectResponse response, Context context) {
        this.response = response;
        Integer styleType = response == null ? null : response.getStyleType();
        if (context != null) {
            title = context.getString(styleType != null && styleType == 0 ? R.string.aspect_post_small_title : R.string.aspect_post_big_title);
        }
    }

    public PostsAspectResponse getResponse() {
        return response;
    }

    public String getTitle() {
        return title;
    }
}
