/*
 * Extends the item provider with service views, which the spec-4 and spec-8 holders put into their
 * ll_service layout.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.view.View;

import java.util.List;

public interface InstrumentItemServiceProvider extends InstrumentItemViewHolder.IProvider{
    List<View> getServiceViewList();
}
