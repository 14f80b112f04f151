/*
 * Maps a view holder to its layout name, piano_vh_live_srcibble_auth_user, through the
 * BaseViewHolderLayoutInfo interface.
 */
package com.beltetor.partner.liveBase.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveScribbleAuthUserVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "piano_vh_live_srcibble_auth_user";
    }
}
