/*
 * Shows the teacher-center menu rows (course management, profile summary, network test, platform
 * service, settings) in a waterfall list and sends each tap to its screen. The constructor styles
 * the badge views, wires every row to onClick and picks the platform row's badge from a stored
 * flag. bindData keeps the row data and sets badges from it and from holder params. The
 * network-test branch of onClick reads that kept data, so bindData must run before that row is
 * tapped. Two stored flags, "settingPcPost" and the platform-clicked flag, keep dismissed badges
 * hidden across rebinds.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyMiniResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_manage)
public class TeacherCenterManagerVH extends WaterfallRecyclerViewHolder
        implements View.OnClickListener {
    private SettingItemView teacherCenterCourse;
    private SettingItemView teacherCenterSummary;
    private SettingItemView teacherCenterNetTest;
    private SettingItemView teacherCenterPlatformMarket;
    private SettingItemView teacherCenterSetting;
    /**
     * Holder param key read in bindData; it controls the dot on the summary row.
     */
    public static final String KEY_IS_TEACHER_DATA_COMPLETE = "IS_TEACHER_DATA_COMPLETE";
    /**
     * Set by bindData and read by analyze(); it is null until the first bind.
     */
    private LiveTeacherCenterResponse mManagerData;

    public TeacherCenterManagerVH(View itemView) {
        super(itemView);
        teacherCenterCourse = (SettingItemView) itemView.findViewById(R.id.teacher_center_course);
        teacherCenterSummary = (SettingItemView) itemView.findViewById(R.id.teacher_center_summary);
        teacherCenterNetTest = (SettingItemView) itemView.findViewById(R.id.teacher_center_net_test);
        teacherCenterPlatformMarket = (SettingItemView) itemView.findViewById(R.id.teacher_center_platform_market);
        teacherCenterSetting = (SettingItemView) itemView.findViewById(R.id.teacher_center_setting);
        // Only four rows get the white badge background and secondary text colour; the
        // platform-market row keeps its default badge styling.
        setBackgroundColor(teacherCenterCourse, teacherCenterSummary, teacherCenterNetTest, teacherCenterSetting);
        setTextColor(teacherCenterCourse, teacherCenterSummary, teacherCenterNetTest, teacherCenterSetting);
        setOnClickListener(teacherCenterCourse, teacherCenterSummary, teacherCenterNetTest, teacherCenterSetting);
        teacherCenterNetTest.setIsShowNotificationNum(false);
        teacherCenterPlatformMarket.setIsShowNotificationNum(false);
        // After the user confirms the platform dialog in onClick, the label is shown without the
        // red-point drawable; until then the drawable is added.
        if (PrefUtils.getIsClickedPlatformServer(context)) {
            teacherCenterPlatformMarket.setIsShowNotificationString(true, "优惠券");
        } else {
            teacherCenterPlatformMarket.setIsShowNotificationString(true, "优惠券", R.drawable.red_point_10);
        }
        teacherCenterSetting.setIsShowNotificationNum(false);

        // All five rows, including the platform-market row that the helper call above leaves out,
        // send taps to onClick.
        teacherCenterCourse.setOnClickListener(this);
        teacherCenterSummary.setOnClickListener(this);
        teacherCenterNetTest.setOnClickListener(this);
        teacherCenterPlatformMarket.setOnClickListener(this);
        teacherCenterSetting.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        mManagerData = (LiveTeacherCenterResponse) data;

        teacherCenterSummary.setIsShowNotificationNum(false);
        // The dot shows only when the param is a Boolean false: Boolean.FALSE gives !false, so the
        // dot shows; Boolean.TRUE hides it; null or any other type falls through to false.
        teacherCenterSummary.setIsShowNotificationDot(getParam(KEY_IS_TEACHER_DATA_COMPLETE) != null
                && getParam(KEY_IS_TEACHER_DATA_COMPLETE) instanceof Boolean ? !(Boolean) getParam(KEY_IS_TEACHER_DATA_COMPLETE) : false);
        // The number badge shows only for a positive count, but the count is still written to the
        // badge view when it is zero.
        teacherCenterCourse.setIsShowNotificationNum(mManagerData.getCourseManageCount() > 0);
        teacherCenterCourse.getNotificationNumView().setNumber(mManagerData.getCourseManageCount());

        // The default true shows the PC-posting hint until the settings row is tapped, which
        // stores false under the same key.
        boolean isNotification = PrefUtils.getFromPrefs(AppHolder.getApplication(), "settingPcPost",
                true);
        if (isNotification) {
            teacherCenterSetting.setIsShowNotificationString(true, "电脑端发帖");
            teacherCenterSetting.setIsShowNotificationDot(true);
        }
    }

    private void setBackgroundColor(SettingItemView... settingItemViews) {
        for (SettingItemView view : settingItemViews) {
            view.getNotificationNumView().setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        }
    }

    private void setTextColor(SettingItemView... settingItemViews) {
        for (SettingItemView view : settingItemViews) {
            view.getNotificationNumView().setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        }
    }

    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Matches the tapped view by identity against the row fields. The settings and platform
     * branches also clear their own badges.
     */
    @Override
    public void onClick(View view) {
        if (view == teacherCenterCourse) {
            context.startActivity(IntentUtils.redirectToCourseItemManageActivity(context));
        } else if (view == teacherCenterSummary) {
            FRouter.build("/live/teacher_profile_edit").navigation();
        } else if (view == teacherCenterNetTest) {
            // The analytics event is sent before leaving for the speed-test web page.
            analyze();
            context.startActivity(IntentUtils.redirectToHtml5(ResStringUtil.getH5WebTest(), context));
        } else if (view == teacherCenterSetting) {
            // Storing false first makes later bindData calls skip the hint. The badge views are
            // also cleared here, so the change shows without waiting for a rebind.
            PrefUtils.saveToPrefs("settingPcPost", false);
            teacherCenterSetting.setIsShowNotificationDot(false);
            teacherCenterSetting.setIsShowNotificationString(false, "");
            FRouter.navigation("/app/setting");
        } else if (view == teacherCenterPlatformMarket) {
            // Single-button dialog, since cancel is hidden below. Only confirm records the click
            // and drops the red-point drawable.
            CustomAlertDialog customAlertDialog = DialogUtil.createAlertDialog(context, R.drawable.bg_pc_guide_dialog, "请用电脑登陆讲师后台使用", "pc.example", "", "我知道了", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();

                    // Persisted so that the constructor's check picks the variant without the red
                    // point the next time the row is built.
                    PrefUtils.updateIsClickedPlatformServer(context, true);
                    teacherCenterPlatformMarket.clearTvNotificationTextDrawable();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {

                }
            }, null);
            customAlertDialog.setShowCancelBtn(false);
            customAlertDialog.show();

        }
    }

    /**
     * Joins the category names with "&" and reports them with the teacher's nickname. For
     * categories A and B the value is "A&B", and for one it is just "A". When ListUtils.isNotEmpty
     * rejects the list, the value stays "". The nickname chain needs the summary and user outline
     * to be present.
     */
    private void analyze() {
        List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList = mManagerData.getTeacherVerifyMiniResponseList();
        String instrument = "";
        if (ListUtils.isNotEmpty(teacherVerifyMiniResponseList)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < teacherVerifyMiniResponseList.size(); i++) {
                if (i > 0) {
                    stringBuffer.append("&");
                }
                stringBuffer.append(teacherVerifyMiniResponseList.get(i).getCourseCategoryName());
            }
            instrument = stringBuffer.toString();
        }
        AnalyzeUtil.sendEvent(context, EventDesc.e_live_internet_speed_test,
                "NICK_NAME", mManagerData.getCourseItemTeacherSummaryResponse().getUserOutlineResponse().getUserNick(),
                "INSTRUMENT_CATEGORY", instrument);
    }
}
