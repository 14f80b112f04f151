/*
 * Shows a bottom sheet of gifts for one business id and sends a reward for the chosen gift.
 * onCreate registers for events, sets up the window, sizes the grid from screen orientation and
 * requests the gift list. The gift callback splits the gifts into pages of grid RecyclerViews
 * inside a view pager, and the remaining balance is kept as text in tv_remaining, which later
 * checks parse back into a number. Pressing reward checks the balance or free count and may ask
 * for confirmation. It then requests an order (RewardInfoCallback), whose success sends the actual
 * reward (DoRewardCallback), which updates the balance or free count, adds a runway entry and
 * posts a RewardEvent.
 */
package com.beltetor.solo.view.prop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.RechargeSucceedEvent;
import com.beltetor.solo.event.RewardEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.NewRewardRequest;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.selfwidget.recyclerview.itemclick.OnRecyclerItemClickListener;
import com.beltetor.solo.selfwidget.viewpager.WrapViewPager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.prop.event.RewardCommentEvent;
import com.beltetor.solo.view.prop.reward_runway.LiveRewardQueueHunter;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayInfo;
import com.beltetor.solo.view.prop.viewholder.PropViewHolder;
import com.beltetor.solo.view.prop.widget.DialogLoadingView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:打赏的dialog
 */
public class PropDialog extends Dialog implements View.OnClickListener {

    /**
     * Pager whose pages are the RecyclerViews in mViewList, in the same order.
     */
    private WrapViewPager vp_props;
    /**
     * Set in initData through the router lookup; stays null when the lookup fails, and then runway
     * entries are skipped.
     */
    private LiveRewardQueueHunter mRewardQueueHunter;
    /**
     * One grid per pager page, built in initViewList; index i holds gifts i*mPageItemMaxsize up to
     * the next page's start.
     */
    private List<RecyclerView> mViewList;
    private PurseManager httpManager;
    private PagerAdapter mPagerAdapter;
    /**
     * Null until the first successful gift response; most reward methods read it without a null
     * check.
     */
    private GiftRewardResponse mData;
    private long mBizId;
    private CirclePageIndicator tpi_indicator;
    private TextView tv_comment;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private Button bt_reward;
    private PlainCustomAlertDialog mRewardConfirmDialog;
    /**
     * Chooses the layout (3), shows the comment field (0) and is sent as the reward request type.
     */
    private int mType;
    /**
     * Sent with the gift list request; set only for types 0 to 3, otherwise it keeps the default
     * 0.
     */
    private int mBizType;
    private TextView tv_recharge;
    /**
     * Columns per page; replaced in initView from the orientation, and together with ROW_SIZE
     * gives mPageItemMaxsize.
     */
    private int SPAN_SIZE = 4;
    private int ROW_SIZE = 1;
    /**
     * Gifts per page (columns times rows); set only for landscape or portrait orientation.
     */
    private int mPageItemMaxsize;
    /**
     * Absolute index into the gift list of the highlighted gift; -1 means nothing is selected yet.
     */
    private int mLastSelectDataPosition = -1;
    private TextView tv_remaining;
    private ImageView iv_close;
    /**
     * Second-step request built in RewardInfoCallback; postRewardEvent reads its type, so it must
     * be set before a reward succeeds.
     */
    private NewRewardRequest doRewardRequest;
    private Long mOrderId;
    /**
     * Created once in initData and reused, so each retry of requestGiftList goes through the same
     * callback.
     */
    private OkHttpRequestCallBack<GiftRewardResponse> giftCallBack;
    private DialogLoadingView loadingView;

    public PropDialog(Context context, long bizId, int type) {
        super(context, R.style.propDialog);

        mContext = context;
        mBizId = bizId;
        mType = type;
        // Types 0 to 3 are copied as they are into mBizType; any other type leaves it at 0.
        switch (type) {
            case 0:
                mBizType = 0;
                break;
            case 1:
                mBizType = 1;
                break;
            case 2:
                mBizType = 2;
                break;
            case 3://归属于直播间
                mBizType = 3;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets the onEvent methods receive comment and recharge events; dismiss
        // unregisters.
        EventBusUtil.register(this);
        initDialog();
        initView();
    }

    /**
     * Makes the dialog full width, content height, anchored to the bottom with no dim and no decor
     * padding, and dismissable by touching outside.
     */
    private void initDialog() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        // Type 3 uses the live layout; every other type uses the comment layout.
        if (mType == 3) {
            setContentView(R.layout.dialog_prop_live);
        } else {
            setContentView(R.layout.dialog_prop_comment);
        }
        loadingView = (DialogLoadingView) findViewById(R.id.flv_loading);
        vp_props = (WrapViewPager) findViewById(R.id.vp_props);
        tpi_indicator = (CirclePageIndicator) findViewById(R.id.tpi_indicator);
        bt_reward = (Button) findViewById(R.id.bt_reward);
        bt_reward.setOnClickListener(this);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        if (mType == 0) {
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setOnClickListener(this);
        }
        // iv_close is null-checked, so a layout without that id still works.
        iv_close = (ImageView) findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close.setOnClickListener(this);
        }
        tv_remaining = (TextView) findViewById(R.id.tv_remaining);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);
        // Portrait gives 4 columns by 2 rows, so 8 gifts per page; landscape gives 8 columns by 1
        // row, also 8 per page.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SPAN_SIZE = 8;
            ROW_SIZE = 1;
            mPageItemMaxsize = SPAN_SIZE * ROW_SIZE;
        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            SPAN_SIZE = 4;
            ROW_SIZE = 2;
            mPageItemMaxsize = SPAN_SIZE * ROW_SIZE;
        }

        // initData must run before requestGiftList because it creates giftCallBack and sets
        // httpManager, which the request uses.
        initData();

        requestGiftList();
        // Tapping the loading view in its reload state sends the gift request again.
        loadingView.register(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGiftList();
            }
        });
    }

    public void registerDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void registerShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Logged-out users are sent to the login redirect and the dialog is not shown; the show
     * listener fires before the dialog appears.
     */
    @Override
    public void show() {
        if (AccountManager.getInstance().isUserAuthLogined()) {
            if (showListener != null) {
                showListener.onShow(this);
            }
            EventBusUtil.register(this);
            super.show();
        } else {
            //跳转登录页
            mContext.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(mContext));
        }
    }

    /**
     * The dismiss listener runs before event unregistration and the real dismiss.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        EventBusUtil.unRegister(this);
        super.dismiss();
    }

    /**
     * Ceiling division for the page count: 19 gifts at 8 per page gives 19 % 8 = 3 > 0, so 19 / 8
     * + 1 = 3 pages, while 16 gifts give exactly 2. An empty list gives no pages.
     */
    private void initViewList() {
        mViewList = new ArrayList<>();
        List<GiftInfoResponse> giftDataList = mData.getGiftInfoResponseList();
        int pageSize;
        if (giftDataList.size() % mPageItemMaxsize > 0) {
            pageSize = giftDataList.size() / mPageItemMaxsize + 1;
        } else {
            pageSize = giftDataList.size() / mPageItemMaxsize;
        }
        for (int i = 0; i < pageSize; i++) {
            RecyclerView recyclerView = (RecyclerView) mInflater.inflate(R.layout.recycler_view, null);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_SIZE));
            recyclerView.addItemDecoration(
                    new DividerItemDecoration.Builder(mContext)
                            .sizeResId(R.dimen.dp_0_5).colorResId(R.color.percent_10_color_10).hideLastDivider()
                            .build()
            );
            // Copy of the loop index for the listener, used to turn an in-page position into a
            // list index.
            final int finalI = i;
            recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                    //数据列表中坐标
                    int dataPosition = mPageItemMaxsize * finalI + position;
                    //最后一个选中的视图中坐标
                    int lastItemPosition = mLastSelectDataPosition % mPageItemMaxsize;
                    //最后一个选中的viewPager坐标
                    int lastPagePosition = mLastSelectDataPosition / mPageItemMaxsize;
                    // Tapping the gift that is already selected changes nothing.
                    if (dataPosition == mLastSelectDataPosition) {
                        return;
                    }
                    if (viewHolder != null && viewHolder instanceof PropViewHolder) {
                        ((PropViewHolder) viewHolder).setSelcet(true);
                    }
                    // The old highlight is cleared only when a holder is found at that child index
                    // in its page's grid; otherwise only the new one is set.
                    if (mLastSelectDataPosition != -1 && getViewHolder(mViewList.get(lastPagePosition), lastItemPosition) != null && getViewHolder(mViewList.get(lastPagePosition), lastItemPosition) instanceof PropViewHolder) {
                        ((PropViewHolder) getViewHolder(mViewList.get(lastPagePosition), lastItemPosition)).setSelcet(false);
                    }
                    // The new index becomes the selection before the reward button is enabled, so
                    // the reward handlers always see a valid index.
                    mLastSelectDataPosition = dataPosition;
                    setRewardEnable();

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                }
            });
            WaterfallListFragmentAdapter propAdapter = new WaterfallListFragmentAdapter(mContext);
            int itemSize;
            // Full pages take mPageItemMaxsize items; the last partial page takes the remainder,
            // e.g. page 2 of 19 gifts takes 19 % 8 = 3.
            if (giftDataList.size() >= mPageItemMaxsize * (i + 1)) {
                itemSize = mPageItemMaxsize;
            } else {
                itemSize = giftDataList.size() % mPageItemMaxsize;
            }
            for (int j = 0; j < itemSize; j++) {
                propAdapter.addData(new WaterfallViewDataObject(PropViewHolder.class, giftDataList.get(mPageItemMaxsize * i + j)));
            }
            recyclerView.setAdapter(propAdapter);
            mViewList.add(recyclerView);
        }
    }

    /**
     * Pages are the prebuilt RecyclerViews themselves, so instantiateItem returns the view and
     * isViewFromObject compares identities.
     */
    private void initPagerAdapter() {
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }
        };
    }


    private void initData() {
        if (giftCallBack == null) {
            giftCallBack = new OkHttpRequestCallBack<GiftRewardResponse>() {
                @Override
                public void onBizSuccess(GiftRewardResponse data) {
                    // A null response only stops the loading animation and leaves the pager
                    // untouched.
                    loadingView.stopLoading();
                    if (data != null) {
                        mData = data;
                        initViewList();
                        initPagerAdapter();
                        vp_props.setAdapter(mPagerAdapter);
                        tpi_indicator.setViewPager(vp_props);
                        // The page indicator is shown only when the gifts fill more than one page.
                        tpi_indicator.setVisibility(mData.getGiftInfoResponseList().size() > SPAN_SIZE * ROW_SIZE ? View.VISIBLE : View.GONE);
                        if (mData.getPurse() != null) {
                            // The "<amount> 零钱" format matters, because calculateRamaining,
                            // updateRemainder and the recharge handler strip "零钱" and spaces to
                            // parse it.
                            tv_remaining.setText(mData.getPurse().getCourseItemPrice(false) + " 零钱");
                        } else {
                            tv_remaining.setText("0.0 零钱");
                        }

                    }
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    // Either failure puts the loading view into its reload state, whose click
                    // retries the request.
                    loadingView.waitingReload();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    loadingView.waitingReload();
                }
            };
        }
        httpManager = PurseManager.getInstance();

        giftCallBack.setCacheResult(true);


        // Both instanceof checks also reject null, so a missing service or an object of another
        // type leaves mRewardQueueHunter null.
        Object navigation = FRouter.build("/live/output").navigation();
        if (navigation != null && navigation instanceof C2CProviderService) {
            C2CProviderService c2CProviderService = (C2CProviderService) navigation;
            Object obj = c2CProviderService.getLiveRewardQueueHunter(mContext);
            if (obj != null && obj instanceof LiveRewardQueueHunter) {
                mRewardQueueHunter = (LiveRewardQueueHunter) obj;
            }
        }
    }


    private void requestGiftList() {
        loadingView.startLoading();
        httpManager.getRewardGift(mContext, mBizId, mBizType, giftCallBack, this);
    }

    /**
     * Raises the gift's local reward count (null becomes 1, 2 becomes 3) and, when a runway queue
     * exists, adds an entry with the current user, the gift and that count.
     */
    private void addToLiveRewardQueue(int selectPosition) {
        AccountManager accountManager = AccountManager.getInstance();
        GiftInfoResponse giftResponse = mData.getGiftInfoResponseList().get(selectPosition);
        giftResponse.setRewardCount(giftResponse.getRewardCount() != null ? (giftResponse.getRewardCount() + 1) : 1);
        mData.getGiftInfoResponseList().set(selectPosition, giftResponse);
        if (mRewardQueueHunter != null) {
            mRewardQueueHunter.add(
                    new RewardRunwayInfo(
                            accountManager.getUserId(),
                            accountManager.getUserNick(),
                            accountManager.getUserProfile().getUser().getIconPath(),
                            giftResponse.getId(),
                            giftResponse.getName(),
                            giftResponse.getCoverPath(),
                            giftResponse.getRewardCount() == null ? 0 : giftResponse.getRewardCount(),
                            -1
                    )
            );
        }
    }

    /**
     * Uses the selection at the time of posting and doRewardRequest's type, so RewardInfoCallback
     * must have run first.
     */
    private void postRewardEvent(PostCommentResponse data) {
        RewardEvent rewardEvent = new RewardEvent();
        rewardEvent.setRewardType(doRewardRequest.getType());
        rewardEvent.setPostCommentResponse(data);
        rewardEvent.setOrderId(mOrderId);
        rewardEvent.setGiftInfoResponse(mData.getGiftInfoResponseList().get(mLastSelectDataPosition));
        EventBusUtil.post(rewardEvent);
    }

    /**
     * userTag is the list index captured when the reward was requested. A gift with free uses
     * spends one; otherwise the price is taken from the displayed balance.
     */
    private void updateRemainder(Object userTag) {

        if (userTag != null) {
            final int selectPosition = (int) userTag;

            GiftInfoResponse giftResponse = mData.getGiftInfoResponseList().get(selectPosition);
            if (giftResponse.getFreeCount() != null && giftResponse.getFreeCount() > 0) {

                // Free path: one free use is spent, then the page item is replaced with a data
                // object flagged "isSelect", so the item is redrawn still highlighted.
                giftResponse.setFreeCount(giftResponse.getFreeCount() - 1);
                mData.getGiftInfoResponseList().set(selectPosition, giftResponse);

                addToLiveRewardQueue(selectPosition);

                // Index 17 with 8 per page maps to page 2, item 1.
                final int pageIndex = selectPosition / mPageItemMaxsize;
                final int pageItemPosition = selectPosition % mPageItemMaxsize;
                RecyclerView recyclerView = mViewList.get(pageIndex);
                WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) recyclerView.getAdapter();

                WaterfallViewDataObject dataObject = new WaterfallViewDataObject(PropViewHolder.class, giftResponse);
                dataObject.addParam("isSelect", true);
                adapter.getDataList().set(pageItemPosition, dataObject);
                adapter.notifyItemChanged(pageItemPosition);

            } else {
                //零钱逻辑
                String s2 = tv_remaining.getText().toString().replace("零钱", "");
                String s1 = mData.getGiftInfoResponseList().get(selectPosition).getPrice().getCourseItemPrice(false);
                double remainder = Double.valueOf(s2) - Double.valueOf(s1);
                // A negative result leaves the text unchanged and adds no runway entry.
                if (remainder >= 0) {
                    tv_remaining.setText(NumberUtil.bigDecimal(remainder) + " 零钱");
                    addToLiveRewardQueue(selectPosition);
                }
            }
        }
    }

    /**
     * The button is changed only on the first selection; after that it stays enabled.
     */
    private void setRewardEnable() {

        if (!bt_reward.isEnabled()) {
            bt_reward.setEnabled(true);
            bt_reward.setBackgroundResource(R.drawable.s_dialog_prop_reward);
            bt_reward.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(mContext, R.color.color_10));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are ignored.
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        if (bt_reward == v) {

            // Enough balance or at least one free use is needed. When the confirm amount is not
            // above the gift's price value, e.g. 5 against 10, the user confirms first; otherwise
            // the reward is sent at once.
            if (calculateRamaining() || calculateFreeCount()) {
                if (mData.getConfirmAmount() <= mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getPrice().getValue()) {
                    if (mRewardConfirmDialog == null) {
                        initRewardConfirmDialog();
                    }
                    // The confirm dialog is built only once, so its message is set again here for
                    // the gift selected now.
                    mRewardConfirmDialog.setMessage("大爷，你要赏一个\"" + mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getName() + "\"吗？");
                    mRewardConfirmDialog.show();
                } else {
                    toReward();
                }
            } else {
                // Without balance or free uses, a toast is shown and the recharge dialog opens
                // with the current balance text.
                ToastUtil.showBigToast("万事俱备，只差零钱！ 亲，充点零钱先~");
                new RechargeDialogRemake(mContext, tv_remaining.getText().toString()).show();
            }

        } else if (tv_comment == v) {

            // The comment screen gets the current text; an edited comment comes back through
            // onEvent(RewardCommentEvent).
            mContext.startActivity(IntentUtils.redirectToPropComment(mContext, tv_comment.getText().toString().toString()));

        } else if (iv_close == v) {
            // Analytics are sent only when checkEventAvailable says the purse and gift list are
            // present, because getMoneyChange parses the purse amount.
            if (checkEventAvailable()) {
                sendAwardEvent(getMoneyChange(), getMoneyAward(), "关闭浮层");
            }
            dismiss();
        } else if (tv_recharge == v) {
            if (checkEventAvailable()) {
                sendAwardEvent(getMoneyChange(), getMoneyAward(), "进入充值浮层");
            }
            new RechargeDialogRemake(mContext, tv_remaining.getText().toString()).show();
        }
    }


    /**
     * @return 判空    true 可算
     */
    private boolean checkEventAvailable() {
        // True only when the purse amount string exists and the gift list is non-empty, so
        // getMoneyChange and getMoneyAward can read them.
        return mData != null && mData.getPurse() != null && mData.getPurse().getCourseItemPrice(false) != null
                && mData.getGiftInfoResponseList() != null && mData.getGiftInfoResponseList().size() > 0;
    }

    private double getMoneyChange() {
        // Reads the purse amount from the loaded response, not the on-screen balance after later
        // rewards or recharges.
        return Double.valueOf(mData.getPurse().getCourseItemPrice(false));
    }

    private double getMoneyAward() {
        // Reports -1 when no gift has been selected.
        return mLastSelectDataPosition == -1 ? -1 : mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getPrice().getValue();
    }

    private void sendAwardEvent(double changeNum, double priceNum, String way) {
        AnalyzeUtil.sendEvent(getContext(), EventDesc.e_award_dialog, "MONEY_CHANGE_NUM", changeNum, "MONEY_AWARD_NUM", priceNum, "WAY_CLOSE", way);
    }

    /**
     * Confirm sends the reward through toReward; cancel only closes the confirm dialog.
     */
    private void initRewardConfirmDialog() {
        mRewardConfirmDialog = new PlainCustomAlertDialog.Builder(mContext)
                .setConfirmText("赏了")
                .setCancelText("我再考虑下")
                .setMessage("大爷，你要赏一个\"" + mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getName() + "\"吗？")
                .setBtnClickListener(new PlainCustomAlertDialog.DefaultOnBtnClickListener() {
                    @Override
                    public void onCancelClicked(PlainCustomAlertDialog dialog) {
                        super.onCancelClicked(dialog);
                        mRewardConfirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                        super.onConfirmClicked(dialog);
                        toReward();
                    }
                }).build();
    }

    private boolean calculateRamaining() {
        // "12.0 零钱" parses to 12.0; against a gift price string of "6.0" this returns true, and an
        // equal amount also counts as enough.
        Double remaining = Double.valueOf(tv_remaining.getText().toString().replace("零钱", "").replace(" ", ""));
        Double giftPrice = Double.valueOf(mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getPrice().getPrice());
        return (remaining >= giftPrice) ? true : false;
    }

    private boolean calculateFreeCount() {
        Integer freeCount = mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getFreeCount();
        // True when at least one free use is left; a null count counts as none.
        return freeCount != null && freeCount - 1 >= 0;
    }

    /**
     * First step of the reward: requests an order with pay way 2. RewardInfoCallback then sends
     * the actual reward with pay way 0 and that order id.
     */
    private void toReward() {
        NewRewardRequest rewardRequest = new NewRewardRequest();
        rewardRequest.setBizId(mBizId);
        rewardRequest.setUserId(AccountManager.getInstance().getUserId());
        if (tv_comment != null) {
            rewardRequest.setComment(tv_comment.getText().toString());
        }
        int selectposition = mLastSelectDataPosition;
        rewardRequest.setGiftId(mData.getGiftInfoResponseList().get(selectposition).getId());
        rewardRequest.setPayWay(2);
        rewardRequest.setPurseOnly(true);
        rewardRequest.setRewardAmount(mData.getGiftInfoResponseList().get(selectposition).getPrice());
        rewardRequest.setType(mType);
        rewardRequest.setUsePurse(true);

        requestReward(rewardRequest);
    }

    private void requestReward(NewRewardRequest rewardRequest) {
        LiveManager liveManager = LiveManager.getInstance();
        RewardInfoCallback rewardInfoCallback = new RewardInfoCallback();
        // The selected index rides along as the user tag, so updateRemainder later changes the
        // gift that was picked when the request started.
        rewardInfoCallback.setUserTag(mLastSelectDataPosition);
        liveManager.getRewardInfo(mContext, rewardRequest, rewardInfoCallback, this);
    }

    /**
     * Comments from the comment screen replace the field text; null comments are ignored.
     */
    public void onEvent(RewardCommentEvent event) {
        if (event.getComment() != null) {
            tv_comment.setText(event.getComment());
        }
    }

    /**
     * Second-step callback. On success it sends analytics, updates the balance or free count
     * through the user tag, then posts the RewardEvent.
     */
    public class DoRewardCallback extends OkHttpRequestCallBack<PropDoRewardResponse> {

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            // Business failures show the server message in a reward-failure toast instead of the
            // base handling.
            ToastUtil.showRewardFailure(tuoResult.getMsg());
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
        }

        @Override
        public void onBizSuccess(PropDoRewardResponse data) {
            if (checkEventAvailable()) {
                sendAwardEvent(getMoneyChange(), getMoneyAward(), "打赏成功");
            }
            updateRemainder(getUserTag());
            postRewardEvent(data.getPostsCommentResponse());
        }
    }

    /**
     * Looks up a holder by child index in the grid of the page currently shown in the pager.
     */
    private RecyclerView.ViewHolder getViewHolder(int dataposition) {
        RecyclerView recyclerView = mViewList.get(vp_props.getCurrentItem());
        return getViewHolder(recyclerView, dataposition);
    }

    private RecyclerView.ViewHolder getViewHolder(int pageIndex, int pageItemPosition) {
        RecyclerView recyclerView = mViewList.get(pageIndex);
        return getViewHolder(recyclerView, pageItemPosition);
    }

    /**
     * Uses the grid's attached children by index; returns null when no child exists at that index.
     */
    private RecyclerView.ViewHolder getViewHolder(RecyclerView recyclerView, int dataposition) {
        View childAt = recyclerView.getChildAt(dataposition);
        RecyclerView.ViewHolder childViewHolder = null;
        if (childAt != null) {
            childViewHolder = recyclerView.getChildViewHolder(childAt);
        }
        return childViewHolder;
    }

    /**
     * First-step callback. On a non-null order it stores the order id, builds the second request
     * from the current selection and comment, passes the user tag on and calls doPropReward.
     */
    public class RewardInfoCallback extends OkHttpRequestCallBack<NewRewardOrder> {
        @Override
        public void onBizSuccess(NewRewardOrder data) {
            if (data != null) {
                mOrderId = data.getOrderId();
                doRewardRequest = new NewRewardRequest();
                doRewardRequest.setBizId(mBizId);
                if (tv_comment != null) {
                    doRewardRequest.setComment(tv_comment.getText().toString());
                }
                doRewardRequest.setGiftId(mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getId());
                doRewardRequest.setOrderId(data.getOrderId());
                doRewardRequest.setPayWay(0);
                doRewardRequest.setPurseOnly(true);
                doRewardRequest.setRewardAmount(mData.getGiftInfoResponseList().get(mLastSelectDataPosition).getPrice());
                doRewardRequest.setType(mType);
                doRewardRequest.setUsePurse(true);
                DoRewardCallback doRewardCallback = new DoRewardCallback();
                doRewardCallback.setUserTag(getUserTag());
                PurseManager.getInstance().doPropReward(mContext, doRewardRequest, doRewardCallback, this);
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
        }
    }

    /**
     * Adds the recharged amount to the displayed balance: "7.5 零钱" plus "10" gives 17.5, formatted
     * by NumberUtil.bigDecimal with the unit added again.
     */
    public void onEvent(RechargeSucceedEvent event) {
        Double ramaining = Double.valueOf(tv_remaining.getText().toString().replace("零钱", "").replace(" ", "").trim());
        ramaining += Double.valueOf(event.getActualAmount().getPrice());
        tv_remaining.setText(NumberUtil.bigDecimal(ramaining) + " 零钱");
    }

}
