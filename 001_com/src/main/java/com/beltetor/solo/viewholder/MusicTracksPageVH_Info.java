/*
 * Implements BaseViewHolderLayoutInfo by returning the fixed layout name vh_music_track.
 */
package com.beltetor.solo.viewholder;

public final class MusicTracksPageVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_music_track";
    }
}
