/*
 * Shows linked posts as focus-style cards inside ll_add_posts. receiveData clears earlier cards
 * and hides the container for a null or empty list. Otherwise it inflates one card per post and
 * binds it through PostDetailFocusViewHolder.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.PostDetailFocusViewHolder;

import java.util.ArrayList;

public class PostFocusStyleView extends LinearLayout {
    private LinearLayout ll_add_posts;

    public PostFocusStyleView(Context context) {
        this(context, null);
    }

    public PostFocusStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.widght_focus_style, this);
        ll_add_posts = (LinearLayout) findViewById(R.id.ll_add_posts);
    }

    public void receiveData(ArrayList<PostMiniInfoResponse> postInfo) {
        handleView(postInfo);
    }

    private void handleView(ArrayList<PostMiniInfoResponse> postInfo) {
        ll_add_posts.removeAllViews();
        if (ListUtils.isEmpty(postInfo)) {
            ll_add_posts.setVisibility(GONE);
        } else {
            ll_add_posts.setVisibility(VISIBLE);
            for (int i = 0; i < postInfo.size(); i++) {
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, and they replace the
                // params produced at inflation.
                ll_add_posts.addView(giveMeAPostsView(postInfo.get(i)), -2,
                        -1);

            }
        }
    }

    /**
     * Inflated with this as parent but not attached, then bound at position 0 with the post
     * translated to PostsContent.
     */
    private View giveMeAPostsView(PostMiniInfoResponse postMiniInfo) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.vh_post_detail_focus, this, false);
        PostDetailFocusViewHolder postViewHolder = new PostDetailFocusViewHolder(view, getContext());
        postViewHolder.bindData(0, postMiniInfo.translateToPostsContent(), getContext());
        return view;
    }
}
