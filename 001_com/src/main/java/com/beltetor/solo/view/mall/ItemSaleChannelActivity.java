/*
 * Shows a channel as a slider banner above a waterfall list fragment. onCreate builds the three
 * callbacks and the fragment's DataProvider, then starts the first load; pull-to-refresh runs the
 * same initDataProvider path. Each refresh requests the banner items, requests the channel info
 * only while it is still unknown, and requests the first list page after resetting
 * itemInfoQuery.cursor to 0. List replies advance the cursor by the number of items received, and
 * load-more reuses that query. Load-more requests use their own tag, so a refresh can cancel them
 * without touching the others. The banner takes its height from an empty header row in the list
 * and moves up as the list scrolls.
 */
package com.beltetor.solo.view.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.ChannelForwardPopup;
import com.beltetor.solo.selfwidget.SliderSelfLayout;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyHeaderViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.viewholder.ItemSaleChannelBannerHeader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 限时特卖
 */
@Description(name = "限时特卖商品频道")
public class ItemSaleChannelActivity extends CommonActionBar {

    private ItemSaleChannelFragment itemFragment;
    private ItemManager itemManager;
    private WaterfallManager waterfallManager;

    private long channelId;
    private ChannelForwardPopup channelForwardPopup;
    private SliderSelfLayout sl_header;
    private SwipeRefreshLayout mPtrFrame;
    private int headerHeight;
    private boolean isNeedSetTransY;
    private DataProvider dataProvider;
    /**
     * Shared by first-page and load-more requests; cursor is the offset of the next page and
     * pageSize decides when the list is treated as finished.
     */
    private ItemInfoQuery itemInfoQuery = new ItemInfoQuery();
    // Load-more requests carry their own cancel tag, so a refresh can drop them alone.
    private final Object loadMoreTag = new Object();

    /**
     * Latest banner reply, stored by saleChannelCallback before initBanner runs.
     */
    private ArrayList<ItemWaterfallResponse> saleItems;
    /**
     * List the slider currently shows, compared with saleItems to decide whether the slides must
     * be rebuilt.
     */
    private ArrayList<ItemWaterfallResponse> nowSaleItems;

    /**
     * Stays null until channel info arrives, and while it is null every refresh requests the
     * channel info again.
     */
    private ItemChannelResponse currentItemChannelResponse;

    /**
     * Posted 8000 ms after each banner reply and removed in onDestroy, so auto-cycling does not
     * start after the activity is gone.
     */
    private final Runnable startAutoCycleTask = new Runnable() {
        @Override
        public void run() {
            sl_header.startAutoCycle();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_channel_sale_aty);
        sl_header = (SliderSelfLayout) findViewById(R.id.saleChannelHeader);
        // Auto-cycling stays off until a banner reply arrives and posts startAutoCycleTask.
        sl_header.stopAutoCycle();
        mPtrFrame = (SwipeRefreshLayout) findViewById(R.id.ptr_container);

        itemManager = ItemManager.getInstance();
        waterfallManager = WaterfallManager.getInstance();

        // Falls back to 0 when the launching intent carries no channelId.
        channelId = getIntent().getLongExtra("channelId", 0);

        // The callbacks must exist before initData at the end of onCreate, because
        // initDataProvider passes these fields to the request methods.
        initCallBack();
        initItemFragment();
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                itemFragment.initData();
            }
        });

        // The progress indicator is hidden by the list callback's after-callback listener.
        showProgress();
        itemFragment.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sl_header.removeCallbacks(startAutoCycleTask);
        sl_header.stopAutoCycle();
        // Requests tagged with the activity (first page, banner, channel info) are cancelled here,
        // and load-more requests through their separate tag below.
        OkHttpUtils.getInstance().cancel(this);
        OkHttpUtils.getInstance().cancel(loadMoreTag);
    }

    OkHttpRequestCallBack<ItemChannelResponse> channelInfoCallBack;

    //回调
    public void initCallBack() {
        channelInfoCallBack = new OkHttpRequestCallBack<ItemChannelResponse>(this) {
            @Override
            public void onBizSuccess(ItemChannelResponse tuoResult) {
                if (tuoResult != null) {
                    currentItemChannelResponse = tuoResult;
                    setCenterText(currentItemChannelResponse.getChannelName());

                    // The share popup is created on the first click and reused on later clicks.
                    setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (channelForwardPopup == null) {
                                channelForwardPopup = new ChannelForwardPopup(ItemSaleChannelActivity.this, currentItemChannelResponse);
                            }
                            channelForwardPopup.setAnalyseContentType("限时特卖商品频道");
                            channelForwardPopup.show();
                        }
                    });
                }

            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                itemFragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                itemFragment.showErrorFooter();
            }
        };

        saleChannelCallback = new OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> tuoResult) {
                saleItems = tuoResult;
                // Each banner reply posts another delayed auto-cycle start after rebuilding the
                // banner.
                initBanner(tuoResult, getTimeDiff());

                sl_header.postDelayed(startAutoCycleTask, 8000);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                itemFragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                itemFragment.showErrorFooter();
            }
        };

        itemWaterfallResponseCallBack = new OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> itemWaterfallResponses) {
                // A reply counts as the first page when the cursor is still 0, which
                // initDataProvider sets before requesting. Example with pageSize 20: a 20-item
                // reply moves cursor 0 to 20 and is not last; a following 7-item reply moves it to
                // 27 and, since 7 < 20, marks the list as finished.
                boolean isReceiveDataFirstTime = (itemInfoQuery.cursor == 0);
                if (ListUtils.isNotEmpty(itemWaterfallResponses)) {
                    itemInfoQuery.cursor = itemInfoQuery.cursor + itemWaterfallResponses.size();
                }
                // The fresh params map is set before receiveData, so rows assembled from this
                // reply carry the current timeDiff.
                HashMap<String, Object> params = new HashMap<>();
                params.put("timeDiff", getTimeDiff());
                itemFragment.setParams(params);
                itemFragment.receiveData(itemWaterfallResponses, isReceiveDataFirstTime, ListUtils.isEmpty(itemWaterfallResponses) || itemWaterfallResponses.size() < itemInfoQuery.pageSize);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                itemFragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                itemFragment.showErrorFooter();
            }
        };

        // Registered on the list callback: once a list reply has been handled, the load-more flag,
        // the pull-to-refresh spinner and the progress indicator are all cleared.
        itemWaterfallResponseCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                itemFragment.setLoadingMore(false);
                mPtrFrame.setRefreshing(false);
                hideProgress();
            }
        });
    }

    private OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> saleChannelCallback;

    private OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> itemWaterfallResponseCallBack;

    //普通列表
    private void initItemFragment() {
        // The fragment comes from the layout by id, and the cast requires it to be an
        // ItemSaleChannelFragment.
        itemFragment = (ItemSaleChannelFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        itemFragment.customEmptyFooter(R.drawable.skin_empty_footer, "还没有数据哎", "你进来的太早了");

        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean isManual) {
                // Drops a load-more reply still pending so it cannot land after the cursor reset
                // below.
                OkHttpUtils.getInstance().cancel(loadMoreTag);

                // The banner is requested on every refresh, initial or manual.
                itemManager.getItemSaleChannelHeader(ItemSaleChannelActivity.this, saleChannelCallback, channelId, AccountManager.getInstance().getUserId());

                if (currentItemChannelResponse == null) {
                    itemManager.getInItemDailyChannelInfo(ItemSaleChannelActivity.this, channelInfoCallBack, channelId);
                }

                // Resetting the cursor makes the next list reply count as the first page at the
                // isReceiveDataFirstTime check.
                itemInfoQuery.cursor = 0;
                itemInfoQuery.userId = AccountManager.getInstance().getUserId();
                itemInfoQuery.setClientTime(System.currentTimeMillis());
                itemInfoQuery.setChannelType(2);
                // Tagged with the activity, so onDestroy cancels it but a refresh does not.
                waterfallManager.getItemList(ItemSaleChannelActivity.this, itemInfoQuery, channelId, itemWaterfallResponseCallBack, ItemSaleChannelActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                itemFragment.changeFooter(LoadingMoreFooterViewHolder.class);
                // Uses loadMoreTag and the same query, whose cursor already sits after the rows
                // received so far.
                waterfallManager.getItemList(getApplicationContext(), itemInfoQuery, channelId, itemWaterfallResponseCallBack, loadMoreTag);
            }
        };
        itemFragment.setDataProvider(dataProvider);
    }

    /**
     * An empty reply collapses the slider to height 0 and drops the placeholder row at the top of
     * the list. A non-empty reply sizes and configures the slider only while its height is still
     * 0, then rebuilds the slides only when the items differ from those shown.
     */
    public void initBanner(final ArrayList<ItemWaterfallResponse> tuoResult, Long timeDiff) {
        boolean needInitHeader;

        if (ListUtils.isEmpty(tuoResult)) {
            ViewGroup.LayoutParams lp = sl_header.getLayoutParams();
            lp.height = 0;
            sl_header.setLayoutParams(lp);

            // Only row 0 is removed, and only when it is the EmptyHeaderViewHolder placeholder, so
            // real item rows are never dropped here.
            if (itemFragment.getAdapter().getData(0) != null && itemFragment.getAdapter().getData(0).classType == EmptyHeaderViewHolder.class) {
                itemFragment.getAdapter().removeData(0);
            }
        } else {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("timeDiff", timeDiff);

            ViewGroup.LayoutParams lp = sl_header.getLayoutParams();
            // needInitHeader is true when the slider already has a height, and in that case setup
            // is skipped so the placeholder row and scroll listener are not added twice.
            needInitHeader = (lp.height > 0);

            if (!needInitHeader) {
                lp.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_180);
                sl_header.setLayoutParams(lp);
                headerHeight = lp.height;

                sl_header.setPresetTransformer(SliderLayout.Transformer.Default);
                sl_header.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sl_header.setCustomAnimation(new DescriptionAnimation());
                sl_header.setDuration(8000);
                sl_header.setFocusable(true);
                sl_header.setFocusableInTouchMode(true);

                // The placeholder row has the same height as the slider, so the first list item
                // starts just below the banner.
                itemFragment.addEmptyHeader(headerHeight);

                itemFragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                    @Override
                    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                        // The slider follows the scroll while it is under headerHeight, gets one
                        // last translation when it reaches or passes it, and then stops until the
                        // scroll comes back below. Example with headerHeight 540: scrollY 300
                        // gives translation -300; 600 gives -600 once and clears the flag; 700
                        // changes nothing.
                        if (Math.abs(scrollY) >= headerHeight) {
                            if (isNeedSetTransY) {
                                sl_header.setTranslationY(-scrollY);
                            }
                            isNeedSetTransY = false;
                        } else {
                            isNeedSetTransY = true;
                        }
                        if (isNeedSetTransY) {
                            sl_header.setTranslationY(-scrollY);
                        }
                    }

                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                    }
                });
            }

            boolean needReupdate = false;

            // A rebuild is needed when nothing is shown yet, when the counts differ, or when any
            // item at the same position fails compare.
            if (ListUtils.isEmpty(nowSaleItems) || nowSaleItems.size() != saleItems.size()) {
                needReupdate = true;
            } else {
                for (int i = 0; i < nowSaleItems.size(); i++) {
                    ItemWaterfallResponse response = nowSaleItems.get(i);
                    if (!response.getItemInfo().compare(saleItems.get(i).getItemInfo())) {
                        needReupdate = true;
                        break;
                    }
                }
            }

            if (needReupdate) {
                sl_header.removeAllSliders();

                int len = tuoResult.size();
                for (int i = 0; i < len; ++i) {
                    ItemWaterfallResponse itemInfo = tuoResult.get(i);
                    ItemSaleChannelBannerHeader bannerViewHolder = new ItemSaleChannelBannerHeader(this, itemInfo, params, null);
                    sl_header.addSlider(bannerViewHolder);
                }

                // Remembers what the slider now shows, for the comparison on the next banner
                // reply.
                nowSaleItems = saleItems;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share results reach the popup only after it has been opened at least once.
        if (channelForwardPopup != null) {
            channelForwardPopup.shareCallback(requestCode, resultCode, data);
        }
    }


}
