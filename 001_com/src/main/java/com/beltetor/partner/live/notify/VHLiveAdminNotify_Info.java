/*
 * Supplies the layout name "item_notify_admin" to code that builds view holders through
 * BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.live.notify;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

final public class VHLiveAdminNotify_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_notify_admin";
    }
}
