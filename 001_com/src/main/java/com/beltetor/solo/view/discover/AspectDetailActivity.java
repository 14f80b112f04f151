package com.beltetor.solo.view.discover;

import com.beltetor.solo.view.post.PostDetailActivity;

/**
 * 看点帖子详情：与帖子详情相同，按 intent 的 postId 加载
 */
public class AspectDetailActivity extends PostDetailActivity {
}
