package com.beltetor.solo.quick_know.detail.di;

import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter_Factory;
import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment;
import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires QuickKnowDetailFragment's presenter. No modules and no scope are involved.
 */
public final class DaggerQuickKnowDetailComponent implements QuickKnowDetailComponent {
  private Provider<QuickKnowDetailPresenter> quickKnowDetailPresenterProvider;

  private MembersInjector<QuickKnowDetailFragment> quickKnowDetailFragmentMembersInjector;

  private DaggerQuickKnowDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static QuickKnowDetailComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.quickKnowDetailPresenterProvider =
        QuickKnowDetailPresenter_Factory.create(
            MembersInjectors.<QuickKnowDetailPresenter>noOp());

    this.quickKnowDetailFragmentMembersInjector =
        QuickKnowDetailFragment_MembersInjector.create(quickKnowDetailPresenterProvider);
  }

  @Override
  public void inject(QuickKnowDetailFragment quickKnowDetailFragment) {
    quickKnowDetailFragmentMembersInjector.injectMembers(quickKnowDetailFragment);
  }

  public static final class Builder {
    private Builder() {}

    public QuickKnowDetailComponent build() {
      return new DaggerQuickKnowDetailComponent(this);
    }
  }
}
