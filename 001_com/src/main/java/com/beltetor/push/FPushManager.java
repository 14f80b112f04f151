/*
 * Singleton that selects and starts one push channel per device: Xiaomi push on Xiaomi devices,
 * Getui everywhere else. init must run first, since it stores the Context and IPushConfig that
 * every later call reads. It binds the current user id as the push alias and forwards success to
 * the config. Xiaomi registration results come back through MiPushMessageReceiver, which calls
 * registerMiPush again on failure.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Description : 推送设置管理类，封装了小米，个推
 */
public class FPushManager {

    public static final int XIAOMI = 0;
    public static final int GETUI = 1;

    private Context mContext;
    private IPushConfig pushConfig;

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe without locks.
     */
    private static final class LazyHolder {
        public static final FPushManager INSTANCE = new FPushManager();
    }

    public static final FPushManager getInstance() {
        return FPushManager.LazyHolder.INSTANCE;
    }

    private FPushManager() {
    }

    /**
     * Sets the config before registering, because registerMiPush reads it. Any exception,
     * including one from a null config on the Xiaomi path, is logged and swallowed, so a failed
     * init leaves push unregistered.
     */
    public void init(Context context, IPushConfig config) {
        try {
            pushConfig = config;

            MLog.d(MLog.TAG_PUSH, "FPushManager->init ");
            this.mContext = context;
            if (useXiaoMi()) {
                registerMiPush();
            } else {
                registerGetuiPush();
            }
            // On the Getui path the alias is bound twice: once inside registerGetuiPush and once
            // here.
            setPushAlias();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(MLog.TAG_PUSH, "FPushManager->initLibrary 初始化推送失败");
        }

    }

    public IPushConfig getPushConfig() {
        return pushConfig;
    }

    private boolean useXiaoMi() {
        return DeviceUtils.isXiaoMi();
    }

    /**
     * 注册个推推送
     */
    private void registerGetuiPush() {
        MLog.d(MLog.TAG_PUSH, "FPushManager->registerGetuiPush ");
        //注册推送服务，注册成功回调GetuiIntentService中onReceiveClientId方法
        PushManager.getInstance().initialize(mContext, GetuiFingerPushService.class);
        //注册SDK事件分发Service，必须
        PushManager.getInstance().registerPushIntentService(mContext, GetuiIntentService.class);
        MLog.d(MLog.TAG_PUSH, "FPushManager->registerGetuiPush 初始化");
        // Getui success is reported only when the SDK says push is on right after initialize;
        // otherwise nothing is reported to the config.
        boolean isPushTurnedOnByDefaultSDK = PushManager.getInstance().isPushTurnedOn(mContext);
        if (isPushTurnedOnByDefaultSDK) {
            MLog.d(MLog.TAG_PUSH, "FPushManager->registerGetuiPush 初始化成功");
            onPushInitSuccess(GETUI);
        } else {
            MLog.d(MLog.TAG_PUSH, "FPushManager->registerGetuiPush 初始化失败");
        }

        setPushAlias();
    }

    /**
     * 注册小米推送
     */
    public void registerMiPush() {
        MLog.d(MLog.TAG_PUSH, "FPushManager->registerMiPush ");
        //关闭个推推送
        PushManager.getInstance().turnOffPush(mContext);

        String miPushAppId = pushConfig.getXiaomiPushAppId();
        String miPushAppKey = pushConfig.getXiaomiPushAppSecrete();
        MiPushClient.registerPush(mContext, miPushAppId, miPushAppKey);
        MiPushClient.enablePush(mContext);
    }

    /**
     * Uses the user id in decimal as the alias, so user 12345 binds "12345". Returns false without
     * calling any SDK when the id is 0 or init has not set a Context. On Xiaomi, true only means
     * the request was sent; the outcome arrives in MiPushMessageReceiver.
     */
    public boolean setPushAlias() {
        boolean setPushAliasSuccess = false;
        long userId = getPushAccountId();
        if (userId != 0 && mContext != null) {
            if (useXiaoMi()) {
                MLog.d(MLog.TAG_PUSH, "FPushManager->setPushAlias xiaomi " + userId);
                MiPushClient.setAlias(mContext, String.valueOf(userId), null);
                setPushAliasSuccess = true;
            } else {
                MLog.d(MLog.TAG_PUSH, "FPushManager->setPushAlias getui " + userId);
                setPushAliasSuccess = PushManager.getInstance().bindAlias(mContext, String.valueOf(userId));
            }
        } else {
            MLog.e(MLog.TAG_PUSH, "FPushManager->setPushAlias 会失败，因为有空值" + ",userid=" + userId);
        }
        MLog.d(MLog.TAG_PUSH, "FPushManager->setPushAlias 是否成功：" + setPushAliasSuccess);
        return setPushAliasSuccess;
    }

    /**
     * The caller supplies the id, since the config may already report another user. There is no
     * Context check here, so init must have run.
     */
    public void unsetAlias(long userId) {
        if (useXiaoMi()) {
            MiPushClient.unsetAlias(mContext, String.valueOf(userId), null);
        } else {
            PushManager.getInstance().unBindAlias(mContext, String.valueOf(userId) , true);
        }
    }

    /**
     * Returns 0 when there is no config, which setPushAlias treats as "no user".
     */
    public long getPushAccountId() {
        return pushConfig != null ? pushConfig.getUserId() : 0;
    }

    /**
     * Does nothing when init has not stored a config. Receives XIAOMI or GETUI.
     */
    public void onPushInitSuccess(int pushServiceType) {
        if (pushConfig != null) {
            pushConfig.onPushInitSuccess(pushServiceType);
        }
    }

}
