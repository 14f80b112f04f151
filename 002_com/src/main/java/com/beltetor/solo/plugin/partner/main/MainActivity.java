/*
 * Hosts the three-tab main screen: a pager that can't be swiped plus a tab bar bound to it, both
 * starting on the first tab. On creation it also starts an upgrade check and sets up a badge on
 * the mine tab. When it is launched from login, it may show a teacher guide popup, or open a
 * protocol page once for a student. Each launching or new intent goes to IntentRouteHandler, and
 * back must be pressed twice within two seconds to finish.
 */
package com.beltetor.solo.plugin.partner.main;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.TabBadgeHelper;
import com.beltetor.solo.plugin.partner.guide.GuidePopup;
import com.beltetor.solo.plugin.partner.guide.ProtocolH5Activity;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.utils.ApkUpgradeHelper;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.IntentRouteHandler;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.tab.TabBar;

/**
 * 主Activity，包含开课管理，测评，我的
 */
@Route(path = "/app/tabbar")
public class MainActivity extends TuoActivity {


    public static final String IS_FROM_LOGIN = "isFromLogin";
    public static final String IS_TEACHER_GUIDE = "isTeacherGuide";
    @Autowired
    protected boolean isFromLogin;

    private TabBar                 mTabBar;
    private NonSwipeableViewPager  mViewpager;
    private MainPagerAdapter mViewPagerApdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read straight from the intent, so the flag holds the extra's value whether or not
        // injection has run; a missing extra gives false.
        isFromLogin = getIntent().getBooleanExtra(IS_FROM_LOGIN, false);
        mViewpager = (NonSwipeableViewPager) findViewById(R.id.viewpager_main);
        mViewPagerApdater = new MainPagerAdapter(mViewpager, getSupportFragmentManager());
        // With only three pages, a limit of 3 keeps every tab's fragment alive once it has been
        // created, so switching tabs doesn't rebuild them.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(mViewPagerApdater);
        mViewpager.setCurrentItem(0);
        mTabBar = (TabBar) findViewById(R.id.tab_main);
        // The tab bar is bound only after the adapter is set, so it sees the pager's pages.
        mTabBar.setViewPager(mViewpager);
        mTabBar.setCurrentItem(0);


        ApkUpgradeHelper.startUpgradeCheck(this);
        TabBadgeHelper.initTabBadge(mTabBar.findViewById(R.id.tab_mine));


        //更新过使用引导
        long trialLeftAmount = 0;
        // trialLeftAmount stays 0 when no profile or ticket info is cached, which makes the
        // teacher update branch below skip.
        UserProfileResponse userProfileResponse = UserSession.getInstance().getUserProfile();
        if (userProfileResponse != null && userProfileResponse.getTicketInfo() != null) {
            trialLeftAmount = userProfileResponse.getTicketInfo().getTrialLeftAmount();
        }
        if (isFromLogin && UserSession.getInstance().isTeacher()) {
            // For a teacher coming from login, an "is_guide" flag with a nonzero trial amount
            // calls showGuide(this, false), and an unset flag calls showGuide(this, true); for
            // example, a set flag with trialLeftAmount 0 shows no popup at all.
            if (PreferenceUtils.getBoolean("is_guide", false) && trialLeftAmount != 0) {//老师更新跳转过来
                GuidePopup.showGuide(this, false);
            } else if (!PreferenceUtils.getBoolean("is_guide", false)) {//老师登录跳转过来
                GuidePopup.showGuide(this, true);
            }
        }

        //第一次学生登录显示协议
        if (isFromLogin && UserSession.getInstance().isStudent() && !PreferenceUtils.getBoolean(IS_TEACHER_GUIDE, false)) {
            ProtocolH5Activity.startProtocolH5(EnvironmentUtils.getBaseUrl() + getResources().getString(R.string.protocol_url_teacher));
            PreferenceUtils.putBoolean(IS_TEACHER_GUIDE, true);
        }
        // Handled last, once the pager, tab bar and popups are set up.
        IntentRouteHandler.handleIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("TAG_START","IndexPageActivity->onNewIntent ");
        // The new intent is passed explicitly, because getIntent() still returns the original
        // intent unless setIntent is called.
        IntentRouteHandler.handleIntent(this, intent);
    }

    /**
     * Time in ms of the last back press that showed the hint; starting at 0 means the first press
     * always shows it.
     */
    long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press at 10,000 ms shows the toast and records that time, a press at 11,500 ms
        // finishes, and a press at 12,500 ms would show the toast again; a gap of exactly 2000 ms
        // finishes, since the test is strictly greater.
        if (currentTime - lastBackPressedTime > 2000) {
            ToastUtils.showToast(this, "再按一次退出程序");
            lastBackPressedTime = currentTime;
        }else{
            finish();
        }
    }
}
