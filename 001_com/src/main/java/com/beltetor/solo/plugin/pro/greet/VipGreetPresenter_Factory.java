/*
 * Dagger factory that creates a VipGreetPresenter with its no-argument constructor and then runs
 * the supplied members injector on it. Each get call returns a new instance.
 */
package com.beltetor.solo.plugin.pro.greet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipGreetPresenter_Factory implements Factory<VipGreetPresenter> {
    private final MembersInjector<VipGreetPresenter> vipGreetPresenterMembersInjector;

    public VipGreetPresenter_Factory(
        MembersInjector<VipGreetPresenter> vipGreetPresenterMembersInjector) {
        assert vipGreetPresenterMembersInjector != null;
        this.vipGreetPresenterMembersInjector = vipGreetPresenterMembersInjector;
    }

    @Override
    public VipGreetPresenter get() {
        // injectMembers returns the instance it was given, so the caller receives the freshly
        // injected presenter.
        return MembersInjectors.injectMembers(
        vipGreetPresenterMembersInjector, new VipGreetPresenter());
    }

    public static Factory<VipGreetPresenter> create(
            MembersInjector<VipGreetPresenter> vipGreetPresenterMembersInjector) {
        return new VipGreetPresenter_Factory(vipGreetPresenterMembersInjector);
    }
}
