/*
 * Defines the contract a customer-service chat backend fulfils: it initialises with
 * backend-specific params, opens the chat page, fetches unread counts asynchronously, updates the
 * user shown in chat, and shuts down.
 */
package com.beltetor.solo.plugin.customer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.beltetor.solo.plugin.customer.listener.CustomerInitListener;
import com.beltetor.solo.plugin.customer.listener.CustomerUnReadMsgListener;


public interface ICustomerSDKManager {
    void init(Application mContext, Object params, CustomerInitListener listener);

    void init(Activity mContext, Object params, CustomerInitListener listener);

    void toCustomerPage(Activity mContext);

    /**
     * The count is delivered through the listener rather than returned, so callers must handle the
     * result in the callback.
     */
    void getUnReadMsgCount(Context mContext, CustomerUnReadMsgListener listener);

    void updateUserInfo(String userId, String userName, String userIcon);

    void destroy();
}
