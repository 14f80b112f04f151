/*
 * Reports the layout name vh_native_weex for NativeWeexViewHolder's layout.
 */
package com.beltetor.solo.view.main;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class NativeWeexViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_native_weex";
    }
}
