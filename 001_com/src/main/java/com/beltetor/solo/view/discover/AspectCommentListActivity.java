/*
 * Shows every comment on one post and lets the user write a new one. onCreate takes the post id
 * and title from the intent. initView then sets up the title bar and adds
 * AspectCommentListFragment to the container. That fragment reads the same two extras from this
 * activity's intent, so it must be hosted by an activity started with them. Tapping the bottom bar
 * opens the comment editor for this post with request code 124.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.post.PostDetailActivity;

public class AspectCommentListActivity extends PostDetailActivity {
    private long postsId;
    private String postTitle;
    private AspectCommentListFragment fragment;
    private TextView tvAspectComment;
    private LinearLayout llAspectComment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_aspect_comment_list);
        EventBusUtil.register(this);
        // A missing "postId" extra gives 0, which is then passed to the comment editor as the post
        // id.
        postsId = getIntent().getLongExtra("postId", 0);
        postTitle = getIntent().getStringExtra("postTitle");
        initView();
    }

    private void initView() {
        setCenterText("全部评论");
        setLeftImage(R.drawable.white_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRightImage().setVisibility(View.GONE);
        fragment = new AspectCommentListFragment();
        // The fragment is added, not replaced, and nothing here checks savedInstanceState. The
        // transaction runs on every onCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_id, fragment).commit();
        tvAspectComment = (TextView) findViewById(R.id.tv_aspect_comment);
        llAspectComment = (LinearLayout) findViewById(R.id.ll_aspect_comment);
        llAspectComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is started for a result, so the fragment's onResume runs again when
                // the editor closes.
                startActivityForResult(IntentUtils.redirectToCommentEdit(AspectCommentListActivity.this, postsId, 0L, null, postTitle), 124);
            }
        });
    }
    @Override
    public boolean requestCheck() {
        // Overrides the base check so that it always returns true for this screen.
        return true;
    }
}
