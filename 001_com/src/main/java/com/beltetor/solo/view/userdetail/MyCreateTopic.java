/*
 * An activity that lists, page by page, the topics a user created, using a TopicListFragment from
 * its layout. The list's adapter and loading footer are set up before any request, and a blocking
 * progress indicator is shown until the first reply is handled. getData calls the own-topics
 * endpoint when the page's userId matches the signed-in user, and the other-user endpoint
 * otherwise; both share one BaseQuery whose cursor advances with each reply. A
 * UserFocusTopicChangeEvent clears the list and reloads it from the start. Pending requests are
 * cancelled and the event subscription ends in onDestroy.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我创建的话题
 */

public class MyCreateTopic extends CommonActionBar {
    private TopicListFragment topicListFragment;
    private TopicManager topicManager;
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<ArrayList<TagInfo>> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_topic_fragment);

        topicListFragment = ((TopicListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment));
        topicListFragment.setTopStyle(2);
        // The loading footer and adapter are in place before data arrives, so the list shows a
        // loading state from the start.
        topicListFragment.initFooter(null, null, null);
        topicListFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
        topicListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.skin_empty_footer, "呀，这里什么都没有", null, R.color.white));
        topicListFragment.initAdapter();
        topicManager = TopicManager.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.cursor = 0;
        // A missing "userId" extra gives 0, which then goes through the own-versus-other
        // comparison below.
        baseQuery.userId = getIntent().getLongExtra("userId", 0L);
        // Only the signed-in user's own page gets the "+创建" button, which opens topic creation.
        if (baseQuery.userId == AccountManager.getInstance().getUserId()) {
            setCenterText("我创建的话题");
            setRightText("+创建", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtils.redirectToCreateTopic(MyCreateTopic.this));
                }
            });
        } else {
            setCenterText("ta创建的话题");
        }
        setLeftImage(R.drawable.publish_return, null);
        callback = new OkHttpRequestCallBack<ArrayList<TagInfo>>(this) {
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                // Paging works the same as elsewhere: the cursor is tested for 0 before it
                // advances by the reply size. The list ends when the reply is empty or shorter
                // than pageSize.
                boolean isFirstPage = baseQuery.cursor == 0;
                if (ListUtils.isNotEmpty(data)) {
                    baseQuery.cursor += data.size();
                }
                topicListFragment.setEnd(ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                topicListFragment.receiveData(data, isFirstPage);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                topicListFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                topicListFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }
        };
        // Runs after each handled reply. It also hides the progress shown before the first load,
        // so failures close it too.
        callback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                topicListFragment.setLoadingMore(false);
                hideProgress();
            }
        });
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);

        topicListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh restarts at cursor 0 and shows the loading footer again before
                // fetching.
                baseQuery.cursor = 0;
                topicListFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                getData();
            }

            @Override
            public void loadMoreDataProvider() {
                getData();
            }
        });
        showProgress("", "加载中...", false);
        // Registered here and unregistered in onDestroy, so topic-focus changes reload the list
        // for the activity's whole life.
        EventBusUtil.register(this);
        // Starts the first fetch through the data provider set above.
        topicListFragment.initData();
    }

    private void getData() {
        if (baseQuery.userId == AccountManager.getInstance().getUserId()) {
            topicManager.getMyCreateTags(this, baseQuery, callback, this);
        } else {
            topicManager.getOtherCreateTags(this, baseQuery, callback, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so callbacks do not touch the list after it
        // is gone.
        OkHttpUtils.getInstance().cancel(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserFocusTopicChangeEvent event) {
        // Clears rows and reloads from the first page, then tells the adapter to redraw the
        // now-empty list.
        topicListFragment.clearData();
        topicListFragment.initData();
        topicListFragment.getAdapter().notifyDataSetChanged();
    }
}
