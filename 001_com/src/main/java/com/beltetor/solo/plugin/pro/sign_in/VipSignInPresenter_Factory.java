/*
 * Supplies VipSignInPresenter instances to Dagger. Each get call builds a fresh presenter with the
 * no-argument constructor and runs the members injector on it before returning it.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipSignInPresenter_Factory implements Factory<VipSignInPresenter> {
  private final MembersInjector<VipSignInPresenter> vipSignInPresenterMembersInjector;

  public VipSignInPresenter_Factory(MembersInjector<VipSignInPresenter> vipSignInPresenterMembersInjector) {  
    // This check runs only when assertions are enabled; otherwise a null injector is stored
    // without complaint.
    assert vipSignInPresenterMembersInjector != null;
    this.vipSignInPresenterMembersInjector = vipSignInPresenterMembersInjector;
  }

  @Override
  public VipSignInPresenter get() {  
    return MembersInjectors.injectMembers(vipSignInPresenterMembersInjector, new VipSignInPresenter());
  }

  public static Factory<VipSignInPresenter> create(MembersInjector<VipSignInPresenter> vipSignInPresenterMembersInjector) {  
    return new VipSignInPresenter_Factory(vipSignInPresenterMembersInjector);
  }
}
