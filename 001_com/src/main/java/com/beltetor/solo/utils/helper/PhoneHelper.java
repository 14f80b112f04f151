package com.beltetor.solo.utils.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 调起系统的短信、电话等
 */
public class PhoneHelper {

    private final Context context;

    public PhoneHelper(Context context) {
        this.context = context;
    }

    /**
     * 打开系统短信界面, 填好收件人和内容, 由用户确认发送
     */
    public void sendSms(String phoneNumber, String content) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
