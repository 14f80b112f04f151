/*
 * Shows one item's detail page as a single vertical list: item rows first, then a paged comment
 * list, with a bottom bar for favoriting, commenting and buying. onCreate builds the views and
 * callbacks, then initData asks ItemManager for the item. Its callback fills the header rows and
 * only then starts the first comment page; later pages are fetched from onScrolled when the footer
 * row comes into view. A shared query object carries the item id, the user id and a comment
 * cursor, and is passed to every comment request. Sending, deleting and favoriting update the list
 * and counters locally and post ItemCounterEvent, which this activity also receives through
 * EventBus to refresh the bottom-bar counts.
 */
package com.beltetor.solo.view.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.FowardItemInfoEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.selfwidget.ItemSKUPop;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.TaoBaoUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.AllLoadedFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ItemCommentViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCommendViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCommentCounterViewHolder;
import com.beltetor.solo.viewholder.ItemDetailInfoViewHolder;
import com.beltetor.solo.viewholder.ItemDetailLimitTimeViewHolder;
import com.beltetor.solo.viewholder.ItemDetailPicViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the emoji panel callbacks so that emoji taps and backspace edit et_sendContent, and
 * View.OnClickListener so the send button and the input box share one onClick.
 */
@Description(name = "【商品】商品详情")
@Route(path = "/mall/item_detail")
public class ItemDetailActivity extends CommonActionBar implements View.OnClickListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Holds every list row as a WaterfallViewDataObject plus one footer row; all list changes in
     * this class go through it.
     */
    private WaterfallListFragmentAdapter adapter;
    private ItemManager itemManager;
    private RecyclerViewWithContextMenu recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * True while a comment page request is in flight. It is set before each getItemComments call
     * and cleared by the after-callback listener, so scrolling cannot start a second request for
     * the same cursor.
     */
    private boolean isLoadingMore = false;
    private boolean isEnd = false;
    /**
     * Filled in the item response callback and handed to the limited-time promotion row as its
     * timeDiff param.
     */
    private Long timeDiff = 0l;//服务器时间-本地时间
    /**
     * Main-thread handler used for the delayed progress hide and the delayed finish when the item
     * is missing.
     */
    private Handler handler;

    //底部
    private LinearLayout ll_emojContainer;
    private RelativeLayout rl_socialContainer;
    private CheckBox cb_favoriteIcon;
    private TextView tv_commentIcon;
    private Button btn_buy;
    /**
     * Built in initRecyclerView. It carries itemId, userId and the comment cursor, and is passed
     * to the item, comment and send requests.
     */
    private ItemInfoQuery query;
    /**
     * Last item response. It stays null until the first item request succeeds, so the share,
     * favorite and buy handlers check it first.
     */
    private ItemWaterfallResponse itemWaterfallResponse;
    private OkHttpRequestCallBack<ArrayList<ItemCommentResponse>> itemCommentsCallBack;
    private OkHttpRequestCallBack<ItemWaterfallResponse> itemInfoCallback;
    private OkHttpRequestCallBack<ItemCommentResponse> sendCommentToItemCallback;
    private OkHttpRequestCallBack<Void> deleteCommentToItemCallBack;

    //底部输入框
    private Button sendBtn;
    private EmojiconEditText et_sendContent;
    private FrameLayout sendContainer;
    private CheckBox faceSwitch;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    //表情
    private EmojiconsFragment emojiconsFragment;
    private RelativeLayout rl_containerView;
    /**
     * Measured once in onPreDraw and compared with screenWidth to size the emoji panel.
     */
    private int containerHeight;
    private int screenWidth;
    /**
     * Set by an OrderConfirm CommonStateEvent and read by onResume to reload the page; onPause
     * clears it.
     */
    private boolean isRefresh = false;

    /**
     * Read from the intent extra itemId, defaulting to 0, and copied into query and the favorite
     * requests.
     */
    private long itemId;
    //用于点击推送时候,方便在输入框里面显示对应的@信息
    private UserMessage userMessage;

    /**
     * Kept so that onActivityResult can pass share results to the popup that started them.
     */
    private ItemForwardPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail);

        // Tapping the action bar's custom view scrolls the list back to the top.
        getSupportActionBar().getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });

        itemId = getIntent().getLongExtra("itemId", 0);
        userMessage = (UserMessage) getIntent().getSerializableExtra("userMessage");
        itemManager = ItemManager.getInstance();

        // initView must run before initData: initData reads query, which initRecyclerView creates,
        // and passes itemInfoCallback, which initCallBack creates.
        handler = new Handler();
        initView();
        initData();
        EventBusUtil.register(this);
    }

    private void initView() {
        screenWidth = DisplayUtil.getScreenWidth();
        rl_containerView = (RelativeLayout) findViewById(R.id.view_container);
        initTitle();
        initBottomView();
        // initInputAndFace must run before initRecyclerView, because initRecyclerView sets a
        // background on sendContainer, which is looked up there.
        initInputAndFace();
        initRecyclerView();
        initCallBack();
    }

    private void initData() {
        // Shows progress and requests the item along with the current time in milliseconds. The
        // progress is hidden 500 ms after success by the listener added in initCallBack.
        showProgress();

        itemManager.getItemInfoById(
                this,
                itemInfoCallback,
                query.getItemId(),
                System.currentTimeMillis(),
                false, true
        );
    }

    private void initTitle() {
        setCenterText("商品详情");
        // Share does not open the popup directly. It posts FowardItemInfoEvent, and onEvent shows
        // the popup only while this activity is visible.
        setRightImage(R.drawable.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemWaterfallResponse != null) {
                    EventBus.getDefault().post(new FowardItemInfoEvent(itemWaterfallResponse.getItemInfo()));
                }

            }
        });
    }

    private void initBottomView() {
        ll_emojContainer = ((LinearLayout) findViewById(R.id.ll_emoj_container));
        rl_socialContainer = ((RelativeLayout) findViewById(R.id.rl_social_container));
        cb_favoriteIcon = ((CheckBox) findViewById(R.id.ckb_item_favorite));
        tv_commentIcon = ((TextView) findViewById(R.id.tv_item_cmnt));
        btn_buy = ((Button) findViewById(R.id.btn_item_buy));

        // Both callbacks are built once and reused for every tap. operateCount follows the
        // direction: +1 for favorite and -1 for cancel.
        final OkHttpRequestCallBack<Void> favoriteCallback = makeFavoriteCallback(true, 1);
        final OkHttpRequestCallBack<Void> cancelfavoriteCallback = makeFavoriteCallback(false, -1);
        cb_favoriteIcon.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                // Does nothing until the item has loaded. The request is chosen by the current
                // isFavorite flag, which handlePraise flips on success.
                if (itemWaterfallResponse != null) {
                    if (itemWaterfallResponse.isFavorite()) {
                        ItemManager.getInstance().cancelFavoriteItem(
                                ItemDetailActivity.this, cancelfavoriteCallback, itemId
                        );
                    } else {
                        ItemManager.getInstance().favoriteItem(
                                ItemDetailActivity.this, favoriteCallback, itemId
                        );
                    }
                }
            }
        });
        tv_commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the input row and the keyboard. The social bar is set to INVISIBLE so it
                // keeps its layout space.
                ll_emojContainer.setVisibility(View.VISIBLE);
                showSystemSoftInput();
                rl_socialContainer.setVisibility(View.INVISIBLE);

            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemWaterfallResponse != null) {
                    ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
                    // Item type 1 needs a logged-in user and opens ItemSKUPop with the first
                    // promotion, or with null when there are none. Type 0 calls
                    // TaoBaoUtil.redirectToTaoBaoDetail, and any other type does nothing.
                    if (itemInfo.getItemType() == 1) {
                        if (!AccountManager.getInstance().isUserAuthLogined()) {
                            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                            // 商品来自拓拓,可以下单和购买
                        } else {
                            if (ListUtils.isNotEmpty(itemWaterfallResponse.getPromotionInfos())) {
                                new ItemSKUPop(ItemDetailActivity.this, itemInfo, itemWaterfallResponse.getPromotionInfos().get(0));
                            } else {
                                new ItemSKUPop(ItemDetailActivity.this, itemInfo, null);
                            }
                        }
                    } else if (itemInfo.getItemType() == 0) {
                        //商品来自淘宝
                        TaoBaoUtil.redirectToTaoBaoDetail(ItemDetailActivity.this, itemInfo);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        // Returns false so touches are not consumed here; scrolling and long-press context menus
        // keep working.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // With no item animator, notifyDataSetChanged and the single insert in addCommentData
        // redraw without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
        sendContainer.setBackgroundResource(R.color.white);
        layoutManager = new TuoLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled after a layout pass that changes the visible
                // range, so this runs once rows appear and not only on user drags. An empty input
                // falls back to the default hint and drops any reply target.
                if (StringUtils.isEmpty(et_sendContent.getText().toString())) {
                    et_sendContent.setHint("说点什么吧");
                    et_sendContent.setTag(null);
                }
                triggerSendComment();
                if (!isLoadingMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // A page is fetched only when the last visible row is the loading-more footer
                    // or the error footer, so an error footer retries on the next scroll. Example:
                    // with rows 0 to 6 and the footer at 7, once position 7 is visible and no
                    // request is running, the next page is requested from query.cursor.
                    if (adapter.getItemCount() > 0 && (
                            adapter.getItemViewClassType(layoutManager.findLastVisibleItemPosition()) == LoadingMoreFooterViewHolder.class
                                    || adapter.getItemViewClassType(layoutManager.findLastVisibleItemPosition()) == ErrorFooterViewHolder.class)) {
                        if (!isEnd) {
                            isLoadingMore = true;

                            itemManager.getItemComments(
                                    ItemDetailActivity.this,
                                    itemCommentsCallBack,
                                    query
                            );
                        }
                    }
                }
            }
        });
        // Registering the list lets long presses build the comment menu in onCreateContextMenu.
        registerForContextMenu(recyclerView);
        adapter = new WaterfallListFragmentAdapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        query = new ItemInfoQuery();
        query.setItemId(itemId);
        // The cursor counts comments already received. It starts at 0 and grows by each page's
        // size in itemCommentsCallBack.
        query.cursor = 0;
        query.userId = AccountManager.getInstance().getUserId();
        // Same singleton that onCreate already stored.
        itemManager = ItemManager.getInstance();
    }

    private void initCallBack() {
        itemCommentsCallBack = new OkHttpRequestCallBack<ArrayList<ItemCommentResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemCommentResponse> data) {
                // Shows the emoji fragment that initInputAndFace hid, on every comment page. Any
                // exception from the transaction, such as a commit after state is saved, is
                // ignored.
                try {
                    ItemDetailActivity.this.getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
                } catch (Exception e) {

                }


                // A short or empty page ends paging. Example: if query.pageSize were 20, a page of
                // 20 moves the cursor from 0 to 20 and keeps the loading footer, while a page of 7
                // moves it to 27 and switches to the all-loaded footer.
                boolean isEnd = false;
                if (ListUtils.isEmpty(data) || data.size() < query.pageSize) {
                    isEnd = true;
                }
                adapter.setShowAllLoadedFooter(isEnd);
                if (ListUtils.isNotEmpty(data)) {
                    query.cursor += data.size();
                }
                receiveData(
                        data,
                        isEnd
                );
            }

        };
        // Clears the in-flight flag after the callback runs, so onScrolled can request again.
        itemCommentsCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                isLoadingMore = false;
            }
        });

        itemInfoCallback = new OkHttpRequestCallBack<ItemWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(ItemWaterfallResponse data) {
                // timeDiff must be set before receiveData, because assemblyData copies it into the
                // limited-time promotion row.
                timeDiff = getTimeDiff();
                itemWaterfallResponse = data;

                // A null response still goes through receiveData; its assemblyData shows a toast
                // and finishes the activity after 2 seconds.
                receiveData(itemWaterfallResponse, false);
                if (data != null) {
                    collectPageSource();
                    //获取到商品信息后，再拉取下面的评论列表
                    isLoadingMore = true;
                    itemManager.getItemComments(
                            ItemDetailActivity.this,
                            itemCommentsCallBack,
                            query
                    );

                    // Only item type 0 changes the buy button. Status 0 turns it into a
                    // non-clickable notice with a different background; otherwise it shows the
                    // itemDetailBtTk text on redBtnColor.
                    if (itemWaterfallResponse.getItemInfo().getItemType() == 0) {//商品来自淘宝
                        String strTxt = getString(R.string.itemDetailBtTk);
                        int btnBgdColor = R.color.redBtnColor;
                        boolean clickAble = true;
                        if (itemWaterfallResponse.getItemInfo().getStatus() == 0) {//商品下架，不可点击
                            strTxt = "该商品已下架";
                            btnBgdColor = R.color.f;
                            clickAble = false;
                        }
                        btn_buy.setClickable(clickAble);
                        btn_buy.setText(strTxt);
                        btn_buy.setBackgroundColor(DisplayUtil.getHostColor(btnBgdColor));

                    }
                    // These counters come from the item response; later changes arrive through
                    // ItemCounterEvent.
                    cb_favoriteIcon.setText(NumberParseUtil.parse02Blank(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()));
                    cb_favoriteIcon.setSelected(itemWaterfallResponse.isFavorite());
                    tv_commentIcon.setText(NumberParseUtil.parse02Blank(itemWaterfallResponse.getItemInfo().getItemCounter().getCommentNum()));
                }
            }
        };
        itemInfoCallback.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
            @Override
            public void execute(Object data) {
                // Hides the progress 500 ms after a successful item load.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 500);
            }
        });
        // Marks the item info callback to cache its result.
        itemInfoCallback.setCacheResult(true);
        sendCommentToItemCallback = new OkHttpRequestCallBack<ItemCommentResponse>(this) {
            @Override
            public void onBizSuccess(ItemCommentResponse data) {
                // On success, inserts the new comment row, raises the stored comment count by one
                // and posts type 3, which onEvent turns into new comment count text.
                addCommentData(data);
                itemWaterfallResponse.getItemInfo().getItemCounter().addCommentNum(1);
                EventBus.getDefault().post(new ItemCounterEvent(itemWaterfallResponse.getItemInfo(), 3));
            }
        };
        deleteCommentToItemCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                // Reads the deleted comment id from this callback's user tag, then removes that
                // row, lowers the count by one and posts type 5.
                Long commendId = (Long) getUserTag();
                adapter.removeItemComment(commendId);
                itemWaterfallResponse.getItemInfo().getItemCounter().addCommentNum(-1);
                EventBus.getDefault().post(new ItemCounterEvent(itemWaterfallResponse.getItemInfo(), 5));
            }
        };

    }

    /**
     * Reads the prevActivityDescription extra, using an empty string when there is no intent.
     */
    private void collectPageSource() {
        String parentDescription = getIntent() == null ? "" : getIntent().getStringExtra("prevActivityDescription");

        if (parentDescription == null) {
        }
    }


    private void initInputAndFace() {
        sendBtn = (Button) findViewById(R.id.send_btn);
        et_sendContent = (EmojiconEditText) findViewById(R.id.et_send_content);
        // Starts unfocusable so the keyboard does not open on launch. showSystemSoftInput makes it
        // focusable when the user taps the box or the comment icon.
        et_sendContent.setFocusable(false);
        sendContainer = (FrameLayout) findViewById(R.id.fl_send_container);
        faceSwitch = (CheckBox) findViewById(R.id.ckx_face_switch);
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the face switch hides the keyboard and drops ALIGN_PARENT_BOTTOM from
                // the input container. Unchecking goes back to the keyboard through
                // showSystemSoftInput, which restores that rule.
                if (isChecked) {
                    hideSoftKeyboard(ItemDetailActivity.this);
                    RelativeLayout.LayoutParams relativeLayout = ((RelativeLayout.LayoutParams) sendContainer.getLayoutParams());
                    relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    sendContainer.setLayoutParams(relativeLayout);
                } else {
                    showSystemSoftInput();
                }
            }
        };
        faceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        et_sendContent.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        et_sendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the soft keyboard or an Enter key sends the comment, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendCommend();
                    return true;
                }

                return false;
            }
        });
        /**
         * 当编辑框中的内容有变化的时候触发
         */
        et_sendContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 128 characters. Example: pasting up to 130 deletes the last 2 and
                // shows a toast; the delete fires this watcher again, which then sees 128 and
                // stops.
                if (s.length() > 128) {
                    s.delete(128, s.length());
                    Toast.makeText(AppHolder.getApplication(), "评论最多可发送128个字符哦", Toast.LENGTH_SHORT).show();
                }

                // Send is enabled only for non-blank text, so whitespace alone cannot be sent from
                // the button.
                sendBtn.setEnabled(StringUtils.isBlank(s.toString()) ? false : true);
            }
        });

        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.frg_face_container);
        // The emoji panel starts hidden; itemCommentsCallBack shows it later.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
        rl_containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once before the first draw and then removes itself. If the space left after
                // a screen-width square is under 220dp, the panel shrinks to that space. Example:
                // container 1500px, width 1080px, and 220dp = 660px at 3x density; 420 < 660, so
                // the panel height becomes 420px.
                containerHeight = rl_containerView.getMeasuredHeight();
                if (containerHeight - screenWidth < DisplayUtil.dp2px(220)) {
                    ViewGroup.LayoutParams layoutParams = emojiconsFragment.getView().getLayoutParams();
                    layoutParams.height = containerHeight - screenWidth;
                    emojiconsFragment.getView().setLayoutParams(layoutParams);
                }

                rl_containerView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets this first draw go ahead.
                return true;
            }
        });

    }

    /**
     * Updates only the flag and the text. The caller adds to the stored counter afterwards, so
     * praiseNum here starts from the count before this change. Example: with 5 favorites, a
     * successful favorite shows 6, and then the counter becomes 6.
     */
    private void handlePraise(boolean isPraise) {
        this.itemWaterfallResponse.setFavorite(isPraise);
        cb_favoriteIcon.setSelected(isPraise);
        long praiseNum = 0L;
        // Uses the stored count as the base only when parse02Blank gives a non-empty string for
        // it; otherwise starts from 0.
        if (StringUtils.isNotEmpty(NumberParseUtil.parse02Blank(this.itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()))) {
            praiseNum = this.itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum();
        }
        if (isPraise) {
            praiseNum++;
        } else {
            praiseNum--;
        }
        cb_favoriteIcon.setText(NumberParseUtil.parse02Blank(praiseNum));
    }

    private OkHttpRequestCallBack<Void> makeFavoriteCallback(final boolean favorite, final int operateCount) {
        OkHttpRequestCallBack<Void> favoriteCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                // handlePraise must run before addFavoriteNum; in the reverse order the text would
                // count the change twice.
                handlePraise(favorite);
                Long itemId = itemWaterfallResponse.getItemInfo().getItemId();
                itemWaterfallResponse.getItemInfo().getItemCounter().addFavoriteNum(favorite ? +1 : -1);
                // Posts type 1 or 2, which onEvent uses to refresh the favorite text from this
                // screen's response, plus a DefaultEvent carrying operateCount.
                EventBus.getDefault().post(new ItemCounterEvent(itemId, favorite ? 1 : 2));
                EventBus.getDefault().post(new DefaultEvent(favorite ? DefaultEvent.EventType.addInPraise : DefaultEvent.EventType.cancelInPraise, operateCount));
            }
        };
        // Failed favorite requests show no error messages.
        favoriteCallback.setDisableErrorInfo(true);
        favoriteCallback.setDisableSystemErrorInfo(true);
        return favoriteCallback;
    }

    /**
     * 输入框获取焦点,展示键盘
     */
    private void showSystemSoftInput() {
        // Restores ALIGN_PARENT_BOTTOM first, then makes the box focusable in both modes before
        // requesting focus, because it starts unfocusable.
        hideFaceSoftInput();
        et_sendContent.setFocusable(true);
        et_sendContent.setFocusableInTouchMode(true);
        et_sendContent.requestFocus();
        showSoftKeyboard(et_sendContent);
    }

    /**
     * Re-adds ALIGN_PARENT_BOTTOM on the existing layout params in place, undoing what checking
     * the face switch removed.
     */
    private void hideFaceSoftInput() {
        ((RelativeLayout.LayoutParams) sendContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /**
     * Both overloads take the footer off, append rows and then put a footer back, so the footer
     * stays last.
     */
    public void receiveData(ItemWaterfallResponse data, boolean isEnd) {
        adapter.removeFooterData();
        assemblyData(data);
        notifyDataSetChanged(isEnd);
    }

    public void receiveData(ArrayList<ItemCommentResponse> data, boolean isEnd) {
        adapter.removeFooterData();
        assemblyData(data);
        notifyDataSetChanged(isEnd);
    }

    private void assemblyData(ItemWaterfallResponse data) {
        // A null item shows a notice and finishes the activity after 2 seconds.
        if (data == null) {
            Toast.makeText(this, "该商品已下架", Toast.LENGTH_LONG).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            // Row order is picture, info, at most one limited-time promotion, recommended items if
            // any, and then the comment counter; comment rows follow after that.
            adapter.addData(new WaterfallViewDataObject(ItemDetailPicViewHolder.class, data));
            adapter.addData(new WaterfallViewDataObject(ItemDetailInfoViewHolder.class, data));

            List<ItemPromotionResponse> itemPromotions = data.getPromotionInfos();
            if (!ListUtils.isEmpty(itemPromotions)) {
                int len = itemPromotions.size();
                for (int i = 0; i < len; i++) {
                    ItemPromotionResponse itemPromotion = itemPromotions.get(i);
                    // Only the first promotion of type 1 gets a row, because the loop breaks after
                    // it. That row carries timeDiff.
                    if (itemPromotion.getType() == 1) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("timeDiff", timeDiff);
                        WaterfallViewDataObject dataObject = new WaterfallViewDataObject(ItemDetailLimitTimeViewHolder.class, itemPromotion);
                        dataObject.params = params;
                        adapter.addData(dataObject);
                        break;
                    }
                }
            }

            if (ListUtils.isNotEmpty(data.getRecommendItems())) {
                WaterfallViewDataObject dataObject = new WaterfallViewDataObject(ItemDetailCommendViewHolder.class, data);
                // The recommend row also gets this activity's description under the anaylyzeSourse
                // key.
                dataObject.addParam("anaylyzeSourse", this.getDescription());
                adapter.addData(dataObject);
            }
            adapter.addData(new WaterfallViewDataObject(ItemDetailCommentCounterViewHolder.class, data));
        }
    }

    private void assemblyData(ArrayList<ItemCommentResponse> itemComments) {
        if (itemComments != null) {
            int size = itemComments.size();
            for (int i = 0; i < size; i++) {
                HashMap<String, Object> params = new HashMap<>();
                // Each comment row's totalCount is the adapter count before that row is added.
                // Example: with 5 rows already present, a page of 3 gets 5, 6 and 7.
                params.put("totalCount", adapter.getItemCount());
                adapter.addData(new WaterfallViewDataObject(ItemCommentViewHolder.class, itemComments.get(i), params));
            }
        }
    }

    private void notifyDataSetChanged(boolean isEnd) {
        // Uses the loading-more footer unless paging has ended. At the end, an empty list gets the
        // empty footer and a non-empty one gets the all-loaded footer.
        Class footerType = LoadingMoreFooterViewHolder.class;
        if (isEnd) {
            if (adapter.getItemCount() == 0) {
                footerType = EmptyFooterViewHolder.class;
            } else {
                footerType = AllLoadedFooterViewHolder.class;
            }
        }

        adapter.changeFooterData(footerType);
        adapter.notifyDataSetChanged();
    }

    private void sendCommend() {
        String input = et_sendContent.getText().toString();
        // Empty input sends nothing. With a reply target in the tag, a mention prefix built from
        // the target's user id and nick goes before the text. Example: id 42, nick x and text hi
        // give 回复@{uid:42,nick:x}: hi.
        if (StringUtils.isNotEmpty(input)) {
            CommentRequest commentRequest = new CommentRequest(input);
            ItemCommentResponse prevComment = (ItemCommentResponse) et_sendContent.getTag();
            if (prevComment != null) {
                commentRequest.setComment(TextUtils.concat(String.format("回复@{uid:%d,nick:%s}: ", prevComment.getUserId(), prevComment.getUserNick()), commentRequest.getComment()).toString());
            }

            itemManager.sendCommentToItem(ItemDetailActivity.this
                    , commentRequest
                    , sendCommentToItemCallback
                    , query
            );
            // The box, hint and reply target are cleared as soon as the request is issued, before
            // any response.
            et_sendContent.setText("");
            et_sendContent.setHint("");
            et_sendContent.setTag(null);

        }
    }

    public void addCommentData(ItemCommentResponse itemCommentResponse) {
        // Switches to the all-loaded footer before inserting the new row.
        adapter.setShowAllLoadedFooter(true);
        adapter.refreshFooterData();

        ArrayList<WaterfallViewDataObject> dataObjects = adapter.getDataList();
        if (ListUtils.isNotEmpty(dataObjects)) {
            int len = dataObjects.size();
            for (int i = 0; i < len; i++) {
                // The new comment goes right after the comment counter row, above older comments,
                // and the list scrolls to it. Example: picture at 0, info at 1 and counter at 2
                // put it at 3.
                if (dataObjects.get(i).classType == ItemDetailCommentCounterViewHolder.class) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("totalCount", adapter.getItemCount());
                    adapter.insertData(new WaterfallViewDataObject(ItemCommentViewHolder.class, itemCommentResponse, params), i + 1);

                    adapter.notifyItemInserted(i + 1);
                    recyclerView.scrollToPosition(i + 1);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after an order: empties the list, resets the cursor so comments start over, and
        // calls initData again.
        if (isRefresh) {
            if (recyclerView.getChildCount() > 0) {
                adapter.removeAll();
                adapter.notifyDataSetChanged();
            }
            query.cursor = 0;
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, so only an OrderConfirm that arrives while the user is away
        // triggers the reload on return.
        isRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
        // After leaving EventBus, cancels pending requests tied to this activity.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sendBtn) {
            // Sending needs a login. After a send, the keyboard and input row close and the social
            // bar returns.
            if (!isAuthLogined()) {
                CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
            } else {
                sendCommend();
                hideFaceSoftInput();
                hideSoftKeyboard(ItemDetailActivity.this);
                ll_emojContainer.setVisibility(View.INVISIBLE);
                rl_socialContainer.setVisibility(View.VISIBLE);
            }
        } else if (v == et_sendContent) {
            showSystemSoftInput();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes one character or emoji before the cursor in the comment box.
        EmojiconsFragment.backspace(et_sendContent);

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji into the comment box.
        EmojiconsFragment.input(et_sendContent, emojicon);

    }

    /**
     * Types 1 and 2 refresh the favorite text from this screen's own response; types 3 and 5 read
     * the comment count from the event's counter.
     */
    public void onEvent(ItemCounterEvent itemCounterEvent) {
        switch (itemCounterEvent.type) {
            case 1:
            case 2:
                cb_favoriteIcon.setText(NumberParseUtil.parse02Blank(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()));
                break;
            case 3:
            case 5:
                tv_commentIcon.setText(NumberParseUtil.parse02Blank(itemCounterEvent.getItemCounter().getCommentNum()));
                break;
            default:
                break;
        }
    }

    /**
     * 分享商品事件
     */
    public void onEvent(FowardItemInfoEvent event) {
        // Only the visible instance opens the popup, so another paused detail page ignores the
        // same broadcast share event.
        if (isCurrentActivityVisible) {
            showForwardPopup(event.itemInfo);
        }
    }


    /**
     * 登录事件
     *
     * @param needLoginFragmentPopupRequestEvent
     */
    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        // Only popup source 2 opens the login dialog here.
        if (needLoginFragmentPopupRequestEvent.getPopupSource() == 2) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(ItemDetailActivity.this.getSupportFragmentManager());
        }
    }

    /**
     * Opens the input through the comment icon, sets a reply hint, stores the comment in the tag
     * that sendCommend reads, and then clicks the box to focus it.
     */
    public void replyComment(ItemCommentResponse response) {
        tv_commentIcon.performClick();
        et_sendContent.setHint("回复@ " + response.getUser().getUserNick() + ":");
        et_sendContent.setTag(response);
        et_sendContent.performClick();

    }

    /**
     * 下单成功后,回到页面时重新加载数据
     */
    public void onEvent(CommonStateEvent orderConfirmEvent) {
        // Only OrderConfirm marks the page for reload.
        if (orderConfirmEvent.getCommonState() == CommonStateEvent.CommonState.OrderConfirm) {
            isRefresh = true;
        }
    }

    public void showForwardPopup(ItemInfo itemInfo) {
        // Creates a new popup each time, anchored at the bottom of the content view, and keeps it
        // for onActivityResult.
        popup = new ItemForwardPopup(this, itemInfo);
        popup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Menu item ids. onCreateContextMenu and onContextItemSelected use the same values 0, 1 and 2
     * as literals.
     */
    final int commentDelId = 0;
    final int commentReply = 1;
    final int commentReport = 2;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Without a login, the dialog is shown and no menu items are added. The user's own
        // comments get only delete; other comments get reply and report.
        if (!isAuthLogined()) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
        } else {
            ItemCommentResponse response = (ItemCommentResponse) ((RecyclerContextMenuInfo) menuInfo).data;
            if (response.getUser().getUserId().equals(AccountManager.getInstance().getUserId())) {
                menu.add(Menu.NONE, 0, 1, "删除");
            } else {
                menu.add(Menu.NONE, 1, 1, "回复");
                menu.add(Menu.NONE, 2, 2, "举报");
            }
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true for every id, so the selection is never passed on.
        ItemCommentResponse response = (ItemCommentResponse) ((RecyclerContextMenuInfo) item.getMenuInfo()).data;
        switch (item.getItemId()) {
            case 0:
                // The id to delete comes from the list's commend_id tag, and the activity is
                // passed to the request as well.
                Long deletedCommonId = (Long) recyclerView.getTag(R.id.commend_id);
                itemManager.deleteCommentToItem(this, deletedCommonId, deleteCommentToItemCallBack,
                        this);
                break;
            case 1:
                replyComment(response);
                break;
            case 2:
                // Opens the report screen through IntentUtils with the comment id.
                startActivity(IntentUtils.redirectToReport(this, response.getId(), 4, 1));
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 点击@信息滚动到相应的positon触发回复事件
     */
    private void triggerSendComment() {
        // Runs from onScrolled. Only comment and comment-at-user messages open a reply, built from
        // the message's content, sender id and nick. userMessage is then set to null so this
        // happens once.
        if (userMessage != null && (userMessage.getUserMessageType().equals(UserMessageType.ITEM_COMMENT) || userMessage.getUserMessageType().equals(UserMessageType.ITEM_COMMENT_ATUSER))) {
            ItemCommentResponse itemCommentResponse = new ItemCommentResponse();
            itemCommentResponse.setComment(userMessage.getContent());
            itemCommentResponse.setUserId(userMessage.getFromUserId());
            itemCommentResponse.setUserNick(userMessage.getFromUserNick());
            replyComment(itemCommentResponse);
            userMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press while the input row is visible only closes the input and restores the
        // social bar. Repeats from a held key skip this branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (ll_emojContainer.getVisibility() == View.VISIBLE) {
                ll_emojContainer.setVisibility(View.INVISIBLE);
                rl_socialContainer.setVisibility(View.VISIBLE);
                hideFaceSoftInput();
                hideSoftKeyboard(ItemDetailActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards share results to the most recent forward popup, if one was shown.
        if (popup != null) {
            popup.shareCallback(requestCode, resultCode, data);
        }
    }
}
