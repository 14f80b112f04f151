/*
 * Initializes the Tencent IM SDK and bridges its events to the library's listeners. init
 * configures and starts the SDK, then registers three adapters: two forward forced-offline,
 * signature-expiry, connect and disconnect events to IMUserStatusListener, and one converts each
 * batch of new messages with LiveIMDataTransfer for IMMsgListener. The adapters are kept in fields
 * so destroyManager can detach the same instances.
 */
package com.beltetor.imlibrary.im.tencentIM;

import android.content.Context;
import android.os.Environment;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.beltetor.imlibrary.im.base.IIMSDKManager;
import com.beltetor.imlibrary.im.dto.IMMsgData;
import com.beltetor.imlibrary.im.listener.IMMsgListener;
import com.beltetor.imlibrary.im.listener.IMUserStatusListener;
import com.beltetor.imlibrary.im.liveIM.LiveIMDataTransfer;
import com.beltetor.imlibrary.log.IMLog;

import java.util.ArrayList;
import java.util.List;

public class TIMSDKManager implements IIMSDKManager {

    private TIMUserConfig mTIMUserConfig;
    private TIMUserStatusListener mTIMUserStatusListener;
    private TIMConnListener mTIMConnListener;
    private TIMMessageListener mTIMMessageListener;

    /**
     * appId must be a decimal integer string: Integer.valueOf throws NumberFormatException on
     * anything else, null included, before the SDK is touched. Logs print at DEBUG and go under
     * TIM_Log on external storage; crash reporting is off.
     */
    @Override
    public void init(Context context, String appId,
                     final IMUserStatusListener userStatusListener,
                     final IMMsgListener receiveMsgListener) {
        //初始化SDK基本配置
        TIMSdkConfig config = new TIMSdkConfig(Integer.valueOf(appId))
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(TIMLogLevel.DEBUG)
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/TIM_Log/");

        //初始化 SDK
        TIMManager.getInstance().init(context, config);
        // Unlike receiveMsgListener, userStatusListener is called unguarded here and so must be
        // non-null whenever these events fire.
        mTIMUserStatusListener = new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //用户被踢下线，状态不再维持
                IMLog.e("onForceOffline 被其他终端踢下线");
                userStatusListener.onKickOut();
            }

            @Override
            public void onUserSigExpired() {
                //用户签名过期了，需要刷新 userSig 重新登录 SDK，或者直接跳转到登录界面重新登录即可。
                IMLog.i("onUserSigExpired 用户签名过期了，需要刷新 userSig 重新登录 SDK");
                userStatusListener.onUserSigExpired();
            }
        };
        mTIMConnListener = new TIMConnListener() {
            @Override
            public void onConnected() {
                IMLog.i("onConnected");
                userStatusListener.onUserConnected();
            }

            @Override
            public void onDisconnected(int code, String desc) {
                IMLog.i("onDisconnected");
                userStatusListener.onUserDisconnected(code, desc);
            }

            // Wi-Fi authentication events are only logged, not forwarded to userStatusListener.
            @Override
            public void onWifiNeedAuth(String s) {
                IMLog.i("onWifiNeedAuth");
            }
        };
        mTIMMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // A null receiveMsgListener makes delivery a no-op; otherwise the whole batch is
                // converted in SDK order into one list and delivered in a single call.
                if (receiveMsgListener != null) {
                    List<IMMsgData> imMsgDatas = new ArrayList<>();
                    for (TIMMessage msg : list) {
                        imMsgDatas.add(LiveIMDataTransfer.timMsgToIMMsg(msg));
                    }
                    receiveMsgListener.onReceiveMsg(imMsgDatas);
                }
                // Returning false does not claim the batch, so the SDK keeps passing it to any
                // other message listeners.
                return false;
            }
        };

        //设置用户&网络监听器
        mTIMUserConfig = new TIMUserConfig()
                .setUserStatusListener(mTIMUserStatusListener)
                .setConnectionListener(mTIMConnListener);
        //添加网络消息监听器
        TIMManager.getInstance().setUserConfig(mTIMUserConfig);
        TIMManager.getInstance().addMessageListener(mTIMMessageListener);
    }

    @Override
    public void destroyManager() {
        // When init has not run the config is null and this step is skipped.
        if (mTIMUserConfig != null) {
            mTIMUserConfig.setUserStatusListener(null).setConnectionListener(null);
        }
        // Unlike these two, mTIMMessageListener is not cleared, since it is passed to
        // removeMessageListener below.
        mTIMUserStatusListener = null;
        mTIMConnListener = null;
        // The status and connection listeners are detached from the user config above, and the
        // message listener is unregistered from the SDK here.
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
    }


}
