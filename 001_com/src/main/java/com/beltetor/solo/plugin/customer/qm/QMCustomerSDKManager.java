/*
 * Backs the customer-service contract with a chat SDK driven through KfStartHelper and
 * IMChatManager. The Activity init stores the QMInitParams and creates a helper. updateUserInfo
 * edits those stored params in place, and toCustomerPage reads them to start the chat, so init
 * must succeed first for either to have any effect. Unread counts and shutdown go straight to the
 * IMChatManager singleton and never consult the stored params.
 */
package com.beltetor.solo.plugin.customer.qm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.utils.MoorUtils;
import com.beltetor.solo.plugin.customer.base.CommonResult;
import com.beltetor.solo.plugin.customer.base.ICustomerSDKManager;
import com.beltetor.solo.plugin.customer.listener.CustomerInitListener;
import com.beltetor.solo.plugin.customer.listener.CustomerUnReadMsgListener;

public class QMCustomerSDKManager implements ICustomerSDKManager {

    private KfStartHelper mHelper;
    /**
     * This is set only by a successful Activity init and stays null until then, which makes
     * updateUserInfo and toCustomerPage no-ops.
     */
    private QMInitParams mQMInitParams;

    @Override
    public void init(Application mContext, Object params, CustomerInitListener listener) {

    }

    @Override
    public void init(Activity mContext, Object params, CustomerInitListener listener) {
        CommonResult result = new CommonResult();
        // Any other params type, including null, fails the init. The listener is invoked in both
        // branches, so a null listener throws here.
        if(params instanceof QMInitParams){
            mQMInitParams = (QMInitParams) params;
            mHelper = new KfStartHelper(mContext);
            result.isSuccess = true;
            listener.initCallback(result);
        }else{
            result.isSuccess = false;
            result.msg = "SDK初始化参数类型错误";
            listener.initCallback(result);
        }
    }

    @Override
    public void updateUserInfo(String userId, String userName, String userIcon) {
        if(mQMInitParams != null){
            mQMInitParams.userName = userName;
            mQMInitParams.userId = userId;
            mQMInitParams.userIcon = userIcon;
        }
    }

    /**
     * The chat is started from the stored params, so this does nothing before a successful
     * Activity init; a fresh helper is bound to this Activity on each call.
     */
    @Override
    public void toCustomerPage(Activity mContext) {
        if(mQMInitParams != null){
            mHelper = new KfStartHelper(mContext);
            mHelper.initSdkChat(mQMInitParams.accessId, mQMInitParams.userName, mQMInitParams.userId, mQMInitParams.userIcon, true);
        }
    }

    @Override
    public void getUnReadMsgCount(Context mContext, final CustomerUnReadMsgListener listener) {
        // The service is queried only when the SDK reports it is ready for unread checks.
        // Otherwise the listener at once gets a failed result with data left unset.
        if(MoorUtils.isInitForUnread(mContext)){
            IMChatManager.getInstance().getMsgUnReadCountFromService(new IMChatManager.HttpUnReadListen() {
                @Override
                public void getUnRead(int unreadCount) {
                    CommonResult<Integer> result = new CommonResult<Integer>();
                    result.isSuccess = true;
                    result.data = unreadCount;
                    listener.getUnReadCount(result);
                }
            });
        }else{
            CommonResult<Integer> result = new CommonResult<>();
            result.isSuccess = false;
            result.msg = "客服SDK为初始化";
            listener.getUnReadCount(result );
        }

    }

    @Override
    public void destroy() {
        // This ends the SDK session through its singleton, but mQMInitParams and mHelper keep
        // their values.
        IMChatManager.getInstance().quitSDk();
    }
}
