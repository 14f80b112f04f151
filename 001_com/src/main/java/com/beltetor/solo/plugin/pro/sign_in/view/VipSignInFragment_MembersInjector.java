/*
 * Sets VipSignInFragment's mPresenter from a presenter provider. DaggerVipSignInComponent creates
 * one of these injectors and calls injectMembers from its inject method.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import com.beltetor.solo.plugin.pro.sign_in.VipSignInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipSignInFragment_MembersInjector implements MembersInjector<VipSignInFragment> {
  private final Provider<VipSignInPresenter> mPresenterProvider;

  public VipSignInFragment_MembersInjector(Provider<VipSignInPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipSignInFragment> create(
      Provider<VipSignInPresenter> mPresenterProvider) {
    return new VipSignInFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipSignInFragment instance) {
    // A null fragment fails at once with an explicit message, rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment; it has no null check, so a null instance throws on the
   * field write.
   */
  public static void injectMPresenter(
      VipSignInFragment instance, Provider<VipSignInPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
