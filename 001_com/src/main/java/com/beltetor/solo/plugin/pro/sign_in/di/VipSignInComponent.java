/*
 * Dagger component whose one job is injecting VipSignInFragment's fields.
 */
package com.beltetor.solo.plugin.pro.sign_in.di;

import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment;

import dagger.Component;

@Component
public interface VipSignInComponent {

    void inject(VipSignInFragment fragment);

}
