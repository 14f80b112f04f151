/*
 * Implements VipSignInComponent by building a presenter provider and a fragment members injector
 * that uses it, once per component. inject hands the fragment to that injector, which sets the
 * fragment's mPresenter field.
 */
package com.beltetor.solo.plugin.pro.sign_in.di;

import com.beltetor.solo.plugin.pro.sign_in.VipSignInPresenter;
import com.beltetor.solo.plugin.pro.sign_in.VipSignInPresenter_Factory;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerVipSignInComponent implements VipSignInComponent {
  private Provider<VipSignInPresenter> vipSignInPresenterProvider;

  private MembersInjector<VipSignInFragment> vipSignInFragmentMembersInjector;

  private DaggerVipSignInComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VipSignInComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The presenter factory gets a no-op members injector, so the presenter receives no field
    // injection, only what its factory supplies.
    this.vipSignInPresenterProvider =
        VipSignInPresenter_Factory.create(
            (MembersInjector)
                MembersInjectors.noOp());

    this.vipSignInFragmentMembersInjector =
        VipSignInFragment_MembersInjector.create(vipSignInPresenterProvider);
  }

  @Override
  public void inject(VipSignInFragment fragment) {
    vipSignInFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The builder takes no modules, so build and create both give a component with the same wiring.
   */
  public static final class Builder {
    private Builder() {}

    public VipSignInComponent build() {
      return new DaggerVipSignInComponent(this);
    }
  }
}
