/*
 * Shows the class-guide page after a purchase: avatar, greeting, purchase title, expiry date and a
 * group code that the user can copy by long press. Route extras fill categoryId, planId and
 * isBoughtResult, which set the course button's visibility and feed the data request. onCreate
 * binds the views and calls initData, and pull-to-refresh calls initData again with the same
 * callback, whose success path renders through assemblyData. Closing, from the back key or the
 * left image, goes through a dialog, and the activity finishes only from its cancel button or when
 * the dialog does not show.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideCloseDialog;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.plugin.pro.pay.manager.VipPayManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.SpanStringUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.welcome.SwitchPageEvent;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;

import java.util.Map;

@Route(path = "/member/bought_class_teacher")
public class VipTeacherClassCodeActivity extends TuoActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Values of isBoughtResult; only HAS_BOUGHT shows the course button, and any other value hides
     * it.
     */
    public static final int HAS_BOUGHT = 1;
    public static final int NOT_BOUGHT = 0;
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_PLAN_ID = "planId";
    private static final String KEY_IS_BOUGHT_RESULT = "isBoughtResult";

    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;

    @BindView(R.id.tv_package_valid_time)
    TextView tv_package_valid_time;
    @BindView(R.id.tv_package_invalid_time)
    TextView tv_package_invalid_time;


    @BindView(R.id.tv_course_code)
    TextView tv_course_code;


    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_to_course)
    TextView tvToCourse;

    /**
     * Created on the first initData call and reused for every refresh, so the after-callback
     * listener is registered only once.
     */
    private OkHttpRequestCallBack<VipHeadMasterResponse> mCallBack;


    @Autowired
    public long categoryId;
    @Autowired
    public long planId;
    @Autowired
    //查询商品购买记录结果
    public int isBoughtResult;//0:未购买,1:已购买
    Unbinder unbinder;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Posts SwitchPageEvent(0) first. When ProInputTool does not handle the plan, it opens the
     * main page and then the practice entrance for planId, so the entrance is launched after the
     * main page.
     */
    @OnClick(R.id.tv_to_course)
    public void onCourse() {
        EventBusUtil.post(new SwitchPageEvent(0));

        if (!ProInputTool.getInstance().onToCourseClick(planId)) {
            FRouter.build("/app/main").navigation();
            FRouter.build("/member/pratice_entrance").withLong("planId", planId).navigation();
        }
    }


    /**
     * Callers may pass another route path; the extras always go under the same three keys that the
     * injector reads back.
     */
    public static void start(String pageName, long categoryId, long planId, int isBoughtResult) {
        FRouter.build(pageName)
                .withLong(KEY_CATEGORY_ID, categoryId)
                .withLong(KEY_PLAN_ID, planId)
                .withInt(KEY_IS_BOUGHT_RESULT, isBoughtResult)
                .navigation();
    }

    public static void start(long categoryId, long planId, int isBoughtResult) {

        start("/member/bought_class_teacher", categoryId, planId, isBoughtResult);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Event e_page_track = new Event("e_page_track", "页面路径打点");
        AnalyzeUtil.sendEvent(this, e_page_track,
                "P_NAME", "【VIP】班导二维码", "AB_TEST_SIGN", "公众号加群");


        getSupportActionBar().hide();
        setContentView(R.layout.vip_act_qr_page);
        unbinder = ButterKnife.bind(this);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between the two states.
        tvToCourse.setVisibility(isBoughtResult == HAS_BOUGHT ? View.VISIBLE : View.INVISIBLE);//根据购买状态显示或隐藏按钮
        srlRefresh.setOnRefreshListener(this);//监听下拉刷新
        // Runs after binding because its callbacks write into the bound views.
        initData();
    }

    /**
     * Sends the unformatted head-master URL template together with categoryId and planId, passing
     * this activity along; results arrive in the shared callback.
     */
    private void initData() {
        if (mCallBack == null) {
            mCallBack = new OkHttpRequestCallBack<VipHeadMasterResponse>() {
                @Override
                public void onBizSuccess(VipHeadMasterResponse data) {
                    assemblyData(data);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    // Both failure paths show the same retry toast; the views keep whatever they
                    // showed before.
                    ToastUtil.showNormalToast(VipTeacherClassCodeActivity.this, "数据加载失败，请下拉刷新重试");
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    ToastUtil.showNormalToast(VipTeacherClassCodeActivity.this, "数据加载失败，请下拉刷新重试");
                }
            };
            // Clears the pull-to-refresh spinner when the library runs its after-callback step for
            // a result.
            mCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    //刷新完成后移除刷新
                    srlRefresh.setRefreshing(false);
                }
            });
        }
        VipPayManager.getInstance().teacherClassInfo(ProInputTool.getInstance().onVipHeadMasterServiceAdd(), categoryId, planId, mCallBack, this);

    }

    /**
     * Fills the views from a response. A null response changes nothing, and each absent part
     * leaves its view untouched, except the expiry line, which is hidden when no invalid time is
     * given.
     */
    private void assemblyData(VipHeadMasterResponse data) {
        if (data != null) {
            if (StringUtils.isNotEmpty(data.getIcon())) {
                FrescoUtil.displayImage(sdv_avatar, data.getIcon());
            }

            // The flag is a boxed Integer, so the null check guards the unboxing; only the value 1
            // selects the new-guide greeting.
            if (data.getIsMultiPurchase() != null && data.getIsMultiPurchase() == 1) {
                tv_teacher_name.setText("欢迎，我是你的新音乐班导");
            } else {
                tv_teacher_name.setText("欢迎，我是你的音乐班导");
            }


            GoodsBuyRecordResponse recordResponse = data.getGoodsBuyRecordResponse();
            if (recordResponse != null) {
                Map<String, String> extendInfo = recordResponse.getExtendInfo();

                // Only the "addGroupCode" entry of extendInfo is shown; without it the code view
                // keeps its previous text.
                if (extendInfo != null && extendInfo.get("addGroupCode") != null) {
                    tv_course_code.setText(extendInfo.get("addGroupCode"));
                }
                // An empty spec name skips the title line entirely, even though the spec name
                // itself is not displayed.
                if (StringUtils.isNotEmpty(recordResponse.getSpecName())) {
                    // The renewal wording needs both the multi-purchase flag at 1 and a non-null
                    // title; every other case uses the custom-order wording.
                    if (data.getIsMultiPurchase() != null && data.getIsMultiPurchase() == 1 && recordResponse.getTitle() != null) {
                        //表示是续购商品
                        tv_package_valid_time.setText("你已成功续购【" + recordResponse.getTitle() + "】");
                    } else {
                        //表示是定制
                        tv_package_valid_time.setText("你已成功定制【" + recordResponse.getTitle() + "】");
                    }
                }

                // Visibility is set in both branches, so a refresh that drops the date hides a
                // line that was shown earlier.
                if (recordResponse.getAuthorityInvalidTime() == null) {
                    tv_package_invalid_time.setVisibility(View.GONE);
                } else {
                    tv_package_invalid_time.setVisibility(View.VISIBLE);
                    String time = DateParseUtil.dateFormatStringYmd(recordResponse.getAuthorityInvalidTime());

                    SpanStringUtils spanStringUtils = new SpanStringUtils();
                    spanStringUtils.append("有效期至").setForegroundColor(getResources().getColor(R.color.color_12))
                            .append(time).setForegroundColor(getResources().getColor(R.color.color_4));
                    tv_package_invalid_time.setText(spanStringUtils.create());
                }

            }
        }

    }

    /**
     * The isFinishing check stops a dialog from being shown on a closing activity. Confirm only
     * dismisses the dialog and keeps the user here; cancel dismisses it and finishes.
     */
    @OnClick(R.id.iv_left_image)
    public void close() {

        if (!isFinishing()) {
            VipClassGuideCloseDialog dialog = new VipClassGuideCloseDialog();
            boolean show = dialog.show(this, null, new PlainCustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancelClicked(PlainCustomAlertDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            // If show reports false, the activity finishes at once instead of waiting for a
            // button.
            if (!show) {
                finish();
            }
        }
    }

    /**
     * Copies the code to the clipboard only when the view has text; returning true in every case
     * marks the long press as consumed.
     */
    @OnLongClick(R.id.tv_course_code)
    public boolean copy() {

        if (StringUtils.isNotEmpty(String.valueOf(tv_course_code.getText()))) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(tv_course_code.getText()); //将内容放入粘贴管理器
            ToastUtil.showSuccessToast("复制成功");
        }
        return true;
    }


    /**
     * After unbind the bound view fields are null, so nothing may touch them once this has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        close();
    }


    /**
     * Reruns the same request through the shared callback.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
