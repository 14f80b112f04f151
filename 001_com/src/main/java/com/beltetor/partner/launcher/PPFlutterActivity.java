/*
 * Main Flutter container activity opened at the tab bar route, hosting the Flutter page
 * pp/app/main with a starting tab index taken from the intent. On creation it locks portrait,
 * reads the login flag, runs a silent upgrade check and handles the start intent. It also reports
 * device info and sets up the customer service helper with the current user's details. Each resume
 * may open a one-time new-user guide for teachers or students, and closing takes a quick double
 * back press.
 */
package com.beltetor.partner.launcher;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.flt_plugin_router.FPFlutterActivity;
import com.garrotra.whiteboardlib.utils.MLog;
import com.beltetor.partner.ApkUpgradeHelper;
import com.beltetor.partner.PartnerValue;
import com.beltetor.partner.R;
import com.beltetor.partner.UtilsStart;
import com.beltetor.partner.browser.PartnerWebActivity;
import com.beltetor.partner.flutter.GeneratedPluginRegistrant;
import com.beltetor.partner.guide.ProtocolH5Activity;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.utils.report.DeviceInfoReportUtil;
import com.beltetor.solo.plugin.customer.CustomerHelper;
import com.beltetor.solo.plugin.customer.base.CommonResult;
import com.beltetor.solo.plugin.customer.listener.CustomerInitListener;
import com.beltetor.solo.plugin.customer.qm.QMInitParams;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmField;

@Route(path = "/app/tabbar_flutter")
public class PPFlutterActivity extends FPFlutterActivity {

    @Autowired
    @JvmField
    Boolean isFromLogin = false;

    public final static String IS_SHOW_GUIDE = "is_show_guide_";
    public final static String IS_FROM_LOGIN = "isFromLogin";


    private long lastBackPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the orientation applies before the base class builds its
        // view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // the route's extra, which nothing injects here (as MainActivity reads it)
        isFromLogin = getIntent().getBooleanExtra(IS_FROM_LOGIN, false);

        ApkUpgradeHelper.checkUpdateSilence(this);
        // Start intents are checked here and again in onNewIntent, which covers both a fresh
        // launch and reuse of a running instance.
        UtilsStart.checkStartIntent(this, getIntent());

        int patchVersionCode = 0;
        MLog.d("TAG_PATCH_VERSION", "当前补丁版本:" + patchVersionCode);

        DeviceInfoReportUtil.INSTANCE.reportDeviceInfo(PPFlutterActivity.this);

        initThirdCustomer();
    }

    @Override
    public String getContainerName() {
        return "pp/app/main";
    }

    @Override
    public Map getContainerParams() {
        // Tab index for the Flutter page, defaulting to 0 when the intent carries none.
        int selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("selectedIndex", selectedIndex);
        return params;
    }

    @Override
    public void onRegisterPlugins(PluginRegistry registry) {
        GeneratedPluginRegistrant.registerWith(registry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the preference flag inside showUserGuide limits the guide to
        // once per user.
        showUserGuide();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms close the activity. For example, a press at 10000 ms after
        // the last one at 9000 finishes it. A press at 12000 ms after 9000 only shows the toast
        // and restarts the window.
        if ((currentTime - lastBackPressedTime) > 2000) {
            ToastUtil.showNormalToast(PPFlutterActivity.this, "再按一次退出程序");
            lastBackPressedTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UtilsStart.checkStartIntent(this, intent);
    }


    /**
     * 展示老师/学生 new user guide
     */
    private void showUserGuide() {
        // The guide is shown only after a login, and only when the per-user key has not been set
        // yet; e.g. the key is_show_guide_42 for user 42.
        if (isFromLogin && !PrefUtils.getBoolean(IS_SHOW_GUIDE + AccountManagerPartner.getInstance().getUserId(), false)) {
            if (AccountManagerPartner.getInstance().isStudent()) {

                if (AccountManagerPartner.getInstance().getUserProfile().isNeedShowStudentGuide()) {
                    showStudentGuide();
                }

            } else {
                showTeacherGuide();
            }

            // Marked as shown even when a student needed no guide, so this user never gets the
            // check again.
            PrefUtils.setBoolean(IS_SHOW_GUIDE + AccountManagerPartner.getInstance().getUserId(), true);
        }
    }

    private void showTeacherGuide() {
        ProtocolH5Activity.startProtocolH5(EnvironmentUtils.getHttpServerUrl() + getResources().getString(R.string.protocol_url_teacher));
    }

    private void showStudentGuide() {
        // Adult-channel students are routed to an in-app URI. Other students get a web page whose
        // path depends on the selected quiz type, 1 or 2, with the user id appended as a query
        // parameter.
        if (PartnerValue.ChannelType.INSTANCE.isAdult(AccountManagerPartner.getInstance().getUserProfile().getSelectedChannelId())) {
            String adultGuideUrl = "ttpl://sl/member/evaluation_guide?categoryId=6";
            FRouter.build(Uri.parse(adultGuideUrl)).navigation();
        } else {
            String url = "";
            if (AccountManagerPartner.getInstance().getUserProfile().getSelectedQuizType() == 1) {
                url = EnvironmentUtils.getHttpServerUrl() + "/app/newInquisition/bootPractice?userId=" + AccountManagerPartner.getInstance().getUserId();
            } else if (AccountManagerPartner.getInstance().getUserProfile().getSelectedQuizType() == 2) {
                url = EnvironmentUtils.getHttpServerUrl() + "/app/newInquisition/bootPiano?userId=" + AccountManagerPartner.getInstance().getUserId();
            }
            PartnerWebActivity.Companion.createPWebView(url, true);
        }
    }


    private void initThirdCustomer() {
        QMInitParams params = new QMInitParams();
        params.accessId = "YOUR_QM_ACCESS_ID";
        params.userId = Long.toString(AccountManagerPartner.getInstance().getUserId());
        // The display name joins the real name and the mobile phone with an underscore.
        params.userName = AccountManagerPartner.getInstance().getUserProfile().getUserInfo().getRealName() + "_" +
                AccountManagerPartner.getInstance().getUserProfile().getUserInfo().getMobilePhone();
        params.userIcon = AccountManagerPartner.getInstance().getUserProfile().getUserInfo().getIconPath();
        CustomerHelper.getInstance().init(PPFlutterActivity.this, params, new CustomerInitListener() {
            @Override
            public void initCallback(CommonResult result) {
            }
        });
    }

}
