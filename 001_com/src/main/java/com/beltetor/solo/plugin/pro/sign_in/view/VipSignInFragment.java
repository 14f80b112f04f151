/*
 * Shows the result of signing in to a study plan and lets the user share it as an image. On view
 * creation it reads the plan id and auto-sign-in flag from its arguments and asks the injected
 * presenter for data. showSignInData fills the card and, in auto mode, triggers onSignIn after a
 * delay. showSharePanel sets up ShareUtil, captures the card container and footer into one poster
 * with a logo, and saves it to a file. Each share button checks that the target client is
 * installed, then shares that file and closes the activity.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.util.InstallUtil;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.plugin.FakeUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.sign_in.VipSignInContract;
import com.beltetor.solo.plugin.pro.sign_in.VipSignInPresenter;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanAbilityStudyDurationResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.plugin.pro.sign_in.di.DaggerVipSignInComponent;
import com.beltetor.solo.plugin.pro.sign_in.view.share.VipSignInScreenShotFooter;
import com.beltetor.solo.plugin.pro.util.VipBitmapUtil;
import com.beltetor.solo.plugin.pro.util.VipSDCardUtil;
import com.beltetor.solo.plugin.pro.util.VipScreenshotUtil;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.utils.ShareUtil;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class VipSignInFragment extends BaseMvpFragment implements VipSignInContract.View {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private static final String KEY_AUTO_SIGN_IN = "AUTO_SIGN_IN";

    /**
     * Set by DaggerVipSignInComponent through injectComponent; onViewCreated calls it, so
     * injection must have happened by then.
     */
    @Inject
    VipSignInPresenter mPresenter;

    @BindView(R2.id.tv_time)
    TextView tvTime;//学习时长
    @BindView(R2.id.tv_clock_desc)
    TextView tvClockDesc;//本次打卡描述
    @BindView(R2.id.tv_sign_in)
    TextView tvSignIn;//打卡
    @BindView(R2.id.tv_category_0)
    TextView tvCategory0;//能力项目 0
    @BindView(R2.id.pv_category_progress_0)
    ProgressBar pvCategoryProgress0;//能力 0 进度条
    @BindView(R2.id.tv_category_1)
    TextView tvCategory1;//能力项目 1
    @BindView(R2.id.pv_category_progress_1)
    ProgressBar pvCategoryProgress1;//能力 1 进度条
    @BindView(R2.id.tv_category_2)
    TextView tvCategory2;//能力项目 2
    @BindView(R2.id.pv_category_progress_2)
    ProgressBar pvCategoryProgress2;//能力 2 进度条
    @BindView(R2.id.sdv_pic)
    SimpleDraweeView sdvPic;

    @BindView(R2.id.v_card)
    CardView vCard;
    @BindView(R2.id.tv_tip_desc)
    TextView tvTipDesc;
    @BindView(R2.id.tv_tip_name)
    TextView tvTipName;
    @BindView(R2.id.iv_quotation_mark)
    ImageView ivQuotationMark;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    /**
     * Footer drawn only for the poster: createPoster makes it visible just long enough to capture
     * it.
     */
    @BindView(R2.id.v_screen_shot_foot)
    VipSignInScreenShotFooter vScreenShotFoot;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.rl_card_container)
    RelativeLayout rlCardContainer;

    @BindView(R2.id.v_share)
    LinearLayout vShare;
    @BindView(R2.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.ll_share_weixin)
    LinearLayout llShareWeixin;
    @BindView(R2.id.ll_share_friend)
    LinearLayout llShareFriend;
    @BindView(R2.id.ll_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R2.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R2.id.ll_share_qzone)
    LinearLayout llShareQzone;

    Unbinder unbinder;

    /**
     * Created in showSharePanel and used by share, so a share click relies on the panel having
     * been shown first.
     */
    private ShareUtil mShareUtil;

    /**
     * Last response passed to showSignInData; the footer binding reads from it.
     */
    private VipStudyPlanClockDataResponse mData;
    /**
     * Stays 0 when the fragment has no arguments, and is sent unchanged to both presenter calls.
     */
    private long mPlanId;
    //程序化打卡
    private boolean mIsAutoSignIn;

    /**
     * File path returned when the poster is saved; share builds the File it sends from this.
     */
    private String mPosterLocalPath;

    /**
     * Card-plus-footer image; screenshot treats null or recycled as needing a new poster.
     */
    private Bitmap mPosterWithoutLogoBitmap;
    /**
     * Final poster with the logo drawn on, which is the image that gets saved.
     */
    private Bitmap mPosterWithLogoBitmap;

    /**
     * Stores both values as arguments, so they come back if the system recreates the fragment.
     */
    public static VipSignInFragment newInstance(long planId, boolean isAutoSignIn) {
        VipSignInFragment fragment = new VipSignInFragment();
        Bundle b = new Bundle();
        b.putLong(KEY_PLAN_ID, planId);
        b.putBoolean(KEY_AUTO_SIGN_IN, isAutoSignIn);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; ButterKnife binds the fields to it, and the returned
        // Unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // Each share entry is hidden when the host config lacks the matching key: both QQ entries
        // depend on the QQ app id, and both WeChat entries depend on the Weixin app id.
        llShareQq.setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getQqAppId()) ? View.GONE : View.VISIBLE);
        llShareQzone.setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getQqAppId()) ? View.GONE : View.VISIBLE);
        llShareWeibo.setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeiboAppKey()) ? View.GONE : View.VISIBLE);
        llShareWeixin.setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeixinAppId()) ? View.GONE : View.VISIBLE);
        llShareFriend.setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeixinAppId()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the image from the screen width less a dp_30 margin, divided by 1.2; a 1080 px
        // screen with a 90 px margin gives (1080 - 90) / 1.2 = 825 px.
        sdvPic.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_30)) / 1.2);
        Bundle arguments = getArguments();
        // Without arguments the plan id stays 0 and auto sign-in stays off.
        if (arguments != null) {
            mPlanId = arguments.getLong(KEY_PLAN_ID, 0);
            mIsAutoSignIn = arguments.getBoolean(KEY_AUTO_SIGN_IN, false);
        }
        mPresenter.getServerData(mPlanId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_act_sign_in;
    }

    @Override
    public void injectComponent() {
        DaggerVipSignInComponent.create().inject(this);
    }


    @Override
    public void presenterSubscribe() {
        mPresenter.Subscribe(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.unSubscribe();
        unbinder.unbind();
    }

    @Override
    public void showSignInData(@NonNull VipStudyPlanClockDataResponse data) {
        mData = data;

        // The poster footer is bound only when the response carries a user icon; otherwise
        // bindData is skipped entirely.
        if (data.getUserIconResponse() != null) {
            UserIconResponse userIconResponse = data.getUserIconResponse();
            vScreenShotFoot.bindData(mData.getQrLink(), userIconResponse.getIconPath(), mData.getCurrentDay(), mData.getPersistClockDay(), mData.getCategoryName());
        }

        // Formats the duration as minutes, so 45 gives "45min". The span covers indices 0 to
        // length - 3, so only "45" is drawn at 60 sp and the "min" suffix keeps the view's own
        // size.
        SpannableString ss = new SpannableString(String.format("%dmin", NullCheckUtil.checkNotNull(data.getStudyDuration())));//定义需要显示的文本信息
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(60)), 0, ss.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTime.setText(ss);
        tvClockDesc.setText(NullCheckUtil.checkNotNull(data.getClockDes()));
        // Tip text and author are set only when tips are present, and the author gets a leading
        // dash.
        if (data.getTipsResponse() != null) {
            tvTipDesc.setText(NullCheckUtil.checkNotNull(data.getTipsResponse().getTipsContent()));
            tvTipName.setText("—— " + NullCheckUtil.checkNotNull(data.getTipsResponse().getTipsAuthor()));
        }

        // Rows are filled only when there are entries and a positive maximum duration. Each bar shows a
        // percentage of that maximum: 30 of a 60 maximum sets progress to 50. Entries after index
        // 2 get no row.
        if (ListUtils.isNotEmpty(data.getAbilityStudyDuration()) && data.getMaxStudyDuration() != null && data.getMaxStudyDuration() > 0) {
            long max = data.getMaxStudyDuration();
            List<VipStudyPlanAbilityStudyDurationResponse> abilityStudyDuration = data.getAbilityStudyDuration();
            for (int i = 0; i < abilityStudyDuration.size(); i++) {
                VipStudyPlanAbilityStudyDurationResponse vipStudyPlanAbilityStudyDurationResponse = abilityStudyDuration.get(i);
                // Rows 0 to 2 are separate views, so the index picks which text and bar become
                // visible.
                if (i == 0) {
                    tvCategory0.setVisibility(View.VISIBLE);
                    tvCategory0.setText(NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getAbility()));
                    pvCategoryProgress0.setVisibility(View.VISIBLE);
                    pvCategoryProgress0.setProgress((int) (NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getStudyDuration()) * 100 / max));
                } else if (1 == i) {
                    tvCategory1.setVisibility(View.VISIBLE);
                    tvCategory1.setText(NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getAbility()));
                    pvCategoryProgress1.setVisibility(View.VISIBLE);
                    pvCategoryProgress1.setProgress((int) (NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getStudyDuration()) * 100 / max));

                } else if (2 == i) {
                    tvCategory2.setVisibility(View.VISIBLE);
                    tvCategory2.setText(NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getAbility()));
                    pvCategoryProgress2.setVisibility(View.VISIBLE);
                    pvCategoryProgress2.setProgress((int) (NullCheckUtil.checkNotNull(vipStudyPlanAbilityStudyDurationResponse.getStudyDuration()) * 100 / max));
                }
            }
        }

        // An empty background URL leaves the image view unchanged.
        if (!TextUtils.isEmpty(data.getBackgroundPic())) {
            FrescoUtil.displayImage(sdvPic, data.getBackgroundPic());
        }

        // Auto mode keeps the progress shown and signs in one second after the data arrives;
        // otherwise loading ends here.
        if (mIsAutoSignIn)

        {
            showProgress();
            // A no-argument Handler uses the current thread's looper, so onSignIn runs on the
            // thread that delivered this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSignIn();
                }
            }, 1000);
        }

        else

        {
            hideLoadingProgress();
        }

    }

    @Override
    public void showSharePanel() {
        // A new ShareUtil is created each time the panel is shown, initialised with the activity
        // from FakeUtil.fakeActivity.
        mShareUtil = new ShareUtil();
        mShareUtil.initSocialMedia(FakeUtil.fakeActivity(getActivity()));
        vShare.setVisibility(View.VISIBLE);
        screenshot();
    }

    private void screenshot() {
        // mergeLogoBitmap recycles the card-plus-footer bitmap, so once a poster is built this
        // field is already recycled and the next call builds the poster again.
        if (mPosterWithoutLogoBitmap == null || mPosterWithoutLogoBitmap.isRecycled()) {
            Bitmap cardScreenShot = VipScreenshotUtil.getViewScreenshot(rlCardContainer);
            createPoster(cardScreenShot);
        }
    }

    @OnClick(R2.id.iv_close)
    public void onClose() {
        // Closing ends the whole hosting activity, not just this fragment; a detached fragment
        // does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R2.id.tv_sign_in)
    public void onSignIn() {
        // Used both by the button and by the delayed auto sign-in in showSignInData.
        showProgress();
        mPresenter.signIn(mPlanId);

    }

    /**
     * Order matters here. The footer is captured while visible, then set INVISIBLE, which hides it
     * but keeps its layout space. The card capture passed in and the footer capture are merged,
     * and the logo capture is drawn into the fixed rect. The result is saved through VipBitmapUtil
     * into the directory VipSDCardUtil gives for DIRECTORY_PICTURES, and the returned path is kept
     * for sharing.
     */
    private void createPoster(Bitmap webViewBitmap) {
        vScreenShotFoot.setVisibility(View.VISIBLE);
        Bitmap footerViewBitmap = VipScreenshotUtil.getViewScreenshot(vScreenShotFoot);
        vScreenShotFoot.setVisibility(View.INVISIBLE);

        mPosterWithoutLogoBitmap = mergeFooterBitmap(webViewBitmap, footerViewBitmap);
        Bitmap logoBitMap = VipScreenshotUtil.getViewScreenshot(ivLogo);
        Rect logoRect = new Rect(-25, -25, 1000, 2000);
        mPosterWithLogoBitmap = mergeLogoBitmap(mPosterWithoutLogoBitmap, logoBitMap, logoRect);
        mPosterLocalPath = VipBitmapUtil.saveImageToGallery(getActivity(), mPosterWithLogoBitmap, VipSDCardUtil.getSDCardPrivateFilesDir(getActivity(), Environment.DIRECTORY_PICTURES));
    }

    /**
     * Both inputs are recycled after merging, so callers must not use them again; only the
     * returned bitmap stays usable.
     */
    private Bitmap mergeFooterBitmap(Bitmap cardBitmap, Bitmap footerBitmap) {
        Bitmap bitmap = VipBitmapUtil.mergeBitmap_TB(cardBitmap, footerBitmap, false);
        cardBitmap.recycle();
        footerBitmap.recycle();
        return bitmap;
    }

    /**
     * Same rule as mergeFooterBitmap: the main and logo bitmaps are recycled, and the main one
     * here is mPosterWithoutLogoBitmap.
     */
    private Bitmap mergeLogoBitmap(Bitmap mainBitmap, Bitmap logoBitmap, Rect logoRect) {
        Bitmap bitmap = VipBitmapUtil.mergeBitmap(mainBitmap, logoBitmap, logoRect);
        mainBitmap.recycle();
        logoBitmap.recycle();
        return bitmap;
    }

    @OnClick(R2.id.ll_share_weixin)
    public void onShareWeiXin() {
        // Each share handler checks through InstallUtil that the target client is installed; if it
        // isn't, the handler shows a toast and shares nothing.
        if (!InstallUtil.isWechatInstall(AppHolder.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.wechat_session);
    }

    @OnClick(R2.id.ll_share_friend)
    public void onShareFriend() {
        // Timeline sharing uses the same WeChat client check as the session entry.
        if (!InstallUtil.isWechatInstall(AppHolder.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.wechat_timeline);
    }

    @OnClick(R2.id.ll_share_weibo)
    public void onShareWeiBo() {
        if (!InstallUtil.isWeiboInstall(AppHolder.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装新浪微博客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.weibo);
    }

    @OnClick(R2.id.ll_share_qq)
    public void onShareQQ() {
        if (!InstallUtil.isQQInstall(AppHolder.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.qq_session);
    }

    @OnClick(R2.id.ll_share_qzone)
    public void onShareQQZone() {
        // Qzone sharing also requires the QQ client, with the same toast as the QQ entry.
        if (!InstallUtil.isQQInstall(AppHolder.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.qq_zone);
    }

    /**
     * Hands the saved poster file to ShareUtil and finishes the activity straight after, whatever
     * the share's outcome.
     */
    private void share(ForwardType forwardType) {
        mShareUtil.shareLocalPic(forwardType, new File(mPosterLocalPath), null);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
