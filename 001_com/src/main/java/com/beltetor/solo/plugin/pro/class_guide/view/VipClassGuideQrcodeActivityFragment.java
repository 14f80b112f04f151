/*
 * Shows a class-guide page whose title, QR code, background, avatar, icon and customer-service
 * text come from a VipHeadMasterResponse that the presenter delivers, and lets the user save a
 * shareable QR image. newInstance packs three values into the arguments, onViewCreated reads them
 * back for initView, and initData passes the user id, category id and plan id to the presenter.
 * The presenter answers through showDataInfo, showBackDialog and stopRefreshing. Once the
 * on-screen QR code loads, its URL and the icon URL are copied into vShare. saveQrCode renders
 * vShare into the saved image and then shows a ToWechatDialog.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.imlibrary.util.ClipboardUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.VipClassGuideQrcodeActivityContract;
import com.beltetor.solo.plugin.pro.class_guide.VipClassGuideQrcodeActivityPresenter;
import com.beltetor.solo.plugin.pro.class_guide.di.DaggerVipClassGuideQrcodeActivityComponent;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.welcome.SwitchPageEvent;

import javax.inject.Inject;

public class VipClassGuideQrcodeActivityFragment extends BaseMvpFragment implements VipClassGuideQrcodeActivityContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnLongClickListener {

    /**
     * Argument keys shared by newInstance and onViewCreated. If one side changes, the readers
     * quietly fall back to 0.
     */
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_IS_BOUGHT_RESULT = "IS_BOUGHT_RESULT";
    private static final String KEY_PLAN_ID = "PLAN_ID";

    /**
     * Copy of the QR code and icon laid out for saving. It is filled only after the on-screen QR
     * code has loaded.
     */
    @BindView(R.id.v_share)
    VipClassGuideQrcodeShareView vShare;
    @BindView(R.id.sdv_foot_qr_code)
    SimpleDraweeView sdvQrCode;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQrCode;
    @BindView(R.id.ll_use_des)
    LinearLayout llUseDes;
    @BindView(R.id.ll_use_guide)
    LinearLayout llUseGuide;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_wechat)
    SimpleDraweeView sdvWechat;
    @BindView(R.id.tv_to_course)
    TextView tvToCourse;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.sdv_background)
    SimpleDraweeView sdvBackground;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    /**
     * Used by presenterSubscribe, initData, onBack and onDestroyView, so injectComponent has to
     * run before any of them.
     */
    @Inject
    VipClassGuideQrcodeActivityPresenter mPresenter;
    Unbinder unbinder;

    /**
     * Created on the first save and reused for every later save.
     */
    private ToWechatDialog mToWechatDialog;

    /**
     * Read from the arguments in onViewCreated. Each is 0 when its key is absent.
     */
    private long mCategoryId;
    private int mIsBroughtResult;
    private long mPlanId;
    /**
     * @param isBroughtResult 为1时显示去课程按钮，其他值时隐藏
     */
    public static VipClassGuideQrcodeActivityFragment newInstance(int isBroughtResult, long planId, long categoryId) {
        // The values go into a Bundle rather than fields so that they survive when the system
        // recreates the fragment.
        VipClassGuideQrcodeActivityFragment fragment = new VipClassGuideQrcodeActivityFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putInt(KEY_IS_BOUGHT_RESULT, isBroughtResult);
        bundle.putLong(KEY_PLAN_ID, planId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released first, then the bindings. After this the bound view fields are
        // null, so no view-touching code may run past this point.
        super.onDestroyView();
        mPresenter.unSubscribe();
        unbinder.unbind();
    }

    //设置当前页面的布局文件
    @Override
    public int getLayoutId() {
        return R.layout.vip_act_qr_page_wechat;
    }

    //注入mvp相关的依赖
    @Override
    public void injectComponent() {
        DaggerVipClassGuideQrcodeActivityComponent.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.Subscribe(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super so the root view exists to search. The listeners are
        // attached right after because they need the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        srlRefresh.setOnRefreshListener(this);
        tvCustomer.setOnLongClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are read here, before initView, because initView uses the bought flag to
        // set the course button.
        mCategoryId = bundle.getLong(KEY_CATEGORY_ID, 0L);
        mPlanId = bundle.getLong(KEY_PLAN_ID, 0);
        mIsBroughtResult = bundle.getInt(KEY_IS_BOUGHT_RESULT, 0);

        initView();
    }

    @Override
    public void initData() {
        // Also serves as the pull-to-refresh handler. The spinner stops only when the presenter
        // calls stopRefreshing.
        mPresenter.getServerData(AccountManager.getInstance().getUserId(), mCategoryId, mPlanId);
    }

    @Override
    public void showBackDialog(final VipHeadMasterResponse data) {
        FragmentActivity fragmentActivity = getActivity();
        // Does nothing when the fragment is detached or its activity is finishing, so no dialog is
        // attached to a closing window.
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            final FragmentActivity finalFragmentActivity = fragmentActivity;
            // Confirm saves the QR image and leaves the page open. Cancel closes the dialog and
            // finishes the activity.
            boolean isShow = new VipClassGuideCloseDialog().show(fragmentActivity, data.getBackAlertHeadIcon(), new PlainCustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                    saveQrCode();
                    plainCustomAlertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                    plainCustomAlertDialog.dismiss();
                    finalFragmentActivity.finish();
                }
            });
            // If the dialog reports that it was not shown, the page is closed directly, so a back
            // tap still leaves the page.
            if (!isShow) {
                fragmentActivity.finish();
            }
        }
    }

    @Override
    public void initView() {
        // Images fade in over 300 ms, and the retry drawable appears after a failed load. Tapping
        // it reloads because showDataInfo enables tap-to-retry.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(300).setRetryImage(DisplayUtil.getDrawable(getActivity(), R.drawable.vip_ic_class_guide_retry)).build();
        sdvQrCode.setHierarchy(hierarchy);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // page does not shift.
        tvToCourse.setVisibility(mIsBroughtResult == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showDataInfo(final VipHeadMasterResponse vipHeadMasterResponse) {

        tvTitle.setText(NullCheckUtil.checkNotNull(vipHeadMasterResponse.getTitle()));

        // An empty QR URL leaves the previous controller, the save button state and vShare
        // unchanged.
        if (!TextUtils.isEmpty(vipHeadMasterResponse.getGroupQrCode())) {
            // The old controller is passed in so the library can reuse it rather than build a new
            // one on each refresh.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(vipHeadMasterResponse.getGroupQrCode())
                    //设置旧的控制器
                    .setOldController(sdvQrCode.getController())
                    .setTapToRetryEnabled(true) //点击重试加载图片的监听按钮
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            // With no loaded QR code there is nothing worth saving, so the save
                            // button is disabled and the small icon is hidden.
                            tvSaveQrCode.setEnabled(false);
                            sdvWechat.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            // vShare is filled only here, so the saved image is built from a QR
                            // URL that is known to load.
                            vShare.setImage(vipHeadMasterResponse.getGroupQrCode(), vipHeadMasterResponse.getGroupQrCodeIcon());
                            tvSaveQrCode.setEnabled(true);
                            sdvWechat.setVisibility(View.VISIBLE);
                        }
                    })
                    .build();
            sdvQrCode.setController(controller);
        }

        // The remaining images and the customer text are each updated only when their value is
        // non-empty. For example, if a refresh returns a blank background URL, the previous
        // background stays.
        if (!TextUtils.isEmpty(vipHeadMasterResponse.getBackgroundIcon())) {
            FrescoUtil.displayImage(sdvBackground, vipHeadMasterResponse.getBackgroundIcon());
        }

        if (!TextUtils.isEmpty(vipHeadMasterResponse.getIcon())) {
            FrescoUtil.displayImage(sdvAvatar, vipHeadMasterResponse.getIcon());
        }

        if (!TextUtils.isEmpty(vipHeadMasterResponse.getGroupQrCodeIcon())) {
            FrescoUtil.displayImage(sdvWechat, vipHeadMasterResponse.getGroupQrCodeIcon());
        }

        if (!TextUtils.isEmpty(vipHeadMasterResponse.getCustomerServiceId())) {
            tvCustomer.setText(vipHeadMasterResponse.getCustomerServiceId());
        }

    }

    @Override
    public void stopRefreshing() {
        // Ends the pull-to-refresh spinner started by onRefresh.
        srlRefresh.setRefreshing(false);
    }

    @OnClick(R.id.tv_save_qr_code)
    public void saveQrCode() {
        // vShare.saveShareImage is called directly on this thread, so the loading indicator stays
        // up across the render and the save call.
        showLoadingProgress();
        vShare.saveShareImage();
        if (getActivity() != null) {
            // Lazy creation, so repeated saves reuse one dialog.
            if (mToWechatDialog == null) {
                mToWechatDialog = new ToWechatDialog(getActivity());
            }
            // The activity is checked again because showing a dialog on a finishing activity can
            // fail.
            if (getActivity() != null && !getActivity().isFinishing()) {
                mToWechatDialog.show();
            }
        }
        hideLoadingProgress();
    }

    @OnClick(R.id.ll_use_des)
    public void showUseGuide() {
        // One-way swap: the description collapses and the guide appears. Nothing here switches
        // back.
        llUseDes.setVisibility(View.GONE);
        llUseGuide.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_to_course)
    public void toCourse() {
        // The event is posted first. The main route opens only when ProInputTool asks for it, and
        // the practice entrance always opens last with the plan id from the arguments.
        EventBusUtil.post(new SwitchPageEvent(0));
        if (ProInputTool.getInstance().onSwitchMainPageWhenToCourse()) {
            FRouter.build("/app/main").navigation();
        }
        FRouter.build("/member/pratice_entrance").withLong("planId", mPlanId).navigation();
    }

    @OnClick(R.id.iv_left_image)
    public void onBack() {
        // Does not close the page itself. It only asks the presenter for the back-dialog data.
        mPresenter.getBackDialogInfo();
    }

    @Override
    public void onRefresh() {
        // A pull refresh repeats the first load with the same ids.
        initData();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only for a long click on tvCustomer, so other views keep their default
        // handling. The whole displayed text is copied, including text left over from an earlier
        // load.
        boolean isProcessed = false;
        if (v == tvCustomer && getActivity() != null) {
            ClipboardUtil.copy(getActivity(), tvCustomer.getText().toString());
            ToastUtil.showNormalToast(getActivity(), "复制成功");
            isProcessed = true;
        }
        return isProcessed;
    }
}
