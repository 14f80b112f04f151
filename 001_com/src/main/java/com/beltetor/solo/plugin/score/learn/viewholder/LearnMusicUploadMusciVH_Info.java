package com.beltetor.solo.plugin.score.learn.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LearnMusicUploadMusciVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "score_vh_learn_music_upload";
    }
}
