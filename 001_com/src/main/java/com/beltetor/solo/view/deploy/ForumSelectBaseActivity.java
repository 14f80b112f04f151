/*
 * Base activity for a forum list that loads in one go. createFragment builds the list fragment,
 * hooks a success listener that turns off pull-to-refresh once data arrives, and sends item clicks
 * to the subclass, reading the forum from the clicked view's tag. The data provider loads
 * everything on init through the subclass's getData, and any load-more request just marks the list
 * as ended, so no paging happens.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public abstract class ForumSelectBaseActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    @Override
    public WaterfallListFragment createFragment() {
        ForumSelectFragment forumSelectFragment = new ForumSelectFragment();
        // Added to the shared callback as the fragment is built, ahead of the first load, so the
        // first success already turns off pull-to-refresh.
        getSimpleCallBack().addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
            @Override
            public void execute(Object data) {
                setDisablePullToRefreshAfterLoadSuccess(true);
            }
        });
        forumSelectFragment.setOnForumClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag must hold a ContentTypeForumResponse; any other type
                // throws ClassCastException here.
                ContentTypeForumResponse forumResponse = (ContentTypeForumResponse) v.getTag();
                onForumClicked(forumResponse);
            }
        });
        forumSelectFragment.setShowAllLoadedFooter(false);
        return forumSelectFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                getData(ForumSelectBaseActivity.this, getSimpleCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                // Stops the loading state and marks the end at once, since every forum arrives in
                // the first response.
                fragment.setLoadingMore(false);
                fragment.setEnd(true, true);
            }
        };
    }


    /**
     * Subclasses start the request here and must deliver the result to the callback they are
     * given.
     */
    public abstract void getData(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> simpleCallBack);

    public abstract void onForumClicked(ContentTypeForumResponse forumResponse);
}
