/*
 * Greeting screen for a paid study plan. It reads the plan id from its arguments, asks the
 * presenter for console data, and renders the cover, title, minutes studied, offer text and
 * purchase link. onCreateView binds the views, onViewCreated registers the context menu and starts
 * loading, and onDestroyView detaches the presenter before unbinding. Values cached in
 * showDataInfo drive the begin-study and context-menu actions, and sign-in depends on a selected
 * state set there. Until data arrives these hold 0, null or false. When the first-run guide dialog
 * is dismissed, the overflow menu opens.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.greet.VipGreetContract;
import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.greet.di.DaggerVipGreetComponent;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.Locale;

import javax.inject.Inject;

public class VipGreetFragment extends BaseMvpFragment implements VipGreetGuideDialog.OnDismissListener, VipGreetContract.View {
    /**
     * Ids of the three context-menu items. onCreateContextMenu adds them and onContextItemSelected
     * switches on them.
     */
    public static final int ID_ITEM_CLASS_GUIDE = 0;//班级说明
    public static final int ID_ITEM_STUDY_DATA = 1;//学习数据
    public static final int ID_ITEM_ADJUST_STUDY_PLAN = 2;//调整学习计划
    /**
     * Bundle key written by the one-argument constructor and read back in onViewCreated with a
     * default of 0.
     */
    private final String KEY_PLAN_ID = "PLAN_ID";

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R2.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R2.id.tv_begin_study)
    TextView tvBeginStudy;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_activity)
    TextView tvActivity;
    @BindView(R2.id.tv_more)
    TextView tvMore;

    @Inject
    VipGreetPresenter mPresenter;


    /**
     * Copied from the arguments in onViewCreated. Stays 0 if there are none.
     */
    private long mPlanId;
    /**
     * Cached by showDataInfo for the chapter route, class-guide route and plan-adjust URL. Until
     * then they are 0.
     */
    private int mChapterIndex;
    private int mChapterCount;
    private long mCategoryId;
    /**
     * Null until data arrives, and an empty string after that if the response has no label.
     */
    private String mAdjustStudyPlanDes;
    private boolean mCanAdjustStudyPlan;
    Unbinder unbinder;

    public VipGreetFragment() {
    }

    /**
     * The plan id is stored in the arguments bundle rather than a field. The framework restores
     * arguments when it recreates the fragment through the no-argument constructor.
     */
    public VipGreetFragment(long planId) {
        Bundle args = new Bundle();
        args.putLong(KEY_PLAN_ID, planId);
        setArguments(args);
    }

    @OnClick(R2.id.tv_sign_in)
    public void signIn() {
        // showDataInfo selects the button only when at least one whole minute has been studied. In
        // that case sign-in opens with automatic sign-in requested. Otherwise a toast is shown.
        if (tvSignIn.isSelected()) {
            FRouter.build("/member/sign_in")
                    .withLong("planId", mPlanId)
                    .withBoolean("isAutoSign", true)
                    .navigation();
        } else {
            // getActivity returns null once the fragment is detached, so the toast is skipped
            // then.
            if (getActivity() != null) {
                ToastUtil.showNormalToast(getActivity(), "你要先训练才能打卡哦！");
            }
        }
    }

    @OnClick(R2.id.iv_close)
    public void onClose() {
        close();
    }

    @OnClick(R2.id.tv_my_study_data)
    public void onMyStudyData() {
        goToLearningDataView();
    }


    @OnClick(R2.id.tv_more)
    public void onMore() {
        showMenu();
    }

    @OnClick(R2.id.tv_begin_study)
    public void onBeginStudy() {
        // Clicks that ClickUtils.isFastClick reports as fast are ignored.
        if (!ClickUtils.isFastClick()) {
            goToChapterView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPlanId = args.getLong(KEY_PLAN_ID, 0);
        }
        // The menu must be registered on tvMore before showMenu or dismissed can open it.
        registerMenu();
        // mPlanId is boxed into a non-null Long, so the presenter's null check never skips the
        // request from here. Missing arguments send plan id 0.
        mPresenter.getServerData(mPlanId);
        mPresenter.needShowGuide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's subscriptions are released before ButterKnife unbinds the views that its
        // callbacks write to.
        mPresenter.unSubscribe();
        unbinder.unbind();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(Menu.NONE, ID_ITEM_CLASS_GUIDE, Menu.NONE, "加入我的班级");
        menu.add(Menu.NONE, ID_ITEM_STUDY_DATA, Menu.NONE, "学习数据");

        // Before any data arrives, the label is null and the default text is used. After data with
        // no label, the stored empty string gives an item with blank text.
        String addStr = mAdjustStudyPlanDes == null ? "调整学习计划" : mAdjustStudyPlanDes;
        SpannableString ss = new SpannableString(addStr);
        // A plan that cannot be adjusted still shows the item, with the whole label tinted
        // color_7.
        if (!mCanAdjustStudyPlan) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(DisplayUtil.getColor(mContext, R.color.color_7));
            ss.setSpan(fcs, 0, ss.length(), 0);
        }
        menu.add(Menu.NONE, ID_ITEM_ADJUST_STUDY_PLAN, 2, ss);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ID_ITEM_CLASS_GUIDE://加入我的班级
                FRouter.build("/member/bought_class_teacher_qrcode")
                        .withLong("categoryId", mCategoryId)
                        .withLong("planId", mPlanId)
                        .withInt("isBoughtResult", 0)//表示非购买后展示
                        .navigation();
                break;
            case ID_ITEM_STUDY_DATA:
                VipH5Address.startStudyDataPage(mPlanId);
                break;
            case ID_ITEM_ADJUST_STUDY_PLAN:
                // Example: categoryId 5 and planId 9 append
                // /activity/vip-exam/plan.html?categoryId=5&editModel=modify&planId=9 to the
                // server URL. Locale.US keeps the digits ASCII.
                if (mCanAdjustStudyPlan) {
                    String planUrl = EnvironmentUtils.getServerUrl()
                            + String.format(Locale.US, "/activity/vip-exam/plan.html?categoryId=%d", mCategoryId)
                            + "&editModel=modify&planId=" + mPlanId;
                    Html5Activity.startH5(planUrl);
                }
                break;
            default:
                break;
        }
        // The base result is returned even for items handled above.
        return super.onContextItemSelected(item);
    }

    @Override
    public void dismissed() {
        // Called when the first-run guide dialog closes, and opens the overflow menu registered on
        // tvMore.
        getActivity().openContextMenu(tvMore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_frag_greet;
    }

    @Override
    public void injectComponent() {
        // Builds a new component on each call, so the presenter field gets a new instance.
        DaggerVipGreetComponent.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.Subscribe(this);
    }

    @Override
    public void showFirstGuide() {
        VipGreetGuideDialog greetGuideDialog = new VipGreetGuideDialog(getActivity());
        greetGuideDialog.setOnDismissListener(this);
        greetGuideDialog.show();
    }

    @Override
    public void showDataInfo(@NonNull final VipUserStudyPlanConsoleResponse data) {
        // Null values fall back to 0, so goToChapterView and the routes always have numbers to
        // pass.
        mChapterIndex = data.getChapterIndex() != null ? data.getChapterIndex() : 0;
        mChapterCount = data.getChapterCount() != null ? data.getChapterCount() : 0;
        mCategoryId = data.getCategoryId() != null ? data.getCategoryId() : 0;
        mAdjustStudyPlanDes = data.getAdjustStudyPlanDes() != null ? data.getAdjustStudyPlanDes() : "";
        // Only the exact value 1 enables adjusting. Null or any other number leaves it false.
        mCanAdjustStudyPlan = data.getCanAdjustStudyPlan() != null && 1 == data.getCanAdjustStudyPlan();


        if (data.getHeadPic() != null) {
            FrescoUtil.displayImage(sdvCover, data.getHeadPic());
        }
        tvTitle.setText(data.getNickTitle() != null ? data.getNickTitle() : "");
        tvDesc.setText(data.getDes() != null ? data.getDes() : "");
        // Integer division turns milliseconds into whole minutes: 150000 gives 2, and anything
        // under 60000 gives 0.
        String preStr = data.getStudyDuration() != null ? String.valueOf(data.getStudyDuration() / 1000 / 60) : "0";
        String subfixStr = data.getTargetStudyDuration() != null ? String.valueOf(data.getTargetStudyDuration() / 1000 / 60) : "0";
        // Example: 2 and 30 give "2/30".
        SpannableString ssb = new SpannableString(preStr + "/" + subfixStr);

        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DisplayUtil.sp2px(30));
        // The span starts at the slash, so "/30" is drawn at 30sp converted to pixels, while the
        // studied minutes keep the view's own size.
        ssb.setSpan(ass, preStr.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvFinishTime.setText(ssb);
        // preStr is always a decimal number, so parsing succeeds. Sign-in is selected only from
        // one whole minute upward.
        tvSignIn.setSelected(Integer.valueOf(preStr) > 0);
        tvDate.setText(data.getVipSetMenuDes() != null ? data.getVipSetMenuDes() : "");
        tvActivity.setText(data.getVipDisCountDes() != null ? data.getVipDisCountDes() : "");

        // Without a purchase URL, the offer text is hidden with INVISIBLE, so it still takes up
        // its layout space.
        if (data.getPurchaseUrl() != null) {
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPurchaseUrl() != null) {
                        Uri uri = Uri.parse(data.getPurchaseUrl());
                        FRouter.build(uri).navigation();
                    }
                }
            });
        } else {
            tvActivity.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void goToLearningDataView() {
        VipH5Address.startStudyDataPage(mPlanId);
    }

    @Override
    public void goToChapterView() {
        // The chapter extras come from the last showDataInfo call, or 0 before data arrives. The
        // host activity finishes after navigation starts.
        FRouter.build("/member/pratice_cards")
                .withLong("planId", mPlanId)
                .withInt("chapterIndex", mChapterIndex)
                .withInt("chapterCount", mChapterCount)
                .navigation();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showMenu() {
        if (getActivity() != null) {
            getActivity().openContextMenu(tvMore);
        }
    }

    @Override
    public void registerMenu() {
        registerForContextMenu(tvMore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the view makes the @BindView fields ready
        // for onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
