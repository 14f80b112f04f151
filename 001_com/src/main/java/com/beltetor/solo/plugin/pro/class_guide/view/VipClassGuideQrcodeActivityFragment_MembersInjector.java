/*
 * Sets the fragment's mPresenter field from a Provider, either through the MembersInjector
 * instance method or through a static helper. create wraps the provider, and injectMembers is the
 * call a component makes on a fragment.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import com.beltetor.solo.plugin.pro.class_guide.VipClassGuideQrcodeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipClassGuideQrcodeActivityFragment_MembersInjector implements MembersInjector<VipClassGuideQrcodeActivityFragment> {
  private final Provider<VipClassGuideQrcodeActivityPresenter> mPresenterProvider;

  public VipClassGuideQrcodeActivityFragment_MembersInjector(Provider<VipClassGuideQrcodeActivityPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails at injection time.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipClassGuideQrcodeActivityFragment> create(Provider<VipClassGuideQrcodeActivityPresenter> mPresenterProvider) {
    return new VipClassGuideQrcodeActivityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipClassGuideQrcodeActivityFragment instance) {
    // A null fragment is rejected explicitly here. The static injectMPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes whatever the provider yields at that moment, so injecting twice can replace
    // the presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(VipClassGuideQrcodeActivityFragment instance, Provider<VipClassGuideQrcodeActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
