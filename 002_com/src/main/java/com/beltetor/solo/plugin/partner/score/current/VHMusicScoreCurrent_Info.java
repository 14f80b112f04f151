package com.beltetor.solo.plugin.partner.score.current;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHMusicScoreCurrent_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_music_score_current";
    }
}
