package com.beltetor.partner.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.partner.ApkUpgradeHelper;
import com.beltetor.partner.R;
import com.beltetor.partner.UtilsStart;
import com.beltetor.partner.guide.NoScrollViewPager;
import com.beltetor.partner.guide.ProtocolH5Activity;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.view.BottomTabView;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 主Activity（老师端原生首页），包含排课情况、课后点评、我的三个页签；学生端的首页是 PPFlutterActivity。
 */
@Route(path = "/app/tabbar")
public class MainActivity extends TuoActivity {

    /**
     * Intent extra key read in onCreate; a missing extra means false.
     */
    public static final String IS_FROM_LOGIN = "isFromLogin";
    /**
     * Preference key prefix (plus user id) marking that the guide page has already been shown.
     */
    public static final String IS_SHOW_GUIDE = "is_show_guide_";

    @Autowired
    protected boolean isFromLogin;

    private NoScrollViewPager mViewPager;
    private BottomTabView mBottomTab;
    private MainFragmentAdapter mAdapter;

    /**
     * Order matters: the pager needs its adapter before the tab bar starts switching pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_activity_main);
        // Read straight from the intent, so the flag holds even if route injection has not run.
        isFromLogin = getIntent().getBooleanExtra(IS_FROM_LOGIN, false);

        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_main);
        mViewPager.setScrollble(false);
        mAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        // With 3 pages, a limit of 3 keeps every tab's fragment alive once created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(MainFragmentAdapter.TAB_STUDY, false);

        mBottomTab = (BottomTabView) findViewById(R.id.btv_main);
        mBottomTab.setOnTabClickListener(new BottomTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int pos) {
                mViewPager.setCurrentItem(pos, false);
            }
        });

        ApkUpgradeHelper.checkUpdateSilence(this);

        //老师第一次登录显示协议
        if (isFromLogin && AccountManagerPartner.getInstance().isTeacher()
                && !PrefUtils.getBoolean(IS_SHOW_GUIDE + AccountManagerPartner.getInstance().getUserId(), false)) {
            // The flag is written right after launching the page, so it opens at most once.
            ProtocolH5Activity.startProtocolH5(EnvironmentUtils.getHttpServerUrl() + getResources().getString(R.string.protocol_url_teacher));
            PrefUtils.setBoolean(IS_SHOW_GUIDE + AccountManagerPartner.getInstance().getUserId(), true);
        }
        // Start intent is handled here for a fresh launch and in onNewIntent for later ones.
        UtilsStart.checkStartIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UtilsStart.checkStartIntent(this, intent);
    }

    /**
     * Time of the last press that showed the toast. Starting at 0 means the first press always
     * shows it.
     */
    private long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit; otherwise the toast shows again.
        if (currentTime - lastBackPressedTime > 2000) {
            ToastUtil.showNormalToast(this, "再按一次退出程序");
            lastBackPressedTime = currentTime;
        } else {
            finish();
        }
    }
}
