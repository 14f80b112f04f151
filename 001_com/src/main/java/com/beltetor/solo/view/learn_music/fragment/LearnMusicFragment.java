/*
 * Builds the training home screen as a two-column grid list from two server responses. Loading
 * starts with the statistics request from getFirstPageNetwork, whose callback only stores the
 * response in a field. afterNetworkCallBack then asks LearnMusicManager for the user's courses.
 * mCourseCallback hands the stored statistics and the course data to the inner fragment in that
 * order, and assembly turns each type into list rows. The grid layout and cell spacing are
 * installed once, on the first network response. Every resume after the first one, and refresh
 * events of types 0 to 2, start the whole load again.
 */
package com.beltetor.solo.view.learn_music.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LearningHomeTagResponse;
import com.beltetor.solo.dto.UserLearningHomeCourseGoodsResponse;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.plugin.protocol.city.bean.OrganizationOutlineResponse;
import com.beltetor.solo.plugin.viewholder.PluginViewHolderFactory;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.utils.instrument.InstrumentUtils;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.CoursePromotionDialog;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SimpleTitleViewHolder;
import com.beltetor.solo.view.learn_music.dto.request.CityActionFravoriteOrgQuery;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;
import com.beltetor.solo.view.learn_music.viewholder.CourseEmptyViewHolder;
import com.beltetor.solo.view.learn_music.viewholder.LearnMusicToolVH;
import com.beltetor.solo.view.learn_music.viewholder.LearnMusicWatchMoreVH;
import com.beltetor.solo.view.learn_music.viewholder.impl.LearnMusicToolProvider;
import com.beltetor.solo.view.learn_music.viewholder.impl.MyCourseListProvider;
import com.beltetor.solo.view.learn_music.viewholder.impl.RecommendCourseProvider;
import com.beltetor.solo.view.learn_music.viewholder.impl.TagListProvider;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【训练】训练主页")
@SuppressWarnings("unchecked")
public class LearnMusicFragment extends SimpleFragment {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * clears the bound views and their click listeners.
     */
    Unbinder bind;
    @BindView(R.id.tv_choose_instrument)
    TextView tvChooseInstrument;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Receives the user's course data requested in afterNetworkCallBack and forwards it, together
     * with the stored statistics, to the inner fragment.
     */
    private BizCallback<UserLearningHomeCourseGoodsResponse> mCourseCallback;
    private BizCallback<PaginationResult<ArrayList<OrganizationOutlineResponse>>> mFavoriteOrgCallback;

    /**
     * Given mFavoriteOrgCallback in initCallback.
     */
    private CityActionFravoriteOrgQuery mCityActionFravoriteOrgQuery;

    /**
     * Latest statistics response, written by the first-page callback and read by mCourseCallback;
     * while it is null, the course handlers pass no statistics on.
     */
    private UserLearningHomeStatisticsWithCouponResponse userLearningHomeStatisticsWithCouponResponse;
    /**
     * Set once initRecyclerView has run, so the layout manager and item decoration are not added
     * again on later responses.
     */
    private boolean hasInitRecyclerView;
    /**
     * True only until the end of the first onResume, so only later resumes call initData.
     */
    private boolean isFirstLoad = true;

    /**
     * Columns in the grid: a live course cell takes one column, and every other row takes both.
     */
    private final int SPAN_COUNT = 2;

    @OnClick(R.id.tv_choose_instrument)
    public void onChoseInstrumentClicked() {
        // Opens the instrument chooser with the dialog enter and exit animations.
        Router.build("/app/choose_instrument").withTransition(R.anim.dialog_in, R.anim.dialog_out).navigation();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        Router.build("/app/general_search")
                .withInt("fromPage", 0)
                .navigation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callbacks are created ahead of the superclass's view creation, because
        // afterNetworkCallBack passes mCourseCallback on without a null check.
        initCallback();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it follows super.onCreateView; it fills
        // tvChooseInstrument and ivSearch and wires their clicks.
        bind = ButterKnife.bind(this, view);
        // Registration lets the onEvent methods receive profile updates and refresh requests until
        // onDestroyView unregisters.
        EventBusUtils.register(this);
        return view;
    }

    /**
     * 设置乐器
     */
    private void setInstrument() {
        // Runs on every onResume, so the label is refreshed each time the fragment comes back to
        // the front.
        tvChooseInstrument.setText(InstrumentUtils.getInstrumentName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so the onEvent handlers, which touch tvChooseInstrument,
        // stop receiving events before that field is cleared.
        EventBusUtils.unregister(this);
        bind.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_learn_music;
    }

    private void initCallback() {
        // On success the stored statistics go in first, flagged as first data, and the course data
        // follows as last data, so the statistics rows come before the course rows.
        mCourseCallback = new BizCallback<UserLearningHomeCourseGoodsResponse>() {
            @Override
            public void onBizSuccess(UserLearningHomeCourseGoodsResponse userLearningHomeCourseGoodsResponse) {
                onCourseDataReceived(userLearningHomeCourseGoodsResponse);
            }

            public void onCourseDataReceived(UserLearningHomeCourseGoodsResponse data) {
                // Null when no statistics response has been stored; then only the course data is
                // passed on, still flagged as last.
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, true, false);
                }
                getInnerFragment().receiveData(data, false, true);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // If the course request fails, the stored statistics are still shown, and they are
                // marked as both the first and the last data for this load.
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, true, true);
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                // Same handling as a business failure: after a network or system error the stored
                // statistics alone make up the load.
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, true, true);
                }
            }
        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Hides the progress indicator once this callback has handled a response.
                hideProgress();
            }
        });
        mCourseCallback.setCacheResult(true);

        // Passes a page of favourite organisations to the inner fragment, never flagged as first
        // data, and flagged as last only when the pagination reports the end.
        mFavoriteOrgCallback = new BizCallback<PaginationResult<ArrayList<OrganizationOutlineResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<OrganizationOutlineResponse>> result) {
                onFavoriteOrgDataReceived(result);
            }

            public void onFavoriteOrgDataReceived(PaginationResult<ArrayList<OrganizationOutlineResponse>> data) {
                getInnerFragment().receiveData(data.getPageData(), false, data.getPagination().isEnd());
            }
        };
        mFavoriteOrgCallback.setCacheResult(true);
        mFavoriteOrgCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });

        mCityActionFravoriteOrgQuery = new CityActionFravoriteOrgQuery();
        mCityActionFravoriteOrgQuery.setmFavoriteOrgCallback(mFavoriteOrgCallback);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        // The only request source for this screen: getMorePageNetwork returns null and pagenation
        // returns false, so the screen has a single page.
        return new INetwork() {

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Example: with category 3, logged-in user 42 and an instrument selected, this
                // builds the server URL followed by
                // /api/v1.0/learning/home/statistics?categoryId=3&userId=42&isDefault=false.
                StringBuffer sb = new StringBuffer(EnvironmentUtils.getServerUrl()).append("/api/v1.0/learning/home/statistics");
                sb.append("?categoryId=");
                sb.append(SelectCategoryHunter.getCategoryId());
                // userId is added only for a logged-in user; anonymous requests carry just
                // categoryId and isDefault.
                if (ActivityStack.getInstance().isLogin()) {
                    sb.append("&userId=");
                    sb.append(ActivityStack.getInstance().getUserId());
                }
                // isDefault is true while no instrument has been chosen and false once one is
                // selected.
                if (InstrumentUtils.getSelectedInstrument() != null) {
                    sb.append("&isDefault=false");
                } else {
                    sb.append("&isDefault=true");
                }
                return sb.toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                // Only stores the statistics. They are shown later, when mCourseCallback passes
                // them to the inner fragment with the course data, so both requests appear as one
                // load.
                return new BizCallback<UserLearningHomeStatisticsWithCouponResponse>() {
                    @Override
                    public void onBizSuccess(UserLearningHomeStatisticsWithCouponResponse userLearningHomeStatisticsWithCouponResponse) {
                        onStatisticsReceived(userLearningHomeStatisticsWithCouponResponse);
                    }

                    public void onStatisticsReceived(UserLearningHomeStatisticsWithCouponResponse data) {
                        userLearningHomeStatisticsWithCouponResponse = data;
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells fastjson to parse the response as a TuoResult wrapping the statistics
                // type.
                return new TypeReference<TuoResult<UserLearningHomeStatisticsWithCouponResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // The recycler view is set up on the first network response only; without the flag each
        // reload would add another item decoration and double the offsets.
        if (!hasInitRecyclerView) {
            hasInitRecyclerView = initRecyclerView();
        }
        super.beforeNetworkCallBack(responseResult);
    }

    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        super.afterNetworkCallBack(responseResult);
        // The course request starts only after the statistics response has been handled, which
        // lets mCourseCallback pick up the newly stored statistics.
        com.beltetor.solo.view.learn_music.manager.LearnMusicManager.getInstance().requestUserCourses(getActivity(), mCourseCallback, this);
    }

    /**
     * Returns true so the caller can record that setup is done.
     */
    private boolean initRecyclerView() {
        final RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();

        // The adapter is read once here; the decoration uses it to find each child's view holder
        // type and the first live course position.
        final WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) recyclerView.getAdapter();

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: live course cells span 1 and sit two to a row, while titles, lists and
                // dividers span 2 and fill a whole row.
                if (getInnerFragment().getAdapter().getItemViewClassType(position) == LiveCourseViewHolder.class) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Class<? extends WaterfallRecyclerViewHolder> clazz = adapter.getItemViewClassType(parent
                        .getChildAdapterPosition(view));
                if (clazz == LiveCourseViewHolder.class) {
                    // Outer edges get dp_20, and the gap between the two cells is dp_15, split
                    // evenly between their facing sides.
                    int side = DimenUtils.getDimen(R.dimen.dp_20);
                    int space = DimenUtils.getDimen(R.dimen.dp_15);
                    int firstPositionByClassType = adapter.getFirstPositionByClassType(LiveCourseViewHolder.class);
                    // Index counted from the first live course item, so items 0, 2, 4 go in the
                    // left column and 1, 3, 5 in the right; if the first live course is at adapter
                    // position 5, position 8 gives 3, a right-hand cell.
                    int position = parent.getChildAdapterPosition(view) - firstPositionByClassType;
                    if (position % 2 == 0) {//first
                        outRect.left = side;
                        outRect.right = space / 2;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = side;
                    }

                    // The first two cells form the top row and get no top offset; each later row
                    // gets dp_15 above it.
                    if (position >= 2) {
                        outRect.top = space;
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> resources, boolean isLast,
                            boolean isFirst, String pageDescription) {
        // Statistics produce a tool row and then a plugin card row.
        if (data instanceof UserLearningHomeStatisticsWithCouponResponse) {
            resources.add(new WaterfallViewDataObject(LearnMusicToolVH.class, new LearnMusicToolProvider(
                    (UserLearningHomeStatisticsWithCouponResponse) data)));
            resources.add(PluginViewHolderFactory.create("com.beltetor.solo.plugin.pro", "VIEW_HOLDER_RPO_CARD",
                    ((UserLearningHomeStatisticsWithCouponResponse) data)));
            // The promotion dialog is shown only when present courses exist and the fragment still
            // has an activity.
            if (((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse() != null &&
                    ListUtils.isNotEmpty(((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse().getPresentCourseList()) && getActivity() != null) {
                CoursePromotionDialog.showCoursePromotion(getActivity(), ((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse().getPresentCourseList());
            }
        } else if (data instanceof UserLearningHomeCourseGoodsResponse) {
            UserLearningHomeCourseGoodsResponse response = (UserLearningHomeCourseGoodsResponse) data;
            // The my-courses block appears only for a logged-in user; the tag and recommendation
            // rows below are added in both cases.
            if (ActivityStack.getInstance().isLogin())//登录
            {

                // The size of this list fills the downloaded count in the subtitle, or 0 when
                // ListUtils reports it empty.
                List<com.golshadi.majid.report.a> resourceList = com.golshadi.majid.b.a_2.a().b(1, 4);
                resources.add(new WaterfallViewDataObject(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build()
                        .setTitle(String.format("我的课程(%d)", response.getCourseCount()))
                        .setSubTitle(String.format("已下载(%d)", ListUtils.isNotEmpty(resourceList) ? resourceList.size() : 0))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.build("/user/center_training").withInt("tabIndex", 1).navigation();
                            }
                        })));

                if (ListUtils.isNotEmpty(response.getCourseList())) {
                    List<GoodsInfoDetailResponse> goodsInfoDetailResponses = response.getCourseList();
                    // Needs both at least 3 courses in total and at least 3 in the returned list;
                    // a count of 5 with 2 returned items gives false.
                    boolean showWatchMore = response.getCourseCount() >= 3 && response.getCourseList().size() >= 3;
                    resources.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new MyCourseListProvider
                            (goodsInfoDetailResponses, showWatchMore)));
                    // Checks only the total count, so a count of 5 with 2 items still adds the
                    // divider and the link row.
                    if (response.getCourseCount() >= 3) {
                        resources.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config
                                (DimenUtils.dpToPx(0.5f), R.color.splitColor)));
                        resources.add(new WaterfallViewDataObject(LearnMusicWatchMoreVH.class, new
                                LearnMusicWatchMoreVH.IDataProvider() {
                                    @Override
                                    public String getDesc() {
                                        return "查看我的所有课程";
                                    }

                                    @Override
                                    public Intent getIntent() {
                                        return Router.build("/live/user_center").getIntent(ActivityHolder.getContext());
                                    }
                                }));
                    }
                } else {
                    // Placeholder row with no data, used when the course list is empty.
                    resources.add(new WaterfallViewDataObject(CourseEmptyViewHolder.class, null));
                }
                // A 10dp divider closes the my-courses block.
                resources.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config
                        (DimenUtils.dpToPx(10.0f), R.color.splitColor)));
            }

            List<LearningHomeTagResponse> tagList = response.getTagList();
            if (ListUtils.isNotEmpty(tagList)) {
                for (int i = 0; i < tagList.size(); i++) {
                    final LearningHomeTagResponse learningHomeTagResponse = tagList.get(i);
                    resources.add(new WaterfallViewDataObject(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build()
                            .setTitle(learningHomeTagResponse.getTitle())
                            .setSubTitle(learningHomeTagResponse.getLinkDesc())
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.open(learningHomeTagResponse.getLink(),
                                            LearnMusicFragment.this.getContext());
                                }
                            })));
                    resources.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new TagListProvider(learningHomeTagResponse.getTagResponseList())));
                    // Thin dividers go between tag sections only: with three tags they follow the
                    // first and the second, not the third.
                    if (i != response.getTagList().size() - 1) {
                        resources.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config
                                (DimenUtils.dpToPx(0.5f), R.color.splitColor)));
                    }
                }
            }

            List<GoodsInfoDetailResponse> recommendCourseList = response.getRecommendCourseList();
            // The recommendation block starts with a thin divider, and its title wording differs
            // between logged-in and anonymous users.
            if (ListUtils.isNotEmpty(recommendCourseList)) {
                resources.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DimenUtils.dpToPx(0.5f), R.color.splitColor)));
                resources.add(new WaterfallViewDataObject(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build().setTitle(ActivityStack.getInstance().isLogin() ? "推荐课程" : "为你推荐")));
                resources.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new RecommendCourseProvider(recommendCourseList)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setInstrument();
        // Skipped on the first resume; each later resume reloads the whole screen.
        if (!isFirstLoad) initData();//再次显示的时候刷新
        isFirstLoad = false;
    }

    /**
     * Shows the instrument label and, when the profile has user tags, sets it to the first tag's
     * name; with no tags the text is left as it was.
     */
    public void onEvent(UserProfileUpdateEvent usrProfileUpdateEvent) {
        tvChooseInstrument.setVisibility(View.VISIBLE);
        if (ListUtils.isNotEmpty(usrProfileUpdateEvent.getUserProfile().getUserTags())) {
            tvChooseInstrument.setText(usrProfileUpdateEvent.getUserProfile().getUserTags().get(0).getName());
        }
    }

    public void onEvent(RefreshEvent refreshEvent) {
        // Types 0, 1 and 2 reload the screen; any other type is ignored.
        switch (refreshEvent.getType()) {
            case 0:
            case 1:
            case 2:
                initData();
                break;
        }
    }
}
