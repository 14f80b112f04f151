/*
 * Shows the course home page as a paginated list loaded from a template-page request, with a
 * search box, a cart count, an optional finish button, and a floating button that slides partly
 * off screen while the list scrolls. The base SimpleFragment takes its requests from
 * getFirstPageNetwork and getMorePageNetwork, which both return the same definition. It hands each
 * response to beforeNetworkCallBack, which re-attaches the scroll listener, and to assembly, which
 * turns the response into list items through the course dispatcher. A CATEGORY_REFRESH event
 * received on the event bus reloads the data. setFromMainPage must be called before the view is
 * built for the finish button to appear.
 */
package com.beltetor.solo.view.main;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SimplePromotionDialog;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.simple.SimpleItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.main.dispatcher.CourseViewHolderTypeDispatcher;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;

import java.util.ArrayList;
import java.util.Locale;

@Description(name = "【课程】课程主页")
public class MainFragment extends SimpleFragment {

    private RelativeLayout actionBar;
    private SearchEditText editText;
    private ShoppingCartNumView vShoppingCartNum;
    private ImageView ivMainFinish;
    private SimpleDraweeView sdvFloatingBt;
    /**
     * Read only once, in initView, so changing it after the view exists does not show or hide the
     * finish button.
     */
    private boolean isFromMainPage;//是否从主页面进入的

    /**
     * Both animators are built lazily: hide on the first scroll, show on the first return to idle,
     * which reuses the positions captured by hide.
     */
    private ObjectAnimator mFloatingBtnHideAnim;
    private ObjectAnimator mFloatingBtnShowAnim;
    private float mFloatingBtShowRight;
    private float mFloatingBtHideRight;
    /**
     * Starts true because the button begins on screen; hide and show check it so that repeated
     * scroll-state callbacks do not restart the same animation.
     */
    private boolean isFloatingBtShow = true;
    /**
     * Set to true once a non-empty hint word from the server has replaced the layout's default
     * hint.
     */
    private boolean hintKeyCollect = false;

    @Override
    public int getContentViewId() {
        return R.layout.main_fragment;
    }

    /**
     * 获取Item的显示个数
     */
    @Override
    protected Integer getSpanSizeByItemViewType(Class itemViewType) {
        // Live-course items report a span size of 3; every other item type keeps the base class
        // value.
        if(itemViewType == LiveCourseViewHolder.class){
            return 3;
        }else{
            return super.getSpanSizeByItemViewType(itemViewType);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType) {
        // A new SimpleItemDecoration is returned for each request, so live-course items get their
        // own spacing instance.
        if(itemViewType == LiveCourseViewHolder.class){
            return new SimpleItemDecoration();
        }else{
            return super.getItemOffsetsByItemViewType(itemViewType);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        vShoppingCartNum = (ShoppingCartNumView) rootView.findViewById(R.id.v_num);
        actionBar = (RelativeLayout) rootView.findViewById(R.id.rl_action_bar);
        editText = (SearchEditText) rootView.findViewById(R.id.et_search);
        sdvFloatingBt = (SimpleDraweeView) rootView.findViewById(R.id.sdv_floating_bt);

        // If no popup is configured or it has no icon, the button keeps its layout image and opens
        // a fixed page on the current server. If both icon and link are present, it shows the icon
        // and opens the link. If there is an icon but no link, neither branch runs and no click
        // listener is attached.
        final CommonIconResponse home_page_popup = ServiceConfig.getInstance().getHome_page_popup();
        if (home_page_popup == null || TextUtils.isEmpty(home_page_popup.getIcon())) {
            sdvFloatingBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.startH5(EnvironmentUtils.getServerUrl() + "/activity/teacher-recruit/index.html?gmtModified=1");
                }
            });
        } else if (!TextUtils.isEmpty(home_page_popup.getLinkPath()) && !TextUtils.isEmpty(home_page_popup.getIcon())) {
            sdvFloatingBt.setImageURI(Uri.parse(home_page_popup.getIcon()));
            sdvFloatingBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.startH5(home_page_popup.getLinkPath());
                }
            });
        }

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click with the hint text shown at that moment, which is the server
                // hint word if the hint request has already succeeded.
                AdsDataCollect.getInstance().click(getActivity(), "搜索_【搜索页】搜索框默认词", 0, editText.getHint().toString(), null);
                // fromPage 0 is passed as-is to the general search route.
                FRouter.build("/app/general_search").withInt("fromPage",0).navigation();
            }
        });
        //获取预搜索热词
        GeneralSearchManager.getInstance().getSearchHint(getActivity(), this, new OkHttpRequestCallBack<String>() {
            @Override
            public void onBizSuccess(String hintWord) {
                // An empty or missing hint word leaves the layout's hint unchanged.
                if(StringUtils.isNotEmpty(hintWord)) {
                    editText.setHint(hintWord);
                    hintKeyCollect = true;
                }
            }
        }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true));

        if(isFromMainPage){
            ivMainFinish = (ImageView) rootView.findViewById(R.id.iv_main_finish);
            ivMainFinish.setVisibility(View.VISIBLE);
            // Finishes the whole host activity, not just this fragment.
            ivMainFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            if (vShoppingCartNum != null) {
                vShoppingCartNum.refresh();
            }

            SimplePromotionDialog.showPromotion(getActivity(), ServiceConfig.getInstance().getHome_page_popup_promotion());

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView so events only reach this fragment
        // while its view exists; registering twice without unregistering would break that pairing.
        EventBusUtil.register(this);

        // The three banner names all come from this fragment's description, with the same trailing
        // argument 3.
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBannerName(this.getDescription()), this.getDescription(), 3);
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBeltBannerName(this.getDescription()), this.getDescription(), 3);
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getWordBannerName(this.getDescription()), this.getDescription(), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Shared by the first page and later pages, so both hit the same endpoint and parse the same
     * type.
     */
    SimpleFragment.INetwork iNetwork = new SimpleFragment.INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Formatted at each call with the current user id and Locale.US so the digits stay
            // ASCII; for user 42 this gives "/api/v1.0/services/templatePage/0?userId=42".
            return String.format(Locale.US, "/api/v1.0/services/templatePage/0?userId=%d", AccountManager.getInstance().getUserId());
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
            // The anonymous TypeReference subclass keeps the full generic type so fastjson can
            // parse the body into TuoResult of PaginationResult of ArrayList of LayoutResponse.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The base assembly runs first; the dispatcher then adds the course-specific view objects
        // for this input to the same outputs list.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);

        CourseViewHolderTypeDispatcher.dispatcher(input,outputs,pageDescription,getContext());

    }

    public void onEvent(CommonStateEvent event) {
        // Only CATEGORY_REFRESH is handled; every other state is ignored.
        switch (event.getCommonState()) {
            case CATEGORY_REFRESH:
                refresh();
        }
    }

    public void refresh() {
        // Reloads through the base class's initData, the same path as the initial load.
        initData();
    }

    public boolean isFromMainPage() {
        return isFromMainPage;
    }

    public void setFromMainPage(boolean fromMainPage) {
        isFromMainPage = fromMainPage;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // Runs on every response; clearing all scroll listeners first keeps them from piling up
        // across pages and refreshes, but it also removes any other listener on this RecyclerView.
        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Dragging and settling both hide the button; it comes back only when
                    // scrolling is fully idle.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        hideFloatingBt();
                    } else {
                        showFloatingBt();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        // The listener is attached before the base class handles the response.
        super.beforeNetworkCallBack(responseResult);
    }

    private void hideFloatingBt() {
        if (!isFloatingBtShow) {
            return;
        }
        if (mFloatingBtnHideAnim == null) {
            mFloatingBtShowRight = sdvFloatingBt.getTranslationX();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvFloatingBt.getLayoutParams();
            // Moves the button right by its width plus its right margin, less dp_17, so that much
            // of it stays on screen. For example, with translation 0, width 120, margin 30 and
            // dp_17 at 51 px, the hidden position is 99. These values are captured once, so later
            // layout changes are not picked up.
            mFloatingBtHideRight = mFloatingBtShowRight + sdvFloatingBt.getWidth() + layoutParams.rightMargin - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_17);
            mFloatingBtnHideAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtShowRight, mFloatingBtHideRight).setDuration(300);
        }
        isFloatingBtShow = false;
        mFloatingBtnHideAnim.start();
    }

    private void showFloatingBt() {
        // Because the flag starts true, this returns early until a hide has run, which guarantees
        // that the positions it animates between have already been computed.
        if (isFloatingBtShow) {
            return;
        }
        if (mFloatingBtnShowAnim == null) {
            mFloatingBtnShowAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtHideRight, mFloatingBtShowRight).setDuration(300);
        }
        isFloatingBtShow = true;
        mFloatingBtnShowAnim.start();
    }
}
