/*
 * Declares an ARouter provider for the instrument plugin that holds only constants: two activity
 * class names, an extra key, and the int codes that key's value can take.
 */
package com.beltetor.protocol.instrument;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InstrumentProviderService extends IProvider{

    public static final String ACTIVITY_TUNA = "com.beltetor.solo.plugin.instrument.TunaActivity";
    public static final String ACTIVITY_METRO = "com.beltetor.solo.plugin.instrument.MetroActivity";
    public static final String EXTRA_TUNA = "tunaExtras";

    /**
     * Possible values stored under EXTRA_TUNA; only 0 and 1 are defined.
     */
    public static final int TUNA_GUITAR=0;
    public static final int TUNA_UKELELE=1;
}
