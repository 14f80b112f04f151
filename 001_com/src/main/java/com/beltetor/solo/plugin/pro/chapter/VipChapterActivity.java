/*
 * Shows a study plan's chapters as swipeable cards, loaded from the server in batches of PAGE_SIZE
 * selected by mPageIndex. The ViewPager holds the batch's chapters plus one extra switch page at
 * the front when an earlier batch exists and one at the end when a later batch exists, and
 * getDataPosition maps pager positions back into mData. Events from the card pages advance to the
 * next card, report learning time, or shift mPageIndex and reload a neighbouring batch, with
 * restorePageIndex undoing the shift when that load fails or comes back empty. Learning time is
 * reported on create and on request, which can refresh the current chapter and unlock the next
 * card. Closing asks the server for today's study info, then either opens the sign-in route, shows
 * a close dialog or finishes.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanStudyInfoResponse;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterCheckNextEvent;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterRefreshEvent;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterReportTimeEvent;
import com.beltetor.solo.plugin.pro.chapter.view.VipChapterCloseDialog;
import com.beltetor.solo.plugin.pro.chapter.view.VipChapterUnlockDialog;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningTimeReporter;
import com.beltetor.solo.plugin.pro.courseware.event.VipCoursewareRefreshEvent;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ClassCastUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.List;
import java.util.Locale;

/**
 * 会员版-乐章卡片
 */
@Route(path = "/member/pratice_cards")
public class VipChapterActivity extends CommonActionBar implements View.OnTouchListener {
    public static final String KEY_PLAN_ID = "planId";
    public static final String KEY_CHAPTER_INDEX = "chapterIndex";
    public static final String KEY_CHAPTER_COUNT = "chapterCount";

    /**
     * Chapters per server batch; also used to turn a 1-based chapter number into its batch number
     * and its position inside the batch.
     */
    private final int PAGE_SIZE = 10;

    @BindView(R.id.view_container)
    RelativeLayout viewContainer;
    @BindView(R.id.vp_chapter)
    ViewPager vpChapter;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_chapter_des)
    TextView tvChapterDes;
    @BindView(R.id.ll_homework)
    LinearLayout llHomework;
    @BindView(R.id.ll_course_ware)
    LinearLayout llCourseWare;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_drawer_container)
    FrameLayout flDrawerContainer;
    @BindView(R.id.rl_gif)
    RelativeLayout rlGif;
    @BindView(R.id.sdv_guide)
    SimpleDraweeView sdvGuide;

    /**
     * Created on the first successful batch load in setViewPagerData and reused for every later
     * batch.
     */
    private PagerAdapter mPagerAdapter;
    /*乐章列表数据*/
    private List<VipUserStudyPlanChapterResponse> mData;
    /**
     * Page fragments cached by pager position, not by data index; cleared whenever new or
     * refreshed data is applied so getItem builds pages from the current mData.
     */
    private SparseArray<TuoFragment> mFragList = new SparseArray<>();

    /**
     * Set from the intent extra of the same key by VipChapterActivity$$ARouter$$Autowired.inject.
     */
    @Autowired
    long planId;

    /**
     * 1-based number of the chapter to show first; it picks both the initial batch and the initial
     * pager position.
     */
    @Autowired
    int chapterIndex;

    /**
     * Total number of chapters in the plan; it is used only to decide whether a later batch
     * exists.
     */
    @Autowired
    int chapterCount;

    /**
     * Each flag adds one switch page to mPageSize, and hasPreviousData also shifts every data
     * position by one.
     */
    boolean hasPreviousData;
    boolean hasNextData;
    /**
     * Both dialogs are created once and reused, so later calls only update their data.
     */
    private VipChapterUnlockDialog mUnlockDialog;
    private VipChapterCloseDialog mCloseDialog;
    /*ViewPager的总页数*/
    private int mPageSize;
    /*当前页的页码*/
    private int mPageIndex;
    /**
     * Direction of the last batch switch; it decides whether the new batch opens at its first or
     * at its last chapter.
     */
    boolean isToPrevious;
    /*是否需要显示解锁dialog*/
    private boolean needShowUnClockDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        setContentView(R.layout.vip_act_chapter);
        hideActionBar();
        // The views must be bound after setContentView and before vpChapter is configured below,
        // because the bound fields stay null until this call.
        ButterKnife.bind(this);
        vpChapter.setPageMargin(DisplayUtil.getDimensionPixelSize(this, R.dimen.dp_10));
        vpChapter.setClipChildren(false);
        // The batch computed next comes from chapterIndex: for example 23 gives (22 / 10) + 1 = 3,
        // and the first request sends that number.
        vpChapter.setOffscreenPageLimit(3);
        //计算乐章首屏所处在的批次：x区间为[(pageIndex-1)*PAGE_SIZE +1, pageIndex*PAGE_SIZE]
        mPageIndex = (chapterIndex - 1) / PAGE_SIZE + 1;
        //从服务端获取数据
        getChapterListInfoFromServer();
        //提交学习时长
        reportLearningTime();
        //设置新手引导
        initGif();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an unlock dialog that showUnlockDialog deferred while the activity was not
        // running, then clears the flag so it appears only once.
        if (needShowUnClockDialog && mUnlockDialog != null) {
            mUnlockDialog.show(getFragmentManager(), "");
            needShowUnClockDialog = false;
        }
    }

    /**
     * 设置新手引导
     */
    private void initGif() {
        Uri uri = Uri.parse(String.format(Locale.US, "res://%s/%d", getApplicationContext().getPackageName(), R.drawable.vip_ic_chapter_guide_arrow));
        // 显示
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        sdvGuide.setController(controller);
        // The guide is shown at most once in total, and touches on it are handled by onTouch.
        showGifGuide();
        rlGif.setOnTouchListener(this);
    }

    /**
     * 显示引导
     */
    private void showGifGuide() {
        // The preference is set as soon as the guide becomes visible, so it is not shown again
        // even if the user never dismisses it.
        if (!PrefUtils.getHasShowedVipChapterGuide()) {
            rlGif.setVisibility(View.VISIBLE);
            PrefUtils.setHasShowedVipChapterGuide();
        }
    }

    /**
     * 隐藏新手引导
     */
    private void hideGifGuide() {
        int dp_35 = DisplayUtil.getDimensionPixelSize(this, R.dimen.dp_35);
        // Slides the guide 35dp to the right over 500 ms before it is hidden.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlGif, "translationX", 0, dp_35).setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rlGif.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Hiding on cancel as well as on end keeps the overlay from staying on screen if
                // the animation is interrupted.
                rlGif.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so that events stop reaching this activity once it
        // is destroyed.
        EventBusUtil.unRegister(this);
    }

    @OnClick(R.id.tv_back)
    public void onClose() {
        // Fast repeated taps are ignored, so one tap starts only one study-info request.
        if (!ClickUtils.isFastClick()) {
            showComplete();
        }
    }

    @OnClick(R.id.ll_homework)
    public void onDoHomeWork() {
        if (mData == null || vpChapter == null) {
            return;
        }
        // The homework button is visible only on unlocked chapter pages (see setPageTop), so the
        // current item maps to a real mData index here.
        Long chapterId = mData.get(getDataPosition(vpChapter.getCurrentItem())).getChapterId();
        FRouter.build("/member/home_work")
                .withLong("chapterId", chapterId)
                .navigation();
    }

    @OnClick(R.id.ll_course_ware)
    public void onCheckCourseWare() {
        if (ListUtils.isEmpty(mData) || vpChapter == null) {
            return;
        }
        VipUserStudyPlanChapterResponse chapterResponse = mData.get(getDataPosition(vpChapter.getCurrentItem()));
        // Navigation is skipped when the chapter entry or its id is missing.
        if (chapterResponse == null || chapterResponse.getChapterId() == null) {
            return;
        }

        FRouter.build("/member/course_wave")
                .withLong("chapterId", chapterResponse.getChapterId())
                .navigation();
    }

    /**
     * 提交时长统计
     */
    private void reportLearningTime() {
        // Each call builds a new reporter and submits at once; a successful report refreshes the
        // shown chapter and posts VipCoursewareRefreshEvent for courseware listeners.
        new LearningTimeReporter(this, new LearningTimeReporter.OnReportListener() {
            @Override
            public void onReportSuccess() {
                if (isCurrentActivityVisible) {
                    // On a switch page the data index is -1 or mData.size(), and
                    // refreshSingleChapter rejects both.
                    refreshSingleChapter(getDataPosition(vpChapter.getCurrentItem()));
                }
                EventBusUtil.post(new VipCoursewareRefreshEvent());
            }

            @Override
            public void onUnlockChapter(int chapterIndex) {
                showUnlockDialog(chapterIndex);
                //刷新下一个页面的数据
                int nextPageIndex = vpChapter.getCurrentItem() + 1;
                // The next card is unlocked locally only if its fragment is cached and is a
                // chapter page rather than a switch page; its data gets unlockStatus 1 so that
                // setPageTop shows its buttons once it is selected.
                if (mPagerAdapter != null && nextPageIndex < mPagerAdapter.getCount()
                        && mFragList.get(nextPageIndex) != null
                        && mFragList.get(nextPageIndex) instanceof VipChapterFragment) {
                    mData.get(getDataPosition(nextPageIndex)).setUnlockStatus(1);
                    ((VipChapterFragment) mFragList.get(nextPageIndex)).unlock();
                }
            }
        }).submit();
    }

    /**
     * Fetches one chapter by id, puts it into mData at dataIndex and rebuilds the pager at the
     * current position.
     */
    private void refreshSingleChapter(final int dataIndex) {
        // 切换批次的页面没有对应的乐章数据
        if (ListUtils.isEmpty(mData) || dataIndex < 0 || dataIndex >= mData.size()) {
            return;
        }
        Long chapterId = mData.get(dataIndex).getChapterId();
        // Keeps the list the request was made for, so the reply can be matched against the batch
        // that is loaded when it arrives.
        final List<VipUserStudyPlanChapterResponse> requestData = mData;

        if (chapterId == null) {
            return;
        }

        StringBuffer urlBuffer = new StringBuffer(EnvironmentUtils.getServerUrl());
        urlBuffer.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/study/plan/chapter/%d",
                AccountManager.getInstance().getUserId(),
                chapterId));
        OkHttpUtils.getInstance().sendAsync("GET", urlBuffer.toString(), null,
                new OkHttpRequestCallBack<VipUserStudyPlanChapterResponse>() {
                    @Override
                    public void onBizSuccess(VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse) {
                        // If a batch load replaced mData while the request was running, the reply
                        // is dropped so it cannot overwrite a chapter of another batch.
                        if (requestData != mData) {
                            return;
                        }
                        mData.set(dataIndex, vipUserStudyPlanChapterResponse);
                        // Passing the current item keeps the user on the same page while every
                        // fragment is rebuilt from the updated data.
                        setViewPagerData(vpChapter.getCurrentItem());
                    }
                },
                this, new TypeReference<TuoResult<VipUserStudyPlanChapterResponse>>() {
                });
    }

    /**
     * 显示解锁dialog
     */
    private void showUnlockDialog(int chapterIndex) {
        if (mUnlockDialog == null) {
            mUnlockDialog = new VipChapterUnlockDialog();
        }
        // Only the chapter index changes between unlocks; the same dialog instance is shown each
        // time.
        mUnlockDialog.setChapterIndex(chapterIndex);
        if (isRunning) {
            mUnlockDialog.show(getFragmentManager(), "");
        } else {
            // When the activity is not running, the dialog is shown from onResume instead.
            needShowUnClockDialog = true;
        }
    }

    /**
     * 关闭页面
     */
    private void showComplete() {
        //关闭时判断当天是否是首次完成,首次完成则强制用户打卡
        if (mCloseDialog != null && mCloseDialog.isAdded()) {
            // A second close while the close dialog is attached only dismisses it and sends no
            // request.
            mCloseDialog.dismiss();
        } else {
            StringBuffer sb = new StringBuffer(EnvironmentUtils.getServerUrl());
            sb.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/study/plan/%d/info",
                    AccountManager.getInstance().getUserId(),
                    planId).toString());
            String url = sb.toString();
            OkHttpUtils.getInstance().sendAsync("GET", url, null,
                    new OkHttpRequestCallBack<VipUserStudyPlanStudyInfoResponse>() {
                        @Override
                        public void onBizSuccess(VipUserStudyPlanStudyInfoResponse data) {
                            // The reply is ignored if it is empty or if the activity stopped
                            // running before it arrived.
                            if (data != null && isRunning) {
                                //首次完成则跳转打卡页
                                if (ClassCastUtil.integer2Boolean(data.getIsFirstFinish())) {
                                    // The sign-in page opens with isAutoSign false, and this
                                    // activity finishes without showing the close dialog.
                                    FRouter.build("/member/sign_in")
                                            .withLong("planId", planId)
                                            .withBoolean("isAutoSign", false)
                                            .navigation();
                                    finish();
                                    return;
                                }
                                if (mCloseDialog == null) {
                                    mCloseDialog = new VipChapterCloseDialog();
                                }
                                // The durations are set only when both are present; otherwise the
                                // dialog keeps the values from any earlier call.
                                if (data.getDayRealStudyDuration() != null && data.getTargetStudyDuration() != null) {
                                    mCloseDialog.setData(data.getDayRealStudyDuration(), data.getTargetStudyDuration());
                                }
                                // Any exception from showing or dismissing is printed rather than
                                // thrown, so the activity stays open.
                                try {
                                    if (mCloseDialog.isAdded()) {
                                        mCloseDialog.dismiss();
                                    } else {
                                        mCloseDialog.show(getFragmentManager(), "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onSystemFailure(String requestUrl, String errorMsg) {
                            super.onSystemFailure(requestUrl, errorMsg);
                            // On any failure the page closes, so the user can still leave without
                            // study info.
                            finish();
                        }

                        @Override
                        public void onBizFailure(TuoResult tuoResult) {
                            finish();
                        }
                    }, this, new TypeReference<TuoResult<VipUserStudyPlanStudyInfoResponse>>() {
            });
        }
    }

    //刷新乐章数据
    public void onEvent(ChapterRefreshEvent event) {
        if (event != null) {
            // The index moves before the request is sent; if the load fails or returns nothing,
            // restorePageIndex recomputes it from the batch that is still loaded.
            isToPrevious = event.isToPreviewPage();
            if (isToPrevious) {
                mPageIndex--;
            } else {
                mPageIndex++;
            }
            getChapterListInfoFromServer();
        }
    }

    //提交学习时长
    public void onEvent(ChapterReportTimeEvent event) {
        if (event != null) {
            reportLearningTime();
        }
    }

    //滚到下一页乐章
    public void onEvent(ChapterCheckNextEvent event) {
        if (event != null) {
            //滚到下一页乐章
            int currentItem = vpChapter.getCurrentItem();
            // The item is incremented and then bounds-checked, so on the last page (mPageSize - 1)
            // nothing happens.
            if (++currentItem < mPageSize) {
                vpChapter.setCurrentItem(currentItem);
            }
        }
    }

    /**
     * 请求服务端数据
     */
    private void getChapterListInfoFromServer() {
        // Requests batch mPageIndex of PAGE_SIZE chapters; a non-empty reply replaces mData as a
        // whole.
        String url = EnvironmentUtils.getServerUrl()
                + String.format(Locale.US, "/api/v1.0/users/%d/vip/study/plan/%d/chapter/list?pageIndex=%d&pageSize=%d",
                AccountManager.getInstance().getUserId(),
                planId, mPageIndex, PAGE_SIZE);
        OkHttpUtils.getInstance().sendAsync("GET", url, null
                , new OkHttpRequestCallBack<PaginationResult<List<VipUserStudyPlanChapterResponse>>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<List<VipUserStudyPlanChapterResponse>> data) {
                        // An empty or missing page rolls mPageIndex back and leaves the current
                        // pager unchanged.
                        if (data == null || ListUtils.isEmpty(data.getPageData())) {
                            restorePageIndex();
                            return;
                        }
                        mData = data.getPageData();
                        if (!ListUtils.isEmpty(mData)) {
                            mPageSize = mData.size();
                            //是否含有上一页数据
                            VipUserStudyPlanChapterResponse firstData = mData.get(0);
                            //计算起始页码
                            int firstChapterIndex = 1;
                            // Without a sequence, the batch is treated as starting at chapter 1,
                            // which means no previous batch.
                            if (firstData.getSequence() != null) {
                                firstChapterIndex = firstData.getSequence();
                            }
                            // Example: a first sequence of 11 gives 10 / 10 = 1 > 0, so a previous
                            // batch exists; with chapterCount 25, 1 < 24 / 10 = 2, so a next batch
                            // exists too, and 10 chapters become 12 pages.
                            hasPreviousData = (firstChapterIndex - 1) / PAGE_SIZE > 0;
                            if (hasPreviousData) {
                                mPageSize++;
                            }
                            //是否含有下一页数据
                            hasNextData = (firstChapterIndex - 1) / PAGE_SIZE < (chapterCount - 1) / PAGE_SIZE;
                            if (hasNextData) {
                                mPageSize++;
                            }
                            //重新设置viewpager
                            setViewPagerData(null);
                        }
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        restorePageIndex();
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        restorePageIndex();
                    }
                }, this, new TypeReference<TuoResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>>>() {
                });
    }

    private void restorePageIndex() {
        // Derives mPageIndex from the first chapter of the batch still shown; with no data or no
        // sequence, the moved index is kept.
        if (!ListUtils.isEmpty(mData) && mData.get(0).getSequence() != null) {
            mPageIndex = (mData.get(0).getSequence() - 1) / PAGE_SIZE + 1;
        }
    }

    /**
     * On the first call it builds the adapter and listeners and jumps to chapterIndex; later calls
     * drop the cached fragments and rebuild the pages. A non-null locateCurrent keeps that
     * position, while null means a new batch was loaded and the position follows isToPrevious.
     */
    private void setViewPagerData(Integer locateCurrent) {
        if (vpChapter.getAdapter() == null) {
            mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
            vpChapter.setAdapter(mPagerAdapter);
            vpChapter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setPageTop(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any scroll-state change while the guide is visible starts hiding it.
                    if (rlGif.getVisibility() == View.VISIBLE) {
                        hideGifGuide();
                    }
                }
            });
            // Position of chapterIndex inside its batch: 23 gives 3 and 20 gives 10. With a switch
            // page at 0, that number is already the pager position (23 sits at 3 after 0, 21, 22);
            // otherwise one is subtracted.
            int initPageIndex = chapterIndex % PAGE_SIZE == 0 ? PAGE_SIZE : chapterIndex % PAGE_SIZE;
            initPageIndex = hasPreviousData ? initPageIndex : initPageIndex - 1;
            setPageTop(initPageIndex);
            vpChapter.setCurrentItem(initPageIndex);
        } else {
            int toPagePosition;
            if (locateCurrent != null) {
                toPagePosition = locateCurrent;
            } else {
                if (!isToPrevious) {
                    // Going forward lands on the first chapter of the new batch, just after the
                    // previous-batch page when there is one.
                    toPagePosition = hasPreviousData ? 1 : 0;
                } else {
                    // Going back lands on the last chapter of the new batch, just before the
                    // next-batch page when there is one.
                    toPagePosition = hasNextData ? mPageSize - 2 : mPageSize - 1;
                }
            }
            // The cache must be cleared before notifying, because POSITION_NONE makes every page
            // come back through getItem, which would otherwise return fragments built from the old
            // data.
            mFragList.clear();
            mPagerAdapter.notifyDataSetChanged();
            vpChapter.setCurrentItem(toPagePosition);
            setPageTop(toPagePosition);
        }
    }

    private void setPageTop(int position) {
        // The page path is sent to analytics on every page selection and on each rebuild.
        AnalyzeUtil.sendPagePath("【VIP】乐章卡片", this, true);
        // Switch pages carry no chapter, so the header text and both buttons are cleared.
        if (isPreviewPage(position) || isNextPage(mPagerAdapter.getCount(), position)) {
            tvChapterName.setText("");
            tvChapterDes.setText("");
            llHomework.setVisibility(View.GONE);
            llCourseWare.setVisibility(View.GONE);
            return;
        }
        int dataPosition = getDataPosition(position);
        VipUserStudyPlanChapterResponse pageData = mData.get(dataPosition);
        Integer sequence = pageData.getSequence();
        tvChapterName.setText(sequence != null ? String.format("第 %d 乐章", sequence) : "");
        tvChapterDes.setText(pageData.getDes() != null ? pageData.getDes() : "");
        VipUserStudyPlanChapterResponse data = mData.get(dataPosition);
        // The homework and courseware entries appear only for unlocked chapters (status 1) with a
        // positive count; in every other case both are hidden.
        if (data.getUnlockStatus() != null && 1 == data.getUnlockStatus()) {
            llHomework.setVisibility(data.getHomeWorkCount() != null && data.getHomeWorkCount() > 0 ? View.VISIBLE : View.GONE);
            llCourseWare.setVisibility((data.getAttachmentCount() != null && data.getAttachmentCount() > 0) ? View.VISIBLE : View.GONE);
            return;
        }
        llHomework.setVisibility(View.GONE);
        llCourseWare.setVisibility(View.GONE);
    }

    /**
     * 是否为切换到上一批次的页面
     *
     * @param pagePosition 页面位置
     */
    private boolean isPreviewPage(int pagePosition) {
        // Position 0 is a switch page only when a previous batch exists; otherwise it holds the
        // first chapter.
        return pagePosition == 0 && hasPreviousData;
    }

    /**
     * 是否为切换到下一批次的页面
     *
     * @param pageCount    页面数量
     * @param pagePosition 页面位置
     */
    private boolean isNextPage(int pageCount, int pagePosition) {
        // The last position is a switch page only when a later batch exists.
        return pageCount - 1 == pagePosition && hasNextData;
    }

    /**
     * @param pagePosition 页面位置
     * @return 数据源位置
     */
    private int getDataPosition(int pagePosition) {
        // With a previous-batch page at 0, pager position p holds mData[p - 1], so position 1 maps
        // to 0; the switch pages map to -1 or mData.size().
        return hasPreviousData ? pagePosition - 1 : pagePosition;
    }

    /**
     * Pages come from mFragList by position, and POSITION_NONE makes every page be requested again
     * after notifyDataSetChanged.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds and caches a page on its first request: switch pages at either end and
            // chapter cards everywhere else.
            if (mFragList.size() <= position || mFragList.get(position) == null) {
                TuoFragment newFragment;
                if (isPreviewPage(position)) {
                    newFragment = new VipChapterChangeFragment(true);
                } else if (isNextPage(getCount(), position)) {
                    newFragment = new VipChapterChangeFragment(false);
                } else {
                    VipUserStudyPlanChapterResponse chapterResponse = mData.get(getDataPosition(position));
                    newFragment = new VipChapterFragment(chapterResponse);
                }
                mFragList.put(position, newFragment);
            }
            return mFragList.get(position);
        }

        @Override
        public int getCount() {
            // The count includes the switch pages as well as the chapters.
            return mPageSize;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN returns true so that the rest of the gesture reaches this listener; a
        // release or cancel on the visible guide hides it and moves one page forward, and
        // otherwise it falls through and returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rlGif.getVisibility() == View.VISIBLE) {
                    hideGifGuide();
                    int currentItem = vpChapter.getCurrentItem();
                    if (currentItem < mPageSize) {
                        vpChapter.setCurrentItem(++currentItem);
                    }
                    break;
                }
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back runs the same close flow as the back button, including the fast-click check.
        onClose();
    }
}
