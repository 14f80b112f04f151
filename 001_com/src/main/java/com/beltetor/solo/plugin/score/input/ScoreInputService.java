/*
 * Lets an implementer decide whether the picture-score more button is shown.
 */
package com.beltetor.solo.plugin.score.input;

public interface ScoreInputService {
    /**
     * 图片曲谱更多按钮
     *
     * @return 是否显示图片曲谱更多按钮
     */
    boolean onPicScoreMoreBtnVisible();
}
