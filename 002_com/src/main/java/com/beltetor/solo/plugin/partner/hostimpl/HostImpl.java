/*
 * Plugs this plugin's implementations into BaseHost: each factory method returns a new instance of
 * the push, HTTP 401, environment or account implementation. BaseHost decides when these factories
 * are called.
 */
package com.beltetor.solo.plugin.partner.hostimpl;

import com.beltetor.solo.host.BaseHost;
import com.beltetor.solo.host.hostInterface.IAccount;
import com.beltetor.solo.host.hostInterface.IEnvironment;
import com.beltetor.solo.host.hostInterface.IHttp401;
import com.beltetor.solo.host.hostInterface.IPush;

public class HostImpl extends BaseHost {

    @Override
    protected IPush createPushImpl() {
        return new PushImpl();
    }

    @Override
    protected IHttp401 createHttp401Impl() {
        return new Http401Impl();
    }

    @Override
    protected IEnvironment createEnvironmentImpl() {
        return new EnvironmentImpl();
    }

    @Override
    protected IAccount createAccountImpl() {
        return new AccountImpl();
    }
}
