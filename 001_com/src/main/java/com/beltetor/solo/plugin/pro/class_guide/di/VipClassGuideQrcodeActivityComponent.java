/*
 * Dagger component without modules, declaring the single injection point for the QR-code fragment.
 */
package com.beltetor.solo.plugin.pro.class_guide.di;

import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment;

import dagger.Component;

@Component()
public interface VipClassGuideQrcodeActivityComponent {

    void inject(VipClassGuideQrcodeActivityFragment vipGuideQrcodeFragment);
}
