/*
 * Splash screen of the partner plugin. It inflates its layout, waits half a second, then opens
 * either the main screen or mobile login depending on the user session, and finishes its activity.
 * While that delay runs, it loads the plugin skin, preferring an APK in the plugin directory on
 * storage over the one bundled as an asset.
 */
package com.beltetor.solo.plugin.partner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.limpoxe.fairy.core.i;
import com.beltetor.library.utils.FileUtil;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.skin.AppInitializer;
import com.beltetor.solo.plugin.PluginPaths;
import com.beltetor.solo.plugin.partner.util.CrashHandlerUtil;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.login.ActivityMobileLogin;
import com.beltetor.solo.view.base.TuoFragment;

public class SplashFragment extends TuoFragment {
    private View containerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The crash handler is attached first, before any inflation, so failures from the rest of
        // this setup are covered.
        CrashHandlerUtil.attachFairyCrashHandler();

        Logger.debug("TAG_SPLASH", "SplashFragment->onCreateView");
        // The layout is inflated with no parent, so layout parameters from its root element are
        // not applied until the container attaches it.
        containerView = LayoutInflater.from(i.a(SplashFragment.class)).inflate(R.layout.fragment_partner_splash, null);
        return containerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.debug("TAG_SPLASH", "SplashFragment->onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        //延迟后根据登录状态跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The session is checked when the delayed task runs, 500 ms later, not when the
                // view is created.
                if (UserSession.getInstance().isLoggedIn()) {
                    // If the fragment is detached by now, the logged-in branch returns early and
                    // skips the finish below.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // Extras from the launching intent are passed on to MainActivity, so launch
                    // parameters survive the splash.
                    intent.putExtras(getActivity().getIntent());
                    startActivity(intent);
                } else {
                    // The login branch does not need the activity, so it runs even when the
                    // fragment is already detached.
                    ActivityMobileLogin.startActivityMobileLogin();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 500);
        String partnerInAssert = "partner-release.apk";
        String partnerInSdCard = PluginPaths.pluginDir + partnerInAssert;
        // The skin load below runs right away, before the delayed navigation. A copy in the plugin
        // directory takes priority; otherwise only the bare asset name is passed on.
        if (FileUtil.exists(partnerInSdCard)) {
            Logger.debug("TAG_SKIN", "SplashFragment->onCreate 加载sd卡目录插件皮肤");
            AppInitializer.loadSkin(partnerInSdCard);
        } else {
            Logger.debug("TAG_SKIN", "SplashFragment->onCreate 加载assert资源目录插件皮肤");
            AppInitializer.loadSkin(partnerInAssert);
        }
    }
}
