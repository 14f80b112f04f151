/*
 * Fills the fragment's presenter field from a provider, with a fresh get() on each injection.
 * injectMembers rejects a null fragment with a NullPointerException before assigning.
 * injectMPresenter does the same assignment statically, without that check.
 */
package com.beltetor.solo.quick_know.detail.view;

import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickKnowDetailFragment_MembersInjector implements MembersInjector<QuickKnowDetailFragment> {
  private final Provider<QuickKnowDetailPresenter> mPresenterProvider;

  public QuickKnowDetailFragment_MembersInjector(Provider<QuickKnowDetailPresenter> mPresenterProvider) {  
    // This assert only runs when assertions are enabled. Otherwise a null provider fails later, at
    // the first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickKnowDetailFragment> create(Provider<QuickKnowDetailPresenter> mPresenterProvider) {  
      return new QuickKnowDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickKnowDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(QuickKnowDetailFragment instance, Provider<QuickKnowDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
