/*
 * Shows a channel's items one card per page in a ViewPager. It fetches the items in cursor-based
 * pages and appends them to itemList. While more data may exist, the adapter adds a trailing
 * loading page, and building or refreshing that page calls loadItemData; a successful reply
 * appends items and calls notifyDataSetChanged, which rebinds the visible cards in place. Card
 * views are recycled through a stack, and each view keeps its position and role in view tags that
 * the adapter, the click handlers and loadError read back. Favorite taps go through ItemManager,
 * and on success an ItemCounterEvent is posted that onEvent applies to itemList before the cards
 * are redrawn.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.TuoMaskGuideChildDO;
import com.beltetor.solo.selfwidget.TuoMaskGuideUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ViewHolderUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 商品推荐页
 */
@Description(name = "【商品】IN货推荐页")
@Route(path = "/mall/post_categoryPostList")
public class InItemChannelActivity extends CommonActionBar {
    /**
     * Index i is page i; while hasMore is true, the page at index size() is the loading page.
     */
    private ArrayList<ItemWaterfallResponse> itemList = new ArrayList<>();
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Stored under R.id.tag by updateSingleCardView; notifyDataSetChanged only rebinds pager
     * children that carry it.
     */
    private String USING_VIEW_TAG = "using_view_tag";
    /**
     * Plain tag of the loading TextView while its page is the loading page; loadError and the
     * retry click only act on a view carrying it, and binding an item clears it.
     */
    private String CURRENT_VISIBLE_LOADING = "current_visible_loading";
    private String STATUS_ERROR = "status_error";
    private OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> itemCallback;
    private OkHttpRequestCallBack<Void> sendFavoritesCallback;
    private OkHttpRequestCallBack<Void> cancelFavoritesCallback;
    private WaterfallManager waterfallManager;
    /**
     * Keeps three pages alive on each side of the current one, so up to seven cards exist at once.
     */
    private int offsetLimit = 3;
    private ItemInfoQuery itemInfoQuery;
    /**
     * Cleared for good once a reply is empty or shorter than pageSize; getCount uses it to decide
     * whether the loading page exists.
     */
    private boolean hasMore = true;
    /**
     * Set by loadItemData and reset only by itemCallback's after-callback listener, so at most one
     * page request is outstanding.
     */
    private boolean isLoading = false;
    /**
     * Strange screens hide the action bar, show a custom back button and skip the date in the
     * center text.
     */
    private boolean isStrangeScreen = false;
    private long channelId;
    private boolean hasSendLogE33 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_item_channel_aty);
        // A smart bar, or a getScreenRate value below 16/9 (about 1.78), marks the screen as
        // strange.
        isStrangeScreen = DisplayUtil.hasSmartBar() || DisplayUtil.getScreenRate() < (16f / 9f);
        if (isStrangeScreen) {
            getSupportActionBar().hide();
            View backView = findViewById(R.id.back);
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(offsetLimit);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && !hasSendLogE33) {
                    hasSendLogE33 = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        waterfallManager = WaterfallManager.getInstance();
        itemInfoQuery = new ItemInfoQuery();
        // Paging starts at cursor 0 for the current user; channelId is 0 when the intent has no
        // such extra.
        itemInfoQuery.cursor = 0;
        itemInfoQuery.userId = AccountManager.getInstance().getUserId();
        channelId = getIntent().getLongExtra("channelId", 0);
        initViewPager();
        itemCallback = new OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>>(InItemChannelActivity.this) {

            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                if (ListUtils.isEmpty(data)) {
                    allLoaded();
                } else {
                    itemList.addAll(data);
                    // A short reply is kept but ends paging without moving the cursor. Example:
                    // with a pageSize of 20, a reply of 20 items moves cursor from 0 to 20, and a
                    // later reply of 7 appends those and calls allLoaded.
                    if (data.size() < itemInfoQuery.pageSize) {
                        allLoaded();
                    } else {
                        // The old loading page index now holds an item, so its view is rebound as
                        // a card, and getCount puts the new loading page after it.
                        pagerAdapter.notifyDataSetChanged();
                        itemInfoQuery.cursor += data.size();
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                loadError();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                loadError();
            }
        };
        // Clears isLoading when the request's callback completes, so loadItemData can send the
        // next page request or a retry.
        itemCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                isLoading = false;
            }
        });
        // Posts type 1 for an added favorite (type 2 for a removal below), using the item id read
        // back from the callback's input param; onEvent applies it.
        sendFavoritesCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                Long itemId = (Long) getInputParam();
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 1));
            }
        };
        // Error info is turned off for both favorite callbacks, and no event is posted on failure,
        // so the card keeps its old state.
        sendFavoritesCallback.setDisableErrorInfo(true);
        sendFavoritesCallback.setDisableSystemErrorInfo(true);

        cancelFavoritesCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                Long itemId = (Long) getInputParam();
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 2));
            }
        };
        cancelFavoritesCallback.setDisableErrorInfo(true);
        cancelFavoritesCallback.setDisableSystemErrorInfo(true);
        loadItemData();

        // Registration comes after itemList and pagerAdapter exist, so onEvent always finds them.
        EventBusUtil.register(this);
    }

    /**
     * Turns the active loading page into a retry prompt; the status tag lets its click handler
     * call loadItemData again. Only the first match changes, and nothing happens if no child is
     * the loading page.
     */
    private void loadError() {
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (CURRENT_VISIBLE_LOADING.equals(viewPager.getChildAt(i).findViewById(R.id.loading).getTag())) {
                TextView loadingView = (TextView) viewPager.getChildAt(i).findViewById(R.id.loading);
                loadingView.setText("加载失败,点击重试");
                loadingView.setTag(R.id.status, STATUS_ERROR);
                break;
            }
        }
    }

    /**
     * With hasMore false, getCount drops the loading page, so getItemPosition returns
     * POSITION_NONE for it and the pager removes it.
     */
    private void allLoaded() {
        hasMore = false;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 有添加收藏的事件，更新收藏的状态
     *
     * @param itemCounterEvent
     */
    public void onEvent(ItemCounterEvent itemCounterEvent) {
        // Only the first item with an equal id changes. Type 1 adds a favorite and marks it liked,
        // type 2 removes one and unmarks it, and other types change nothing. Example: a card at 4
        // favorites shows 5 after a type 1 event.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getItemInfo().getItemId().equals(itemCounterEvent.getItemId())) {
                switch (itemCounterEvent.type) {
                    case 1:
                        itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(1);
                        itemList.get(i).setFavorite(true);
                        pagerAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(-1);
                        itemList.get(i).setFavorite(false);
                        pagerAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus and asks OkHttpUtils to cancel requests for this
        // activity.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancel(this);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Example: 10 items give 11 pages while hasMore is true, the eleventh being the
                // loading page.
                return hasMore ? itemList.size() + 1 : itemList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Views bound past the new count are dropped and all others are kept as they are,
                // which is why notifyDataSetChanged below rebinds the kept views itself.
                int position = (int) ((View) object).getTag(R.id.position);
                return position >= getCount() ? POSITION_NONE : POSITION_UNCHANGED;
            }

            // Filled by destroyItem and drained by instantiateItem, so listeners and size changes
            // are set once per inflated view.
            private Stack<View> viewCache = new Stack<View>();

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                // After the pager settles, each bound child gets fresh data, and the current page
                // also refreshes the date in the center text.
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (USING_VIEW_TAG.equals(viewPager.getChildAt(i).getTag(R.id.tag))) {
                        int position = (int) viewPager.getChildAt(i).getTag(R.id.position);
                        // A page at index itemList.size() is the loading page and keeps its state;
                        // the pager removes it through getItemPosition once getCount drops it.
                        if (position == itemList.size()) {
                            continue;
                        } else {
                            if (position == viewPager.getCurrentItem()) {
                                updateCenterText(position);
                            }
                            updateSingleCardView(position, viewPager.getChildAt(i));
                        }
                    }
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object view) {
                View recycleView = (View) view;
                container.removeView(recycleView);
                viewCache.push(recycleView);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View singleCardView;
                if (viewCache.isEmpty()) {
                    // The listeners read the view's tags at click time, so they stay correct when
                    // the view is recycled to another position.
                    singleCardView = View.inflate(InItemChannelActivity.this, R.layout.in_item_cardview, null);
                    RelativeLayout favouriteContainer = (RelativeLayout) singleCardView.findViewById(R.id.favourite_container);
                    adjustSize(singleCardView, favouriteContainer);
                    singleCardView.findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry needs both the active loading tag and the error status; taps
                            // while a load runs or on a stale view are ignored.
                            if (!CURRENT_VISIBLE_LOADING.equals(v.getTag())) {
                                return;
                            }
                            if (!STATUS_ERROR.equals(v.getTag(R.id.status))) {
                                return;
                            }
                            loadItemData();
                            ((TextView) v).setText("正在加载...");
                            // Clearing the status blocks a second retry until loadError marks the
                            // view failed again.
                            v.setTag(R.id.status, null);
                        }
                    });
                    favouriteContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The container's tag is the response bound by updateSingleCardView,
                            // so the request follows the card's current state; local state changes
                            // only when onEvent gets the success event.
                            if (!ClickUtils.isFastClick()) {
                                ItemWaterfallResponse currentItem = (ItemWaterfallResponse) v.getTag();
                                if (currentItem.isFavorite()) {
                                    ItemManager.getInstance().cancelFavoriteItem(InItemChannelActivity.this, cancelFavoritesCallback, currentItem.getItemInfo().getItemId());
                                } else {
                                    ItemManager.getInstance().favoriteItem(InItemChannelActivity.this, sendFavoritesCallback, currentItem.getItemInfo().getItemId());
                                }
                            }
                        }
                    });
                    singleCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                int position = (int) v.getTag(R.id.position);
                                ItemInfo clickedItemInfo = null;
                                if (position < itemList.size()) {
                                    clickedItemInfo = itemList.get(position).getItemInfo();
                                }
                                if (clickedItemInfo != null) {
                                    startActivity(IntentUtils.redirectToItemDetail(clickedItemInfo.getItemId(), InItemChannelActivity.this, "in货"));
                                }
                            }
                        }
                    });
                } else {
                    singleCardView = viewCache.pop();
                }
                // New and recycled views are both bound before addView, so a recycled view never
                // shows its previous item.
                updateSingleCardView(position, singleCardView);
                container.addView(singleCardView);
                return singleCardView;
            }

            private void adjustSize(View singleCardView, RelativeLayout favouriteContainer) {
                // At inflation on strange screens at most 1080 px wide, hides the favorite
                // container and limits the description to two lines.
                if (isStrangeScreen && DisplayUtil.getScreenWidth() <= 1080) {
                    favouriteContainer.setVisibility(View.GONE);
                    TextView itemDescView = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.item_desc);
                    itemDescView.setMaxLines(2);
                }

                // The picture is a square as wide as the screen less 24 dp per side; e.g. at 1080
                // px with 24 dp equal to 72 px, both sides are 1080 - 144 = 936 px.
                int widthSize = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(24) * 2;
                ViewGroup.LayoutParams layoutParams1 = singleCardView.findViewById(R.id.pic).getLayoutParams();
                layoutParams1.height = widthSize;
                layoutParams1.width = widthSize;
            }

        };
        viewPager.setAdapter(pagerAdapter);
        // This listener and the one added in onCreate both receive page selections; this one
        // updates the date.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateCenterText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateCenterText(int position) {
        // Strange screens and the loading page get no date; otherwise the item's creation time is
        // shown as MM/dd.
        if (!isStrangeScreen) {
            if (position < itemList.size()) {
                ItemWaterfallResponse currentData = itemList.get(position);
                String dateTime = DateParseUtil.dateFormate(currentData.getItemInfo().getGmtCreate(), "MM/dd");
                setCenterText(dateTime);
            }
        }
    }

    private void updateSingleCardView(int position, View singleCardView) {
        // getItemPosition, notifyDataSetChanged and the card click listener all read these two
        // tags.
        singleCardView.setTag(R.id.tag, USING_VIEW_TAG);
        singleCardView.setTag(R.id.position, position);

        SimpleDraweeView pic = (SimpleDraweeView) ViewHolderUtil.getAdapterView(singleCardView, R.id.pic);
        TextView loading = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.loading);
        TextView itemName = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.item_name);
        TextView itemDesc = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.item_desc);
        TextView price = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.price);
        ImageView favourite = (ImageView) ViewHolderUtil.getAdapterView(singleCardView, R.id.favourite);
        TextView favouriteCount = (TextView) ViewHolderUtil.getAdapterView(singleCardView, R.id.favourite_count);
        View favouriteContainer = ViewHolderUtil.getAdapterView(singleCardView, R.id.favourite_container);

        // Clearing the loading tag keeps loadError and the retry click from acting on a recycled
        // view that used to be the loading page.
        if (position < itemList.size()) {
            ItemInfo currentData = itemList.get(position).getItemInfo();
            pic.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            loading.setTag(null);
            if (ListUtils.isNotEmpty(currentData.getPics())) {
                FrescoUtil.displayImageForItem(pic, currentData.getPics().get(0), 640);
            } else {
                // Clearing the controller keeps a recycled view from showing the previous item's
                // image.
                pic.setController(null);
            }
            itemName.setText(currentData.getItemTitle());
            itemDesc.setText(currentData.getItemDesc());
            price.setText(currentData.isUmpShown() ? currentData.getUmpPrice().getPriceDesc() : currentData.getPrice().getPriceDesc());
            favourite.setSelected(itemList.get(position).isFavorite());
            // A count of zero shows the word 喜欢 instead of a number.
            favouriteCount.setText(currentData.getItemCounter().getFavoritesNum() == 0 ? "喜欢" : "" + currentData.getItemCounter().getFavoritesNum());
            favouriteContainer.setVisibility(View.VISIBLE);
            favouriteContainer.setTag(itemList.get(position));
        } else {
            // Past the items, the card becomes the loading page: fields are blanked, the loading
            // view is tagged active, and a request is started.
            pic.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            loading.setTag(CURRENT_VISIBLE_LOADING);
            itemName.setText("");
            itemDesc.setText("");
            price.setText("");
            favouriteContainer.setVisibility(View.GONE);
            loadItemData();
        }
    }

    /**
     * Makes repeated calls from rebinding the loading page harmless: nothing is sent while a
     * request is outstanding or after the last page.
     */
    private synchronized void loadItemData() {
        if (!hasMore || isLoading) {
            return;
        }
        isLoading = true;
        waterfallManager.getItemList(this, itemInfoQuery, channelId, itemCallback, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference defaults to true and is set false once the guide is added 100 ms later,
        // so the guide shows only once.
        if (PrefUtils.getFromPrefs(this, "inItemSwipe", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TuoMaskGuideChildDO childGuide1 = new TuoMaskGuideChildDO();
                    childGuide1.imgResId = R.drawable.guide_in_item_swipe;
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Puts the guide image at half the screen height minus 60 dp minus the status
                    // bar height.
                    param.topMargin = (DisplayUtil.getScreenHeight() / 2 - DisplayUtil.dp2px(60) - DisplayUtil.getStatusBarHeight());
                    childGuide1.picLayoutParams = param;
                    TuoMaskGuideUtil.addGuideView(InItemChannelActivity.this, true, childGuide1);
                    PrefUtils.saveToPrefs("inItemSwipe", false);
                }
            }, 100);
        }
    }
}
