/*
 * Shows the post list of one child forum. It reads a forum id and an optional title from the
 * launching intent, and closes at once if the id is 0. Otherwise it requests forum info and
 * searches that response's children for the matching id. On a match it titles the bar and hosts a
 * ForumChildFragment given both the parent and child info. Tapping the action bar scrolls the
 * fragment's list to the top. The floating button opens post publishing, after a login check,
 * pre-filled with the child and parent forum once a match is known.
 */
package com.beltetor.solo.view.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;

import java.util.List;

public class ForumChildActivity extends CommonActionBar {
    /**
     * Created only when the forum id is non-zero. It turns the forum-info response into the hosted
     * fragment.
     */
    private OkHttpRequestCallBack<ForumInfoResponse> callBack;
    /**
     * Stays null until the forum-info response is handled, so the action-bar tap listener must
     * check it first.
     */
    private ForumChildFragment fragment;
    /**
     * Set only when the response contains a child matching forumId. The publish button uses null
     * here to choose the generic publish screen.
     */
    private ForumInfoResponse forumInfoResponse;
    private long forumId;
    private String actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-empty extra here takes precedence over the child forum's own name when the title
        // is set.
        actionBarTitle = getIntent().getStringExtra("actionBarTitle");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_child_frg);
        getSupportActionBar().getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the response arrives, or while the child fragment or its list is not yet
                // built, taps are ignored rather than failing.
                if(fragment != null && fragment.getFragment() != null) {
                    if(fragment.getFragment().getRecyclerView() != null) {
                        fragment.getFragment().getRecyclerView().smoothScrollToPosition(0);
                    }
                }
            }
        });
        //得到父论坛的信息
        forumId = getIntent().getLongExtra("forumId", 0);
        // A missing extra yields the default 0, which counts as no forum. The activity finishes
        // without sending a request or wiring the publish button.
        if (forumId == 0) {
            finish();
        } else {
            callBack = new OkHttpRequestCallBack<ForumInfoResponse>(this) {
                @Override
                public void onBizSuccess(ForumInfoResponse fatherForumInfo) {//父论坛的信息
                    // The response is treated as the parent forum, and the child is looked up
                    // among its children by id.
                    Bundle args = new Bundle();
                    fragment = new ForumChildFragment();
                    ForumInfoResponse childForumInfo = null;
                    List<ForumInfoResponse> childrens = fatherForumInfo.getChildrens();
                    // A linear scan in which the first child whose id equals forumId wins. Later
                    // children with the same id are never reached.
                    for (int i = 0; i < childrens.size(); i++) {
                        if (childrens.get(i).getForumId().equals(forumId)) {
                            childForumInfo = childrens.get(i);
                            forumInfoResponse = childForumInfo;
                            break;
                        }
                    }
                    // If no child matches, the activity finishes without ever adding a fragment.
                    if (childForumInfo != null) {//子论坛
                        if (StringUtils.isNotEmpty(actionBarTitle)) {
                            setCenterText(actionBarTitle);
                        } else {
                            setCenterText(childForumInfo.getForumName());
                        }
                        // ForumChildFragment reads the "forumInfo" key in onCreateView, so that
                        // argument must be present before the transaction commits.
                        args.putSerializable("fatherForumInfo", fatherForumInfo);
                        args.putSerializable("forumInfo", childForumInfo);
                        fragment.setArguments(args);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container_id, fragment);
                        fragmentTransaction.commit();
                    } else {
                        finish();
                    }
                }
            };
            // Hides the progress indicator once the callback has finished handling the response.
            callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    hideProgress();
                }
            });
            // The activity is passed as the request tag, which lets onDestroy cancel this request
            // by the same tag.
            NewCommonServerManager.getInstance().loadSingleForumInfo(this, forumId, callBack, this);
            FloatingActionButton bottomAddPostBtn = (FloatingActionButton) findViewById(R.id.bottom_add_post_btn);
            bottomAddPostBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, so signing in later in the session takes
                    // effect without recreating the activity.
                    if (!AccountManager.getInstance().isUserAuthLogined()) {
                        CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                    } else {
                        Intent intent;
                        // Stays null if the tap comes before the response, or if no child matched,
                        // and then the publish screen opens without a preset forum.
                        if (forumInfoResponse == null) {//父论坛
                            intent = IntentUtils.redirectToPostPublish(ForumChildActivity.this);
                        } else {//子论坛
                            ContentTypeForumResponse contentTypeForumResponse = new ContentTypeForumResponse();
                            // The forum pair uses the child's id and name, and the parent pair
                            // uses the parent fields carried by the same child record.
                            contentTypeForumResponse.setForum(new IdNamePair(forumInfoResponse.getForumId(), forumInfoResponse.getForumName()));
                            contentTypeForumResponse.setFather(new IdNamePair(forumInfoResponse.getFatherId(), forumInfoResponse.getFatherForumName()));
                            intent = IntentUtils.redirectToPostPublish(ForumChildActivity.this, contentTypeForumResponse);
                        }
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks cannot reach it after it
        // is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }
}
