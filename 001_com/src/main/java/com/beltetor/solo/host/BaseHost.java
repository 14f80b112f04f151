package com.beltetor.solo.host;

import com.beltetor.solo.host.hostInterface.IAccount;
import com.beltetor.solo.host.hostInterface.IEnvironment;
import com.beltetor.solo.host.hostInterface.IHttp401;
import com.beltetor.solo.host.hostInterface.IPush;

/**
 * What a product plugin hands the host: its account, environment, 401 and push implementations.
 * Each is created on first use and kept.
 */
public abstract class BaseHost {
    private IAccount account;
    private IEnvironment environment;
    private IHttp401 http401;
    private IPush push;

    protected abstract IAccount createAccountImpl();

    protected abstract IEnvironment createEnvironmentImpl();

    protected abstract IHttp401 createHttp401Impl();

    protected abstract IPush createPushImpl();

    public synchronized IAccount getAccount() {
        if (account == null) {
            account = createAccountImpl();
        }
        return account;
    }

    public synchronized IEnvironment getEnvironment() {
        if (environment == null) {
            environment = createEnvironmentImpl();
        }
        return environment;
    }

    public synchronized IHttp401 getHttp401() {
        if (http401 == null) {
            http401 = createHttp401Impl();
        }
        return http401;
    }

    public synchronized IPush getPush() {
        if (push == null) {
            push = createPushImpl();
        }
        return push;
    }
}
