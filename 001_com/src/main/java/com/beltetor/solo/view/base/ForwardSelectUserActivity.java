/*
 * Lets the user pick one person to forward content to, either from search results or from a
 * default list of recent contacts. The data provider picks the source on each load: a non-blank
 * trimmed keyword sends the shared query to SearchManager, otherwise PrivateMessageManager
 * supplies recent contacts once per refresh. The inner fragment turns results into selectable user
 * rows, adding the followed-users and recent-contacts headers on the first batch when no keyword
 * is set. A pick ends the activity with RESULT_OK and a "selectUser" list, arriving either as a
 * UserSelectEvent or as the result of the followed-users screen opened under request code 101.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserSelectEvent;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.UserSelectViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class ForwardSelectUserActivity extends SearchWithRefreshAndActionbarActivity {
    /**
     * Created in beforeInitView and shared by getSearchQuery, the fragment arguments and both
     * data-provider methods.
     */
    private UserSearchQuery userSearchQuery;
    private SearchManager searchManager;
    private BizCallback<ArrayList<UserOutlineResponse>> recentContractorCallback;
    /**
     * Reset on every refresh and set once recent contacts arrive, so the keyword-free load-more
     * path fetches them at most once per refresh and then just calls loadFinish.
     */
    private boolean isLoadedRecentContractor;


    @Override
    public String getSearchHint() {
        return "搜索用户";
    }

    @Override
    public SearchQuery getSearchQuery() {
        return userSearchQuery;
    }

    /**
     * Static so the inner fragment can reuse it. It appends three rows in order: a clickable
     * followed-users header, a 10dp split line and a recent-contacts header.
     */
    public static void generateSection(final Activity activity, ArrayList<WaterfallViewDataObject> data) {
        SectionViewHolder.Config config = new SectionViewHolder.Config();
        config.text = "我关注的";
        config.textSizeResId = R.dimen.sp_14;
        config.showArrowRight = true;
        config.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // Request code 101 is matched in onActivityResult, which passes the
                    // followed-users screen's pick straight back to this activity's caller.
                    activity.startActivityForResult(IntentUtils.createFollowingIntent(activity), 101);
                }
            }
        };
        data.add(new WaterfallViewDataObject(SectionViewHolder.class, config));
        SplitLineViewHolder.Config spliteConfig = new SplitLineViewHolder.Config();
        spliteConfig.borderWidth = DimenUtils.getDimenPixelSize(R.dimen.dp_10);
        data.add(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteConfig));

        SectionViewHolder.Config recentSection = new SectionViewHolder.Config();
        recentSection.textSizeResId = R.dimen.sp_14;
        recentSection.text = "最近联系人";
        data.add(new WaterfallViewDataObject(SectionViewHolder.class, recentSection));
    }

    @Override
    public WaterfallListFragment createFragment() {
        ForwardSelectUserInnerFragment fragment = new ForwardSelectUserInnerFragment();
        Bundle args = new Bundle();
        fragment.setShowAllLoadedFooter(false);
        // The inner fragment reads this query back in assembly to decide whether the headers
        // belong on the first batch.
        args.putSerializable("query", getSearchQuery());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean pullToRefresh) {
                // Trimming means a keyword of only spaces, such as "  ", counts as empty and shows
                // recent contacts instead of searching.
                userSearchQuery.cursor = 0;
                isLoadedRecentContractor = false;
                if (StringUtils.isNotEmpty(StringUtils.trim(userSearchQuery.keywords))) {
                    searchManager.getUsersByKeyword(ForwardSelectUserActivity.this, userSearchQuery, getSearchCallback(), null);
                } else {
                    PrivateMessageManager.getInstance().loadRecentContractors(ForwardSelectUserActivity.this, recentContractorCallback);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                if (StringUtils.isNotEmpty(StringUtils.trim(userSearchQuery.keywords))) {
                    searchManager.getUsersByKeyword(ForwardSelectUserActivity.this, userSearchQuery, getSearchCallback(), null);
                } else if (!isLoadedRecentContractor) {
                    PrivateMessageManager.getInstance().loadRecentContractors(ForwardSelectUserActivity.this, recentContractorCallback);
                } else {
                    loadFinish();
                }
            }
        };
    }

    /**
     * Any registered instance receives the event, so one that is not visible returns early and
     * leaves the pick to the one on screen.
     */
    public void onEvent(UserSelectEvent event) {
        if (!isCurrentActivityVisible) {
            return;
        }
        Intent intent = new Intent();
        // The single user is wrapped in a list so callers read "selectUser" the same way they do
        // for the followed-users result in onActivityResult.
        intent.putExtra("selectUser", ListUtils.asList(new UserOutlineResponse[]{event.userOutlineResponse}));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearch(String keyword) {
        super.onSearch(keyword);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        userSearchQuery = new UserSearchQuery();
        setCenterText("转发至");
        setLeftText("取消", null).hideReturn();
        searchManager = SearchManager.getInstance();
        recentContractorCallback = new BizCallback<ArrayList<UserOutlineResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<UserOutlineResponse> data) {
                onRecentContractorsLoaded(data);
            }

            // An empty result still needs the section headers, so it builds them here and hands
            // ready-made rows to innerReceiveData. A non-empty list goes through receiveData, and
            // assembly adds the headers there.
            public void onRecentContractorsLoaded(ArrayList<UserOutlineResponse> data) {
                isLoadedRecentContractor = true;
                if (ListUtils.isEmpty(data)) {
                    ArrayList<WaterfallViewDataObject> dataObjects = new ArrayList<>();
                    generateSection(ForwardSelectUserActivity.this, dataObjects);
                    fragment.innerReceiveData(dataObjects, true, true, true);
                } else {
                    fragment.receiveData(data, true, true);
                }
            }
        };
        // loadFinish runs after the callback completes, ending the refresh or load-more indicator.
        recentContractorCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves this activity open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 101) {
            ArrayList<UserOutlineResponse> selectData = (ArrayList<UserOutlineResponse>) data.getSerializableExtra("selectUser");
            // The child's intent is forwarded unchanged, but only when it actually holds at least
            // one selected user.
            if (ListUtils.isNotEmpty(selectData)) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy, which keeps onEvent(UserSelectEvent) tied to
        // this activity's lifetime.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public static class ForwardSelectUserInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object requestResult, ArrayList<WaterfallViewDataObject> data, boolean isLast, boolean isFirst) {
                    UserSearchQuery query = (UserSearchQuery) getArguments().getSerializable("query");
                    // Headers go only on the first batch and only when there is no keyword, so
                    // search results and later pages get user rows alone.
                    if (isFirst && StringUtils.isEmpty(StringUtils.trim(query.keywords))) {
                        generateSection(getActivity(), data);
                    }
                    if (requestResult instanceof UserOutlineResponse) {
                        // The "singleSelect" flag in the map is given to every user row.
                        data.add(new WaterfallViewDataObject(UserSelectViewHolder.class, requestResult, ListUtils.createMap("singleSelect", true)));
                    }
                }

            };
        }
    }
}
