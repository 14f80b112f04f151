/*
 * Lists the posts one user has published as a paged waterfall of post cards, fetched by GET. The
 * constructors set the page user and a flag saying whether that user is the signed-in account, and
 * initQuery reads both again from the arguments. The shared request description picks one of two
 * endpoints from that flag and serves both first and later pages, five posts per page. A
 * DefaultEvent on the bus removes the post with the event's id from the inner list.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 【我的】我发布的帖子页
 */

public class MyPostListFragment extends SimpleFragment {
    /**
     * True when the page user equals the signed-in account's id; getUrl uses it to choose the URL
     * it builds.
     */
    private boolean isMyself;
    private long mPageUserId;
    /**
     * Creates a fragment for the signed-in user with no arguments, so the no-argument constructor
     * supplies the user.
     */
    public static MyPostListFragment create() {
        MyPostListFragment instance = new MyPostListFragment();
        return instance;
    }

    /**
     * Stores pageUserId in the arguments as well as in the field, so a re-created instance can
     * recover it in initQuery.
     */
    public static MyPostListFragment create(long pageUserId) {
        MyPostListFragment instance = new MyPostListFragment(pageUserId);
        Bundle args = new Bundle();
        args.putLong("pageUserId", pageUserId);
        instance.setArguments(args);
        return instance;
    }

    public MyPostListFragment() {
        isMyself = true;
        mPageUserId = AccountManager.getInstance().getUserId();
    }
    public MyPostListFragment(long pageUserId) {
        mPageUserId = pageUserId;
        isMyself = pageUserId == AccountManager.getInstance().getUserId();
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBusUtil.register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            AnalyzeUtil.sendPagePath("【我的帖子】发布成功",getActivity(),true);
        }
    }

    /**
     * Request description shared by the first-page and more-page loads; the type reference tells
     * the base class to parse a paginated list of PostWaterfallResponse.
     */
    INetwork iNetwork = new INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Own posts use the user-path endpoint. For another user, both ids go into the query
            // string: page user 42 seen by user 7 gives otherUserId=42&userId=7. Locale.US keeps
            // the digits ASCII.
            return isMyself ? String.format(Locale.US, "/api/v1.0/users/%d/releasePosts", mPageUserId)
                    : String.format(Locale.US, "/api/v1.0/otherReleasePosts?otherUserId=%d&userId=%d", mPageUserId, AccountManager.getInstance().getUserId());
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {};
        }

        @Override
        public boolean pagenation() {
            return true;
        }

    };

    @Override
    protected BaseQuery initQuery() {
        // A fragment re-created through the no-argument constructor takes the page user back
        // from its arguments.
        if (getArguments() != null && getArguments().containsKey("pageUserId")) {
            mPageUserId = getArguments().getLong("pageUserId");
            isMyself = mPageUserId == AccountManager.getInstance().getUserId();
        }
        BaseQuery query = new BaseQuery();
        query.pageSize = 5;
        query.userId = mPageUserId;
        return query;
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new PostsFragment();
    }

    /**
     * Runs on the event bus after registration in initView; it drops the post whose id matches
     * event.id and redraws the list.
     */
    public void onEvent(DefaultEvent event){
        WaterfallListFragmentAdapter adapter = getInnerFragment().getAdapter();
        adapter.removeDataById(event.id);
        adapter.notifyDataSetChanged();
    }
}
