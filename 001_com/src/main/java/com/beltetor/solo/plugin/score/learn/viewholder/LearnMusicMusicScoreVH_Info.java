package com.beltetor.solo.plugin.score.learn.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LearnMusicMusicScoreVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "learn_music_music_score_vh";
    }
}
