package com.beltetor.solo.view.prop.event;

/**
 * 打赏留言编辑完成, 携带留言内容
 */
public class RewardCommentEvent {

    private String comment;

    public RewardCommentEvent(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
