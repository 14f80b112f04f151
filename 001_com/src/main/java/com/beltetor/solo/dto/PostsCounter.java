/*
 * Keeps a post's comment, forward, praise, favorite, play and play-score counts as Long values
 * that start at zero; set methods replace a count and add methods shift it by an int delta.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 发表的计数器
 */
public class PostsCounter implements Serializable {

    private Long commentNum = 0l; //评论数
    private Long forwardNum = 0l; //转发数
    private Long praiseNum = 0l; //赞踩数
    private Long favoritesNum = 0l; //收藏数
    private Long playNum = 0l;//试听数
    /**
     * Only playScore has no add method; it changes only through setPlayScore.
     */
    private Long playScore=0l;

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public void setForwardNum(Long forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setPraiseNum(Long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setFavoritesNum(Long favoritesNum) {
        this.favoritesNum = favoritesNum;
    }

    public void setPlayNum(Long playNum) {
        this.playNum = playNum;
    }


    public Long getCommentNum() {
        return commentNum;
    }

    public Long getForwardNum() {
        return forwardNum;
    }

    public Long getPraiseNum() {
        return praiseNum;
    }

    public Long getFavoritesNum() {
        return favoritesNum;
    }

    public Long getPlayNum() {
        return playNum;
    }

    /**
     * Each add method unboxes the current Long, adds the int widened to long and boxes the sum, so
     * it needs a non-null count. A negative delta lowers the count, so 5 plus -1 gives 4.
     */
    public void addForwardNum(int num) {
        forwardNum += num;
    }

    public void addPraiseNum(int num) {
        praiseNum += num;
    }

    public void addFavoritesNum(int num) {
        favoritesNum += num;
    }

    public void addPlayNum(int num) {
        playNum += num;
    }

    public void addCommentNum(int num) {
        this.commentNum += num;
    }

    public Long getPlayScore() {
        return playScore;
    }

    public void setPlayScore(Long playScore) {
        this.playScore = playScore;
    }
}
