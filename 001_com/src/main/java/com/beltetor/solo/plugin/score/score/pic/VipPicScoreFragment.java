package com.beltetor.solo.plugin.score.score.pic;

/**
 * VIP曲谱页的曲谱片段：图片行使用VIP的view holder（VipPicScoreInnerFragment）。
 */
public class VipPicScoreFragment extends PicScoreFragment {

    @Override
    protected PicScoreInnerFragment getInnerFragment() {
        return new VipPicScoreInnerFragment();
    }
}
