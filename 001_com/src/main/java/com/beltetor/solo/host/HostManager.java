package com.beltetor.solo.host;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.host.base.init.HostBootstrap;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.push.PushMessage;
import com.beltetor.solo.utils.IntentUtils;

/**
 * 宿主层的公共处理: 组装推送消息, 环境切换后的收尾
 */
public class HostManager {

    private static final class LazyHolder {
        private static final HostManager INSTANCE = new HostManager();
    }

    public static HostManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private HostManager() {
    }

    /**
     * 推送透传的内容交给产品插件的推送实现组装成通知栏消息
     */
    public PushMessage assemblePushMessage(String data) {
        return HostBootstrap.getProductHost().getPush().assemblePushMessage(data);
    }

    /**
     * 开发环境切换后注销登录, 清除本地数据并回到登录页
     */
    public void onEnvironmentSwitched(Activity activity) {
        NewCommonServerManager.logoutClearData();
        Intent intent = IntentUtils.redirectToWelcomePage(activity);
        activity.startActivity(intent);
        activity.finish();
    }
}
