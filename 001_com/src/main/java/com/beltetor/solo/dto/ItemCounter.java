package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long commentNum;
    private Long favoritesNum;

    public void addFavoriteNum(long num) {
        favoritesNum = (favoritesNum == null ? 0 : favoritesNum) + num;
        if (favoritesNum < 0) {
            favoritesNum = 0L;
        }
    }

    public void addCommentNum(long num) {
        commentNum = (commentNum == null ? 0 : commentNum) + num;
        if (commentNum < 0) {
            commentNum = 0L;
        }
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public Long getFavoritesNum() {
        return favoritesNum;
    }

    public void setFavoritesNum(Long favoritesNum) {
        this.favoritesNum = favoritesNum;
    }
}
