/*
 * Dagger component implementation that wires the greeting fragment. initialize builds a presenter
 * provider and passes it to the fragment's members injector. inject then sets the fragment's
 * presenter field. The component has no modules, so the builder takes no arguments and create is a
 * shortcut for builder().build().
 */
package com.beltetor.solo.plugin.pro.greet.di;

import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;
import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter_Factory;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetFragment;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerVipGreetComponent implements VipGreetComponent {
    private MembersInjector<VipGreetFragment> vipGreetFragmentMembersInjector;

    private Provider<VipGreetPresenter> vipGreetPresenterProvider;

    private DaggerVipGreetComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static VipGreetComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The presenter is built with a no-op members injector. The provider has no scoping, so
        // every call returns a new presenter.
        this.vipGreetPresenterProvider =
                VipGreetPresenter_Factory.create(
                        MembersInjectors.<VipGreetPresenter>noOp());

        this.vipGreetFragmentMembersInjector =
                VipGreetFragment_MembersInjector.create(vipGreetPresenterProvider);
    }

    @Override
    public void inject(VipGreetFragment fragment) {
        // Each inject call gives the fragment a freshly created presenter.
        vipGreetFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private Builder() {
        }

        public VipGreetComponent build() {
            return new DaggerVipGreetComponent(this);
        }
    }
}
