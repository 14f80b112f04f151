package com.beltetor.solo.quick_know.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds presenters for injection. Each get() makes a new instance.
 */
public final class QuickKnowDetailPresenter_Factory implements Factory<QuickKnowDetailPresenter> {
  private final MembersInjector<QuickKnowDetailPresenter> quickKnowDetailPresenterMembersInjector;

  public QuickKnowDetailPresenter_Factory(
      MembersInjector<QuickKnowDetailPresenter> quickKnowDetailPresenterMembersInjector) {
    assert quickKnowDetailPresenterMembersInjector != null;
    this.quickKnowDetailPresenterMembersInjector = quickKnowDetailPresenterMembersInjector;
  }

  @Override
  public QuickKnowDetailPresenter get() {
    return MembersInjectors.injectMembers(
        quickKnowDetailPresenterMembersInjector, new QuickKnowDetailPresenter());
  }

  public static Factory<QuickKnowDetailPresenter> create(
      MembersInjector<QuickKnowDetailPresenter> quickKnowDetailPresenterMembersInjector) {
    return new QuickKnowDetailPresenter_Factory(quickKnowDetailPresenterMembersInjector);
  }
}
