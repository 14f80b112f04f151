package com.beltetor.solo.plugin.partner.hostimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.host.hostInterface.IPush;
import com.beltetor.solo.plugin.partner.push.PushBean;
import com.beltetor.solo.push.PushMessage;
import com.beltetor.solo.router.Router;

import java.util.Map;

public class PushImpl implements IPush {

    @Override
    public void onPushInitSuccess(int pushPlatform) {
        Logger.log("TAG_PUSH", "PushPartnerImpl->onPushInitSuccess ");
    }

    @Override
    public PushMessage assemblePushMessage(String messageBody) {
        Logger.log("TAG_PUSH", "PushPartnerImpl->assemblePushMessage messageBody = " + messageBody);

        // This reads the whole raw body as a PushBean. The raw body itself is also kept in the
        // PushMessage.
        PushBean pushBean = JSONObject.parseObject(messageBody, PushBean.class);
        PushMessage pushMessage = new PushMessage(pushBean.getTitle(), pushBean.getContent(), messageBody);
        return pushMessage;
    }

    @Override
    public Intent handlePushNotificationClick(Context context, String messageBody) {
        Logger.log("TAG_PUSH", "PushPartnerImpl->handlePushNotificationClick ");
        PushBean pushBean = JSONObject.parseObject(messageBody, PushBean.class);

        openTargetUrl(pushBean);
        // Null, because openTargetUrl has already started the navigation.
        return null;
    }

    private void openTargetUrl(PushBean pushBean) {
        Map<String, String> params = pushBean.getParams();
        // When either params or its "target" is missing, the flags clear the task and start the
        // splash screen fresh.
        if (params == null || params.get("target") == null) {
            Router.buildByPath("/app/splash_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        } else {
            String target = params.get("target");
            StringBuilder uriBuilder = new StringBuilder(String.format("solo://%s", target));

            // isFirst makes the first extra parameter start with "?" and the rest with "&". Their
            // order follows the map's iteration order.
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equals("target")) {
                    continue;
                }
                if (isFirst) {
                    uriBuilder.append("?");
                    isFirst= false;
                } else {
                    uriBuilder.append("&");
                }
                // Keys and values are URL-encoded, so a value holding "&", "=" or "#" stays whole.
                uriBuilder.append(String.format("%s=%s", Uri.encode(entry.getKey()), Uri.encode(entry.getValue())));

            }

            Logger.log("TAG_PUSH", "PushPartnerImpl->push url is : "+uriBuilder.toString());
            Router.buildByUri(Uri.parse(uriBuilder.toString())).navigation();
        }

    }
}
