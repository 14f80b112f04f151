/*
 * A lazily created singleton that holds the customer-service SDK manager and forwards calls to it.
 * Either init overload replaces the manager with a new QMCustomerSDKManager and initialises it.
 * Every other method does nothing until init has run, because each one checks for a null manager.
 */
package com.beltetor.solo.plugin.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.beltetor.solo.plugin.customer.base.ICustomerSDKManager;
import com.beltetor.solo.plugin.customer.listener.CustomerInitListener;
import com.beltetor.solo.plugin.customer.listener.CustomerUnReadMsgListener;
import com.beltetor.solo.plugin.customer.qm.QMCustomerSDKManager;

/**
 * Description:在线客服Helper类
 */

public class CustomerHelper {


    private static CustomerHelper sCustomerHelper;
    private ICustomerSDKManager mSDKManager;

    private CustomerHelper() {

    }

    public static CustomerHelper getInstance() {
        if (sCustomerHelper == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from each creating an instance.
            synchronized (CustomerHelper.class) {
                if (sCustomerHelper == null)
                    sCustomerHelper = new CustomerHelper();
            }
        }
        return sCustomerHelper;
    }


    /**
     * Each call builds a fresh manager, replacing whichever one an earlier init set.
     */
    public void init(Application application, Object object, CustomerInitListener listener) {
        mSDKManager = new QMCustomerSDKManager();
        mSDKManager.init(application, object, listener);
    }


    public void init(Activity activity, Object object, CustomerInitListener listener) {
        mSDKManager = new QMCustomerSDKManager();
        mSDKManager.init(activity, object, listener);
    }

    public void updateUserInfo(String userId, String userName, String userIcon) {
        if (mSDKManager != null) {
            mSDKManager.updateUserInfo(userId, userName, userIcon);
        }
    }

    /**
     * Package-private; CustomerMiddlePageActivity calls it once storage permission is held.
     */
    void toCustomerPage(Activity activity) {
        if (mSDKManager != null) {
            mSDKManager.toCustomerPage(activity);
        }

    }

    public void getUnReadMsgCount(Context context, final CustomerUnReadMsgListener listener) {
        if (mSDKManager != null) {
            mSDKManager.getUnReadMsgCount(context, listener);
        }
    }

    public void destroySDK() {
        if (mSDKManager != null) {
            mSDKManager.destroy();
        }
    }


}
