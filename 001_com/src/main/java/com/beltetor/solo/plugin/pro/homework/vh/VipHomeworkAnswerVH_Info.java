package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipHomeworkAnswerVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "widget_vip_homework_comment_item_layout";
    }
}
