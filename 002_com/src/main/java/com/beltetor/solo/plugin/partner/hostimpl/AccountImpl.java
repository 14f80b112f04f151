/*
 * Supplies the user id to the host by reading the UserSession singleton on each call.
 */
package com.beltetor.solo.plugin.partner.hostimpl;

import com.beltetor.solo.host.hostInterface.IAccount;
import com.beltetor.solo.plugin.partner.user.UserSession;

public class AccountImpl implements IAccount {


    @Override
    public long getUserId() {
        return UserSession.getInstance().getUserId();
    }

}
