package com.beltetor.solo.view.training;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingDownloadViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "layout_training_download_item";
    }
}
