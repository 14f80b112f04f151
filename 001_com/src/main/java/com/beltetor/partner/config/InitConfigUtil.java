package com.beltetor.partner.config;

import android.app.Activity;

import com.beltetor.library.utils.MLog;
import com.beltetor.solo.host.hostInterface.IEnvironment;
import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * First step of PartnerApplication.onCreate: gives the shared host config this app's server
 * addresses, so every URL built through EnvironmentUtils points at the partner servers.
 */
public class InitConfigUtil {

    public static void init() {
        EnvironmentUtils.setEnvironment(new IEnvironment() {
            @Override
            public void onEnvironmentSwitched(Activity activity) {
                MLog.d("TAG_ENV", "InitConfigUtil->onEnvironmentSwitched " + EnvironmentUtils.getCurrServer());
            }

            @Override
            public String getShenceOnline() {
                return null;
            }

            @Override
            public String getShenceConfigOnline() {
                return null;
            }

            @Override
            public String getShenceDev() {
                return null;
            }

            @Override
            public String getShenceConfigDev() {
                return null;
            }

            @Override
            public String getServerOnline() {
                return "https://online-server.example";
            }

            @Override
            public String getServerStable() {
                return "http://stable-server.example";
            }

            @Override
            public String getServerPreview() {
                return "http://preview-server.example";
            }
        });
    }
}
