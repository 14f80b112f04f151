/*
 * Shows the posts of one topic, named by the "tagName" intent extra, in a waterfall list held by a
 * PostsFragment. onCreate binds the views, the publish button and the request callbacks, then asks
 * TopicManager for the topic info. Only when that answer arrives does it choose the plain layout
 * or the featured one with a collapsing banner, set up the follow button and the empty footer, and
 * start the first page load. Paging state lives in the shared postInfoQuery: the data provider
 * resets it and the post callback moves pageIndex and lastGmtModified forward. EventBus
 * registration follows onResume and onPause.
 */
package com.beltetor.solo.view.topic;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.tauth.Tencent;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.social.qq.QQHandler;
import com.beltetor.social.weibo.WBHandler;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.TopicReadedEvent;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Most view fields are set in initView, and the topic-dependent ones are set in the topic info
 * callback, so they hold null until those have run.
 */
@Description(name = "话题活动")
public class TopicDetail extends TuoActivity {
    private AlertDialog needLoginAlertDialog;
    /**
     * Used both for the topic info request and for every post page; userId and tagName are set
     * once in onCreate, while pageIndex, lastGmtModified and type change as pages load.
     */
    private PostInfoQuery postInfoQuery = new PostInfoQuery();
    private DataProvider dataProvider;
    private PostManager postManager;
    private TopicManager topicManager;
    /**
     * Null until the topic info response succeeds; the follow button handlers are attached only
     * after it is set, but the info button reads it whenever clicked.
     */
    private TagInfo topicInfo;
    public PostsFragment fragment;
    private SimpleDraweeView pic;
    private TextView topicName;
    /**
     * Measured pixel heights: the action bar height, and the height of the tag text at action bar
     * title size; their difference halved is the title's vertical inset inside the bar.
     */
    private int actionBarHeight;
    private int actionBarTitleSize;
    private int headerHeight;
    /**
     * Height of the tag text at the large featured size; actionBarTitleSize / topicNameMaxSize is
     * the smallest scale the title shrinks to while scrolling.
     */
    private float topicNameMaxSize;
    private float topicScaleRate;
    private View overlay;
    /**
     * Ranges from 0 with the banner fully shown to 1 once the overlay is pinned under the action
     * bar.
     */
    private float imageScrollRate;
    private ImageView deployOpusBtn;
    private ImageView emptyPageDeployOpusBtn;
    private ImageView returnBtn;
    private ImageView focusTopic;
    private ImageView toTopicInfo;
    private boolean isFromNotificationOpen;
    /**
     * Stays true until the topic info response reports a featured topic.
     */
    private boolean isNormalTopic = true;
    //用于背景渐变的颜色
    private int[] whiteColor = new int[3];
    private int[] blackColor = new int[3];
    /**
     * Toggled by the empty-page publish button; it only decides which icon that button shows.
     */
    private boolean isEmptyDeployBtnsShow;
    private AccelerateDecelerateInterpolator accelerateDecelerateInterpolator;
    private OkHttpRequestCallBack<TagInfo> tagInfoCallback;
    private OkHttpRequestCallBack<Void> focusTagCallback;
    /**
     * A single callback serves both the first page and load-more requests, so it reads
     * postInfoQuery.pageIndex to tell them apart.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail);
        // The user id is copied once here, so a login made after this point does not reach this
        // query.
        postInfoQuery.userId = AccountManager.getInstance().getUserId();
        postInfoQuery.tagName = getIntent().getStringExtra("tagName");

        // Must run after tagName is set, since it measures the tag text, and before the code
        // below, which uses deployOpusBtn and fragment.
        initView();

        // Returns true for every event, so the button never gets a normal click; a press shrinks
        // it to 80%, a release restores it and acts, and a cancel only restores it.
        deployOpusBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deployOpusBtn.animate().scaleY(0.8f).setDuration(80).start();
                    deployOpusBtn.animate().scaleX(0.8f).setDuration(80).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    deployOpusBtn.animate().scaleY(1.0f).setDuration(80).start();
                    deployOpusBtn.animate().scaleX(1.0f).setDuration(80).start();
                    // The login check happens on release, so an anonymous user sees the login
                    // dialog instead of the publish screen.
                    if (!AccountManager.getInstance().isUserAuthLogined()) {
                        CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                    } else {
                        startActivity(IntentUtils.redirectToPostPublish(TopicDetail.this, postInfoQuery.tagName));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    deployOpusBtn.animate().scaleY(1.0f).setDuration(80).start();
                    deployOpusBtn.animate().scaleX(1.0f).setDuration(80).start();
                }
                return true;
            }
        });

        topicManager = TopicManager.getInstance();
        postManager = PostManager.getInstance();

        tagInfoCallback = new OkHttpRequestCallBack<TagInfo>(this) {
            @Override
            public void onBizSuccess(TagInfo data) {
                // A successful response with no data means the topic is missing: a short toast is
                // shown and the screen closes.
                if (data == null) {
                    Toast.makeText(TopicDetail.this.getApplicationContext(), "该话题不存在", Toast.LENGTH_SHORT).show();
                    TopicDetail.this.finish();
                } else {
                    topicInfo = data;
                    isNormalTopic = !topicInfo.isFeatured();
                    // Needs topicInfo to be set, because it reads the following flag and keeps the
                    // follow click tied to it.
                    initFocusCallback();
                    View view;
                    if (!isNormalTopic){
                        view = initEmptyView(isNormalTopic);
                        initActivityTopicView();
                        // A featured topic filters its posts by the type of its first tab; without
                        // tabs the query type is left as it was.
                        if (ListUtils.isNotEmpty(topicInfo.getTabInfos())) {
                            postInfoQuery.type = topicInfo.getTabInfos().get(0).getType();
                        }
                    }else{
                        view = initEmptyView(isNormalTopic);
                        // A plain topic has no banner, so a spacer as tall as the action bar keeps
                        // the first items from sitting under it; featured topics get a
                        // banner-height spacer instead.
                        fragment.addEmptyHeader(actionBarHeight);
                    }
                    fragment.customEmptyFooter(view);
                    // Posts load only after the topic info is known, so the type filter and the
                    // headers are in place before the first request.
                    fragment.initData();
                }
            }
        };
        // Error messages for the topic info request are turned off; if it fails, onBizSuccess
        // never runs and fragment.initData is never reached.
        tagInfoCallback.setDisableSystemErrorInfo(true);
        tagInfoCallback.setDisableErrorInfo(true);
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(this) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // Shows the error footer without calling the base handler, unlike the business
                // failure branch above.
                fragment.showErrorFooter();
            }

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                ArrayList<PostWaterfallResponse> pageData = data.getPageData();

                // Read before pageIndex is changed below, so it describes the page that was just
                // requested.
                boolean isFirstPage = postInfoQuery.pageIndex == 1;
                // A full page means more may follow: with pageSize 20, 20 items move pageIndex
                // from 1 to 2, while 7 items or none end paging and leave pageIndex unchanged.
                boolean hasMorePages = ListUtils.isNotEmpty(pageData) && pageData.size() == postInfoQuery.pageSize;
                if (hasMorePages) {
                    postInfoQuery.pageIndex++;
                }
                if (ListUtils.isNotEmpty(pageData)) {
                    // The last item's modified time in milliseconds becomes the cursor for the
                    // next request; an empty page leaves the previous cursor in place.
                    postInfoQuery.lastGmtModified = pageData.get(pageData.size() - 1).getPostsInfoResponse().getGmtModified().getTime();
                }
                fragment.receiveData(pageData, isFirstPage, !hasMorePages);
            }
        };
        // Clears the fragment's loading-more flag and hides the progress view once a response has
        // been handled, so another load-more can start.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                fragment.setLoadingMore(false);
                hideProgress();
            }
        });

        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A fresh load restarts paging from page 1 and clears the time cursor;
                // loadMoreDataProvider keeps both values as the last response left them.
                postInfoQuery.pageIndex = 1;
                postInfoQuery.lastGmtModified = 0;
                postManager.getPostsWaterfallByTopic(TopicDetail.this, postInfoQuery, callBack, TopicDetail.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Switches the list footer to the loading-more view, then sends the same query
                // with the advanced pageIndex and cursor.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                postManager.getPostsWaterfallByTopic(TopicDetail.this, postInfoQuery, callBack, TopicDetail.this);
            }
        };
        fragment.setDataProvider(dataProvider);
        // Everything that depends on the topic, including the first post request, runs from
        // tagInfoCallback once this returns.
        topicManager.getTopicInfo(this, postInfoQuery.tagName, tagInfoCallback, this);

        // onResume registers again only when this activity is not already registered, and onPause
        // unregisters it.
        EventBusUtil.register(this);
    }

    /**
     * Builds the follow request callback, attaches the follow click and shows the button when the
     * topic is not yet followed; it is called from the topic info callback once topicInfo is set.
     */
    private void initFocusCallback(){
        focusTagCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                EventBus.getDefault().post(new UserFocusTopicChangeEvent());
                // Marks the topic as followed locally so further clicks send no request, then
                // shrinks the button to zero over 100 ms and hides it when the animation ends.
                topicInfo.setFollowing(true);
                focusTopic.animate().scaleY(0).scaleX(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        focusTopic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                EventBus.getDefault().post(new UserFocusTopicChangeEvent(topicInfo));
            }
        };
        focusTagCallback.setDisableSystemErrorInfo(true);
        focusTagCallback.setDisableErrorInfo(true);
        focusTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                } else {
                    // The request is sent only while the topic is not followed, so taps made
                    // during the hide animation after success send nothing.
                    if (!topicInfo.isFollowing()) {
                        topicManager.focusTopic(TopicDetail.this, AccountManager.getInstance().getUserId(), postInfoQuery.tagName, focusTagCallback, TopicDetail.this);
                    }
                }
            }
        });
        // When the topic is already followed the button is left as the layout set it.
        if (!topicInfo.isFollowing()) {
            focusTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the featured topic look: a banner image with an overlay that fades in, and a large
     * title that moves up and shrinks into the action bar as the list scrolls.
     */
    private void initActivityTopicView(){
        pic.setVisibility(View.VISIBLE);
        // Stores the RGB parts of white and the primary text color so getNewColor can blend
        // between them.
        whiteColor[0] = Color.red(DisplayUtil.getHostColor(R.color.white));
        whiteColor[1] = Color.green(DisplayUtil.getHostColor(R.color.white));
        whiteColor[2] = Color.blue(DisplayUtil.getHostColor(R.color.white));
        blackColor[0] = Color.red(DisplayUtil.getHostColor(R.color.primaryTextColor));
        blackColor[1] = Color.green(DisplayUtil.getHostColor(R.color.primaryTextColor));
        blackColor[2] = Color.blue(DisplayUtil.getHostColor(R.color.primaryTextColor));
        // The overlay starts fully transparent, and the scroll callback raises its alpha up to 1.
        ViewHelper.setAlpha(overlay, 0);
        // The overlay and the image both take the banner height, so the overlay can cover the
        // image exactly.
        final int picHeight = DisplayUtil.getBannerHeight();
        overlay.getLayoutParams().height = picHeight;
        pic.getLayoutParams().height = picHeight;
        // The activity cover is used when activity info exists; otherwise the recommended cover is
        // shown.
        if (topicInfo.getActivityInfo() != null) {
            FrescoUtil.displayImage(pic, topicInfo.getActivityInfo().getCoverPath(), 640, 300);
        } else {
            FrescoUtil.displayImage(pic, topicInfo.getRecommendCoverPath(), 640, 300);
        }
        //换成大字体显示
        topicName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.activity_topic_name_size));
        // Measured after the larger text size is applied, so it is the title height at full size.
        topicNameMaxSize = DisplayUtil.getTextMeasureHeight(getApplicationContext(), postInfoQuery.tagName, topicName.getTextSize(), true);
        final RelativeLayout.LayoutParams topicNameLp = ((RelativeLayout.LayoutParams) topicName.getLayoutParams());
        topicName.setPadding(0, 0, 0, 0);
        // Sets the title's bottom the same inset above the banner bottom as it has inside the
        // action bar: with picHeight 400, height 60, actionBarHeight 100 and title size 40, the
        // inset is (100-40)/2 = 30 and the margin is 400-60-30 = 310.
        topicNameLp.topMargin = (int) (picHeight - topicNameMaxSize - (actionBarHeight - actionBarTitleSize) / 2);
        topicNameLp.leftMargin = DisplayUtil.dp2px(61.875f);

        //为活动Title
        topicNameLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The list gets a spacer as tall as the banner, so its first item starts just below the
        // image.
        headerHeight = picHeight;
        fragment.addEmptyHeader(headerHeight);
        fragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // The image scrolls at half speed, and it stops after moving up by its full
                // height.
                pic.setTranslationY(Math.max(-headerHeight, -scrollY / 2));
                // The overlay follows the scroll until its bottom meets the action bar: with
                // picHeight 400 and actionBarHeight 100 it stops at -300.
                overlay.setTranslationY(Math.max(-picHeight + actionBarHeight, -scrollY));
                //背景图
                imageScrollRate = (overlay.getTranslationY() * 1.0f / (actionBarHeight - picHeight));
                // The title scale falls from 1 toward actionBarTitleSize / topicNameMaxSize: with
                // 40/60 at rate 0.5 it is 1 - 0.5 * (1/3), about 0.83.
                topicScaleRate = 1f - imageScrollRate * (1 - actionBarTitleSize / topicNameMaxSize);
                ViewHelper.setAlpha(overlay, ScrollUtils.getFloat(imageScrollRate, 0, 1));
                // Once the overlay is fully opaque the image beneath it is hidden.
                pic.setVisibility(overlay.getAlpha() == 1 ? View.INVISIBLE : View.VISIBLE);
                // The title follows the scroll until it is back at the action bar inset: with a
                // 310 margin and a 30 inset, it stops at -280.
                topicName.setTranslationY(Math.max(-(topicNameLp.topMargin - (actionBarHeight - actionBarTitleSize) / 2), -scrollY));
                // The pivot is set to the top-left corner so the title shrinks toward its left
                // edge and top and stays aligned with the action bar.
                ViewHelper.setPivotX(topicName, 0);
                ViewHelper.setPivotY(topicName, 0);
                // Both scales are clamped between the smallest title scale and 1, so overscroll or
                // bounce values cannot push them out of range.
                ViewHelper.setScaleX(topicName, ScrollUtils.getFloat(topicScaleRate, actionBarTitleSize * 1.0f / topicNameMaxSize, 1));
                ViewHelper.setScaleY(topicName, ScrollUtils.getFloat(topicScaleRate, actionBarTitleSize * 1.0f / topicNameMaxSize, 1));
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
    }

    /**
     * Looks up the fragment and the views, and puts the tag title in action-bar position; onCreate
     * must have set tagName before this runs, because the title is measured and written from it.
     */
    private void initView() {
        fragment = (PostsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        pic = (SimpleDraweeView) findViewById(R.id.pic);
        topicName = (TextView) findViewById(R.id.topic_name);
        overlay = findViewById(R.id.overlay);
        deployOpusBtn = (ImageView) findViewById(R.id.bottom_add);

        // The action bar height is read from the banner_height dimension.
        actionBarHeight = DisplayUtil.getHostDimensionPixelSize(R.dimen.banner_height);
        // Measures the tag text without the leading "#" at title size; the top margin below
        // centres the title vertically in the bar.
        actionBarTitleSize = DisplayUtil.getTextMeasureHeight(getApplicationContext(), postInfoQuery.tagName, getResources().getDimensionPixelSize(R.dimen.actionbar_title_size), true);
        topicName.setText("#" + postInfoQuery.tagName);
        ((RelativeLayout.LayoutParams) topicName.getLayoutParams()).topMargin = (actionBarHeight - actionBarTitleSize) / 2;
        returnBtn = (ImageView) findViewById(R.id.return_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetail.this.finish();
            }
        });
        focusTopic = (ImageView) findViewById(R.id.focus_topic);
        toTopicInfo = (ImageView) findViewById(R.id.topic_info);
        toTopicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tagInfo", topicInfo);
                Intent intent = new Intent();
                intent.setClass(TopicDetail.this, TopicInfoActivity.class);
                intent.putExtras(bundle);
                // Passes topicInfo as it stands at click time, which is null if the topic info has
                // not arrived; onActivityResult reports RESULT_OK whatever this screen returns.
                startActivityForResult(intent, 1);
            }
        });
    }

    @SuppressWarnings("unused")
    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        // Reacts only while this activity is visible and only to events whose popup source is 1.
        if (isCurrentActivityVisible && needLoginFragmentPopupRequestEvent.getPopupSource() == 1) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
        }
    }

    /**
     * Builds the footer the list shows when a topic has no posts; it is inflated with no parent,
     * so RecyclerView layout params are set on it by hand.
     */
    private View initEmptyView(boolean isNormalTopic) {
        final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_page_with_button, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.d1);

        TextView mainText = (TextView) view.findViewById(R.id.text1);
        mainText.setText("只因我们刚刚相遇");
        TextView subText = (TextView) view.findViewById(R.id.text2);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.skin_empty_footer);
        SpannableStringBuilder builder = new SpannableStringBuilder("快点击右下方按钮发布条内容吧!");
        ForegroundColorSpan highLight = new ForegroundColorSpan(getResources().getColor(R.color.primaryColor));
        // The span covers characters 1 to 7 of the sub text; the end index 8 is exclusive.
        builder.setSpan(highLight, 1, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subText.setText(builder);

        RelativeLayout emtpyPageInfoLayout = (RelativeLayout) view.findViewById(R.id.empty_page_info);
        RelativeLayout deployOpusLayout = (RelativeLayout) view.findViewById(R.id.deploy_opus);

        // For a plain topic the info block is centred and the publish area is pinned to the
        // bottom; the BELOW rule is set to anchor 0, which drops that relation.
        if (isNormalTopic) {
            RelativeLayout.LayoutParams emtpyPageInfoLayoutParams = (RelativeLayout.LayoutParams) emtpyPageInfoLayout.getLayoutParams();
            emtpyPageInfoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            emtpyPageInfoLayoutParams.topMargin=0;
            emtpyPageInfoLayout.setLayoutParams(emtpyPageInfoLayoutParams);

            RelativeLayout.LayoutParams deployOpusLayoutParams = (RelativeLayout.LayoutParams) deployOpusLayout.getLayoutParams();
            deployOpusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            deployOpusLayoutParams.addRule(RelativeLayout.BELOW, 0);
            deployOpusLayout.setLayoutParams(deployOpusLayoutParams);
        }

        // This field is reassigned on each call; the topic info callback calls this method once
        // per successful response.
        emptyPageDeployOpusBtn = (ImageView) view.findViewById(R.id.empty_bottom_add);
        emptyPageDeployOpusBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    emptyPageDeployOpusBtn.animate().scaleY(0.8f).setDuration(80).start();
                    emptyPageDeployOpusBtn.animate().scaleX(0.8f).setDuration(80).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    emptyPageDeployOpusBtn.animate().scaleY(1.0f).setDuration(80).start();
                    emptyPageDeployOpusBtn.animate().scaleX(1.0f).setDuration(80).start();
                    if (isEmptyDeployBtnsShow) {
                        hideEmptyDeployBtns();
                    } else {
                        showEmptyDeployBtns();
                    }
                }
                return true;
            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A read event for this topic is posted on every resume, not only on the first.
        EventBus.getDefault().post(new TopicReadedEvent(postInfoQuery.tagName));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means events reach this activity only while it is in the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is showing and drops the reference to it.
        if (needLoginAlertDialog != null) {
            if (needLoginAlertDialog.isShowing()) {
                needLoginAlertDialog.dismiss();
            }
            needLoginAlertDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the requests started with this activity as their tag.
        OkHttpUtils.getInstance().cancel(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the Weibo and QQ SDK handlers before the normal handling, and the caller
        // always gets RESULT_OK whatever the request code.
        WBHandler.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, QQHandler.getInstance().getmUiListener());
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
    }

    /**
     * Marks the empty-page button as open and swaps in the close icon; it does nothing when the
     * button is already open, and the interpolator is created only once.
     */
    private void showEmptyDeployBtns() {
        if (!isEmptyDeployBtnsShow) {
            isEmptyDeployBtnsShow = true;
            if (accelerateDecelerateInterpolator == null) {
                accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            }
            emptyPageDeployOpusBtn.setImageResource(R.drawable.deploy_close);
        }
    }

    /**
     * Reverses showEmptyDeployBtns: marks the button closed and restores the publish icon, and
     * does nothing when it is already closed.
     */
    private void hideEmptyDeployBtns() {
        if (isEmptyDeployBtnsShow) {
            isEmptyDeployBtnsShow = false;
            if (accelerateDecelerateInterpolator == null) {
                accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            }
            emptyPageDeployOpusBtn.setImageResource(R.drawable.deploy_opus);
        }
    }

    /**
     * Blends each channel in a straight line from white at rate 0 to the primary text color at
     * rate 1: a channel of 255 against 51 at rate 0.5 gives 255 - 204 * 0.5 = 153.
     */
    private int getNewColor(float rate) {
        return Color.rgb((int) (whiteColor[0] - (whiteColor[0] - blackColor[0]) * rate),
                (int) (whiteColor[1] - (whiteColor[1] - blackColor[1]) * rate),
                (int) (whiteColor[2] - (whiteColor[2] - blackColor[2]) * rate));
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, the main page is started before the normal back handling closes
        // this screen.
        if (!isFromNotificationOpen) {
            super.onBackPressed();
        } else {
            startActivity(IntentUtils.redirectToMainPage(getBaseContext()));
            super.onBackPressed();
        }
    }


    /**
     * Returns the PostsFragment typed as its WaterfallListFragment parent.
     */
    public WaterfallListFragment getFragment() {
        return fragment;
    }
}
