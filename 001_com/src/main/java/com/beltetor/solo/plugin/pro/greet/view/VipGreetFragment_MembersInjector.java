/*
 * Dagger members injector for the greeting fragment that fills the package-visible mPresenter
 * field from a provider. The component's provider yields a new presenter each time. injectMembers
 * rejects a null fragment with a NullPointerException, while the static injectMPresenter assigns
 * the field directly without that check.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipGreetFragment_MembersInjector implements MembersInjector<VipGreetFragment> {
    private final Provider<VipGreetPresenter> mPresenterProvider;

    public VipGreetFragment_MembersInjector(Provider<VipGreetPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VipGreetFragment> create(
            Provider<VipGreetPresenter> mPresenterProvider) {
        return new VipGreetFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VipGreetFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct field assignment requires mPresenter to be non-private and in this package.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(
            VipGreetFragment instance, Provider<VipGreetPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
