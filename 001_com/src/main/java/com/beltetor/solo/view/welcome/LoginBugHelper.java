/*
 * Checks login request data before it is used. The check applies only to provider id 2: the
 * account and the WeChat union id must both be non-empty and must not be the literal text "null".
 * A failed check shows an error toast and returns false. Every other provider passes unchecked.
 */
package com.beltetor.solo.view.welcome;

import android.text.TextUtils;

import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.utils.ToastUtil;

/**
 * @description 处理登录异常的（数据）问题
 */

public class LoginBugHelper {

    public static final boolean isLoginDataRight(CreateUserRequest mLoginRequest) {
        boolean result = true;
        if (2 == mLoginRequest.getProviderId()) { // 微信登录
            String account = mLoginRequest.getAccountNo();
            String unionId = mLoginRequest.getWechatUnionId();
            // The literal string "null" is rejected as well as empty or null values.
            if (TextUtils.isEmpty(account)
                    || TextUtils.isEmpty(unionId)
                    || "null".equals(account)
                    || "null".equals(unionId)) {
                result = false;
                ToastUtil.showErrorToast("微信登录异常，请重试或尝试其他方式登录");
            }
        }
        return result;
    }

    private static final String getCallStack() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stack : stacks) {
            sb.append(stack.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
