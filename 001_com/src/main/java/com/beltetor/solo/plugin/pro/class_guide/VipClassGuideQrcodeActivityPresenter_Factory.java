/*
 * Dagger factory that builds the presenter through its no-argument @Inject constructor and then
 * runs the members injector on the new instance, so each get() yields a fresh presenter.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipClassGuideQrcodeActivityPresenter_Factory implements Factory<VipClassGuideQrcodeActivityPresenter> {
  private final MembersInjector<VipClassGuideQrcodeActivityPresenter>
      vipClassGuideQrcodeActivityPresenterMembersInjector;

  public VipClassGuideQrcodeActivityPresenter_Factory(
      MembersInjector<VipClassGuideQrcodeActivityPresenter>
          vipClassGuideQrcodeActivityPresenterMembersInjector) {
    // Checked only when JVM assertions are enabled.
    assert vipClassGuideQrcodeActivityPresenterMembersInjector != null;
    this.vipClassGuideQrcodeActivityPresenterMembersInjector =
        vipClassGuideQrcodeActivityPresenterMembersInjector;
  }

  @Override
  public VipClassGuideQrcodeActivityPresenter get() {
    return MembersInjectors.injectMembers(
        vipClassGuideQrcodeActivityPresenterMembersInjector,
        new VipClassGuideQrcodeActivityPresenter());
  }

  /**
   * Static entry point for wiring the factory; it adds nothing beyond calling the constructor.
   */
  public static Factory<VipClassGuideQrcodeActivityPresenter> create(
      MembersInjector<VipClassGuideQrcodeActivityPresenter>
          vipClassGuideQrcodeActivityPresenterMembersInjector) {
    return new VipClassGuideQrcodeActivityPresenter_Factory(
        vipClassGuideQrcodeActivityPresenterMembersInjector);
  }
}
