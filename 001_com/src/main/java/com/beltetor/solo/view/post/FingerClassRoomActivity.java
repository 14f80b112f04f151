/*
 * Shows one column's detail page as a single FingerProgramChildFragment, fed by paged requests
 * through PostManager. getBaseQuery builds the PostsExtendQuery from the intent's orderType
 * (default 0) and type (default 1). The callback built in beforeInitView hands each page to the
 * fragment and advances pageIndex. A ClassroomSortTypeEvent flips orderType between 0 and 1 and
 * reloads. The event-bus registration made in beforeInitView is released in onDestroy.
 */
package com.beltetor.solo.view.post;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.event.ClassroomSortTypeEvent;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

@Route(path = "/discover/specialColumn")
public class FingerClassRoomActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    private static final String TAG = "FingerClassRoomActivity";

    private PostManager postManager;
    private int currentSortResId;
    /**
     * Null until getBaseQuery runs, yet both provider methods and the sort handler dereference it.
     */
    private PostsExtendQuery postsExtendQuery;

    private OkHttpRequestCallBack<PostRecommendedTypeDetailResponse> callback;

    /**
     * The companion injector class fills these three fields from the intent extras of the same
     * names.
     */
    @Autowired
    protected String title;
    @Autowired
    protected int orderType;
    @Autowired
    protected int type;

    @Override
    public void beforeInitView() {
        // Java string concatenation turns a missing title extra into the literal text "null" in
        // the description.
        String desc = "【拓展】专栏-" + getIntent().getStringExtra("title");
        LogUtils.d(TAG, "getDescFromIntent == " + desc);
        setDescription(desc);
        hideActionBar();
        // This registration lets both onEvent methods receive bus events until onDestroy
        // unregisters the activity.
        EventBusUtil.register(this);
        postManager = PostManager.getInstance();
        currentSortResId = R.drawable.sort_list;


        callback = new OkHttpRequestCallBack<PostRecommendedTypeDetailResponse>() {
            @Override
            public void onBizSuccess(PostRecommendedTypeDetailResponse data) {
                boolean isLastPage = false;
                // A page counts as last only if it is non-empty and shorter than pageSize. With
                // pageSize 20, a page of 7 items ends paging, while 20 items or an empty list
                // leave paging open.
                if (ListUtils.isNotEmpty(data.getPostsWaterfallResponseList()) && data.getPostsWaterfallResponseList().size() < baseQuery.pageSize) {
                    isLastPage = true;
                }
                if (!isLastPage) {
                    // pageIndex advances only when more pages may follow, so the next load-more
                    // asks for the following page.
                    postsExtendQuery.pageIndex++;
                }
                fragment.receiveData(data, true, isLastPage);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        // loadFinish is attached as an after-callback listener so the loading state ends once the
        // handlers above have run.
        callback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public WaterfallListFragment createFragment() {
        FingerProgramChildFragment fingerProgramChildFragment = new FingerProgramChildFragment();
        // The fragment gets all intent extras, which is where its "title" argument comes from.
        fingerProgramChildFragment.setArguments(getIntent().getExtras());
        return fingerProgramChildFragment;
    }


    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A fresh load restarts at page 1 and uses the top-page request. Load-more keeps
                // the current pageIndex and uses a different request.
                postsExtendQuery.pageIndex = 1;
                postManager.getPostRecommendedByTypeTopPage(FingerClassRoomActivity.this, postsExtendQuery, callback);
            }

            @Override
            public void loadMoreDataProvider() {
                postManager.getPostRecommendedByType(FingerClassRoomActivity.this, postsExtendQuery, callBack);
            }
        };
    }


    @Override
    public int getLayoutId() {
        return R.layout.finger_class_room_aty;
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Each call builds a new query and replaces the field, dropping any pageIndex or orderType
        // set earlier.
        postsExtendQuery = new PostsExtendQuery();
        postsExtendQuery.orderType = getIntent().getIntExtra("orderType", 0);
        postsExtendQuery.type = getIntent().getIntExtra("type", 1);
        return postsExtendQuery;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }


    public void onEvent(CommonStateEvent commonStateEvent) {
        switch (commonStateEvent.getCommonState()) {
            case FingerRoomBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    public void onEvent(ClassroomSortTypeEvent classroomSortTypeEvent){
        // A true sortType selects orderType 0 and false selects 1. In both cases the progress
        // indicator shows and the fragment's initData reloads with the new order.
        if(classroomSortTypeEvent.isSortType()){
            postsExtendQuery.orderType = 0;
            showProgress();
            fragment.initData();
        }else {
            postsExtendQuery.orderType = 1;
            showProgress();
            fragment.initData();
        }
    }

}
