/*
 * Shows a paged list of the topics a user follows, inside a child TopicListFragment, above a
 * header row that opens the topics that user created. onCreateView wires one shared BaseQuery and
 * one callback into a DataProvider. A refresh resets the cursor to zero, a load-more reuses the
 * cursor as advanced by earlier replies, and the callback replaces or appends rows depending on
 * whether the cursor was zero when the reply arrived. The first fetch runs only when the fragment
 * is visible and its view exists, in whichever order those happen. Requests tagged with this
 * fragment are cancelled when its view goes away.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import java.util.ArrayList;

public class FocusTopicFragment extends TuoFragment {
    private TopicListFragment topicListFragment;
    private TopicManager topicManager;
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<ArrayList<TagInfo>> callback;
    /**
     * Set only after a successful reply, so a failed first load is retried the next time the
     * fragment becomes visible.
     */
    private boolean isLoadedData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.focus_topic_fragment, container, false);
        topicListFragment = ((TopicListFragment) getChildFragmentManager().findFragmentById(R.id.fragment));
        topicListFragment.setTopStyle(2);
        topicListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.skin_empty_footer, "呀，这里什么都没有", null, R.color.white));
        topicManager = TopicManager.getInstance();
        baseQuery = new BaseQuery();
        // The fragment must be created with arguments; if they lack "userId", the query uses 0.
        baseQuery.userId = getArguments().getLong("userId", 0L);
        callback = new OkHttpRequestCallBack<ArrayList<TagInfo>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                // Read before the cursor moves: with cursor 0 and 20 items, isFirstPage is true
                // and the cursor becomes 20, so the next reply is appended rather than replacing
                // the list.
                boolean isFirstPage = baseQuery.cursor == 0;
                if (ListUtils.isNotEmpty(data)) {
                    baseQuery.cursor += data.size();
                }
                // The end is reached when the reply is empty or shorter than a page: with pageSize
                // 20 and 13 items, setEnd(true) stops further load-more calls.
                topicListFragment.setEnd(ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                topicListFragment.receiveData(data, isFirstPage);
                isLoadedData = true;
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
        // Clears the loading-more flag once a reply has been handled, so the list can ask for
        // another page.
        callback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                topicListFragment.setLoadingMore(false);
            }
        });
        // The callback's own error messages are turned off, so failures show only as the list's
        // error footer.
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);

        topicListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh starts again from cursor 0, so its reply counts as the first page and
                // replaces the rows.
                baseQuery.cursor = 0;
                topicManager.getFocusTags(getActivity(), baseQuery, callback, FocusTopicFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                topicManager.getFocusTags(getActivity(), baseQuery, callback, FocusTopicFragment.this);
            }
        });
        // Covers the case where the fragment is already visible when its view is built. Otherwise
        // setUserVisibleHint starts the load later.
        loadData(getUserVisibleHint());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // 我创建的话题
        View myTopicHeader = LayoutInflater.from(getActivity()).inflate(R.layout.my_topic_item, null);
        ((TextView) myTopicHeader.findViewById(R.id.title)).setText(baseQuery.userId == AccountManager.getInstance().getUserId() ? "我创建的话题" : "ta创建的话题");
        // The header is added before super.onActivityCreated and
        // initAdapter.
        myTopicHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.new_topic_item_height)));
        myTopicHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the signed-in user's own page without an authenticated login, a login prompt
                // is shown instead of opening the created-topics page.
                if (baseQuery.userId == AccountManager.getInstance().getUserId() && !AccountManager.getInstance().isUserAuthLogined()) {
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getActivity().getSupportFragmentManager());
                } else {
                    getActivity().startActivity(IntentUtils.redirectMyCreateTopic(getActivity(), baseQuery.userId));
                }
            }
        });
        topicListFragment.addHeader(myTopicHeader);
        super.onActivityCreated(savedInstanceState);
        topicListFragment.initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment, so the callback does not update a
        // list whose view is gone.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData(isVisibleToUser);
    }

    private void loadData(boolean isVisibleToUser) {
        // The null check covers setUserVisibleHint arriving before onCreateView, when there is no
        // list yet. isLoadedData stops a second automatic load.
        if (isVisibleToUser && !isLoadedData && topicListFragment != null) {
            topicListFragment.initData();
        }
    }

    public void loadAgain() {
        // Shown rows are emptied first, then the reload goes through refreshData.
        topicListFragment.clearData();
        refreshData();
    }

    public void refreshData() {
        // Unlike loadData, this ignores visibility and isLoadedData. It does nothing before the
        // view exists.
        if (topicListFragment != null) {
            topicListFragment.initData();
        }
    }
}
