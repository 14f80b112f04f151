package com.beltetor.solo.host;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.Logger;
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
     * 推送透传的内容是 json, 取出标题和描述; 不是 json 时整段作为描述
     */
    public PushMessage assemblePushMessage(String data) {
        String title = null;
        String description = data;
        try {
            JSONObject json = JSON.parseObject(data);
            if (json != null) {
                title = json.getString("title");
                description = json.getString("description");
                if (TextUtils.isEmpty(description)) {
                    description = json.getString("content");
                }
            }
        } catch (Exception e) {
            Logger.debug("TAG_PUSH", "HostManager->assemblePushMessage 非json内容 " + data);
        }
        return new PushMessage(title, description, data);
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
