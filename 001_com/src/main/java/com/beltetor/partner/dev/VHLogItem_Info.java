/*
 * Connects the log view holder to its layout by returning the fixed name vh_log.
 */
package com.beltetor.partner.dev;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHLogItem_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_log";
    }

}
