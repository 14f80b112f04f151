package com.beltetor.solo.push;

import android.app.Application;

import com.beltetor.library.utils.Logger;
import com.beltetor.push.DeviceUtils;
import com.beltetor.solo.utils.global.SdkUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 向推送服务注册本设备: 小米手机用小米推送, 其他手机用个推;
 * 注册成功后(小米的结果在 MiPushMessageReceiver 里回调)把当前用户绑定为别名
 */
public class PushRegistrar {

    public static final int CHANNEL_XIAOMI = 0;
    public static final int CHANNEL_GETUI = 1;

    private Application application;
    private boolean release;
    private int pushChannel = -1;

    private static final class LazyHolder {
        private static final PushRegistrar INSTANCE = new PushRegistrar();
    }

    public static PushRegistrar getInstance() {
        return LazyHolder.INSTANCE;
    }

    private PushRegistrar() {
    }

    /**
     * @param release 是否使用正式环境的推送 key
     */
    public void register(Application application, boolean release) {
        this.application = application;
        this.release = release;
        try {
            if (DeviceUtils.isXiaoMi()) {
                registerMiPush();
            } else {
                registerGetui();
            }
        } catch (Exception e) {
            Logger.debug("TAG_PUSH", "PushRegistrar->register 初始化推送失败 " + e);
        }
    }

    /**
     * 小米推送注册失败时重新注册
     */
    public void retryRegister() {
        if (application != null) {
            register(application, release);
        }
    }

    /**
     * 记录注册成功的推送通道, 并绑定当前用户
     */
    public void setPushChannel(int pushChannel) {
        this.pushChannel = pushChannel;
        Logger.debug("TAG_PUSH", "PushRegistrar->setPushChannel " + pushChannel);
        bindAlias();
    }

    private void registerMiPush() {
        PushManager.getInstance().turnOffPush(application);
        String[] keys = readMiPushKeys();
        MiPushClient.registerPush(application, keys[0], keys[1]);
        MiPushClient.enablePush(application);
    }

    private void registerGetui() {
        // 应用没有单独的个推服务类, 由 GetuiFingerIntentService 接收个推的消息
        PushManager.getInstance().initialize(application, GetuiFingerIntentService.class);
        PushManager.getInstance().registerPushIntentService(application, GetuiFingerIntentService.class);
        if (PushManager.getInstance().isPushTurnedOn(application)) {
            setPushChannel(CHANNEL_GETUI);
        }
    }

    private void bindAlias() {
        long userId = AccountManager.getInstance().getUserId();
        if (userId == 0 || application == null) {
            return;
        }
        if (pushChannel == CHANNEL_XIAOMI) {
            MiPushClient.setAlias(application, String.valueOf(userId), null);
        } else if (pushChannel == CHANNEL_GETUI) {
            PushManager.getInstance().bindAlias(application, String.valueOf(userId));
        }
    }

    /**
     * 小米推送的 key 由 SdkUtil 的本地库提供; 本地库不可用时为 null
     */
    private String[] readMiPushKeys() {
        try {
            SdkUtil sdkUtil = new SdkUtil();
            return new String[]{sdkUtil.getMiPushAppId(release), sdkUtil.getMiPushAppKey(release)};
        } catch (Throwable e) {
            Logger.debug("TAG_PUSH", "PushRegistrar->readMiPushKeys " + e);
            return new String[]{null, null};
        }
    }
}
