/*
 * Sends events and page views to the Umeng SDK on behalf of AnalyzeUtil. init configures the SDK
 * and turns off automatic activity duration tracking. Page timing therefore depends on
 * sendPagePath being called with isVisibleToUser true on entry and false on exit for the same
 * name. The login, logout and lifecycle hooks are empty.
 */
package com.beltetor.library.analyze;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.beltetor.library.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import org.json.JSONObject;

public class UmengAnalyzer extends AbstractAnalyzer {

    public UmengAnalyzer(){
    }

    public void init(Application application, String appKey,boolean isDebugEnable){
        // The channel comes from DeviceUtils; the last argument, the push secret, is passed as
        // null.
        UMConfigure.init(application, appKey, DeviceUtils.getChannelInfoForUmeng(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(isDebugEnable);
        // 关闭 Activity 自动统计，页面由 sendPagePath 手动统计
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    protected void sendEvent(Context context,Event event, Object... listKeyValue) {
        if(context == null || context.getApplicationContext() == null){
            //正常是不可能为空的
            return ;
        }
        if(listKeyValue != null && listKeyValue.length != 0){
            if(listKeyValue.length % 2 == 1){
                throw new RuntimeException("paramKeyAndValue size error!!!");
            }
            HashMap<String, String> params = new HashMap<>();
            if (listKeyValue.length == 2) {
                params.put(String.valueOf(listKeyValue[0]), String.valueOf(listKeyValue[1]));
            } else {
                int size = listKeyValue.length/2;
                for (int i = 0; i < size; i++) {
                    if (i * 2 + 1 >= listKeyValue.length) {
                        break;
                    }
                    params.put(String.valueOf(listKeyValue[i * 2]), String.valueOf(listKeyValue[i * 2 + 1]));
                }
            }
            MobclickAgent.onEvent(context.getApplicationContext(),event.getKey(),params);
        }else {
            MobclickAgent.onEvent(context.getApplicationContext(),event.getKey());
        }
    }

    @Override
    protected void updateUserInfo(Context context, String accountId, JSONObject user) {
        //暂时不用
    }

    @Override
    protected void userLogin(Context context, String accountId, JSONObject user) {
        //暂时不用
    }

    @Override
    protected void userLogout(Context context) {
        //暂时不用
    }

    @Override
    protected void sendPagePath(String pageFirstName, Context context, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(pageFirstName); // 手动统计页面
            if (context != null){
                MobclickAgent.onResume(context);
            }

        } else {
            MobclickAgent.onPageEnd(pageFirstName);
            if (context != null){
                MobclickAgent.onPause(context);
            }

        }
        Log.e("页面访问路径:", (isVisibleToUser ? "----进入----" : "----离开----") + pageFirstName);
    }

    @Override
    protected void onActivityOrFragmentResume(Context context) {
    }

    @Override
    protected void onActivityOrFragmentStop(Context context) {

    }
}
