/*
 * Dagger component that injects the QR-code fragment. initialize wires a presenter factory, whose
 * members injector does nothing, into the fragment's members injector, and inject then fills the
 * fragment's fields through it. The component has no modules or dependencies, so Builder.build and
 * create produce the same thing.
 */
package com.beltetor.solo.plugin.pro.class_guide.di;

import com.beltetor.solo.plugin.pro.class_guide.VipClassGuideQrcodeActivityPresenter;
import com.beltetor.solo.plugin.pro.class_guide.VipClassGuideQrcodeActivityPresenter_Factory;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerVipClassGuideQrcodeActivityComponent implements VipClassGuideQrcodeActivityComponent {
  private Provider<VipClassGuideQrcodeActivityPresenter> vipClassGuideQrcodeActivityPresenterProvider;

  private MembersInjector<VipClassGuideQrcodeActivityFragment> vipClassGuideQrcodeActivityFragmentMembersInjector;

  private DaggerVipClassGuideQrcodeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VipClassGuideQrcodeActivityComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter's members injector is a no-op, so the factory only constructs the presenter
    // and injects no fields into it.
    this.vipClassGuideQrcodeActivityPresenterProvider =
        VipClassGuideQrcodeActivityPresenter_Factory.create(MembersInjectors.<VipClassGuideQrcodeActivityPresenter>noOp());

    // Must follow the presenter provider assignment, because the fragment injector captures that
    // provider.
    this.vipClassGuideQrcodeActivityFragmentMembersInjector =
        VipClassGuideQrcodeActivityFragment_MembersInjector.create(vipClassGuideQrcodeActivityPresenterProvider);
  }

  @Override
  public void inject(VipClassGuideQrcodeActivityFragment fragment) {
    // Delegates to the members injector; call it once the fragment exists and before the fragment
    // uses its injected fields.
    vipClassGuideQrcodeActivityFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Builder() {}

    public VipClassGuideQrcodeActivityComponent build() {
      return new DaggerVipClassGuideQrcodeActivityComponent(this);
    }
  }
}
