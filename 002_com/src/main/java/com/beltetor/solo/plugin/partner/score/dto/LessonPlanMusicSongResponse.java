/*
 * Serializable bean for one song in a student's history, with its book's id, name and cover, the
 * song's id and name, and a creation time. FragmentMusicScoreHistory receives pages of these and
 * hands each one to a VHMusicScoreCurrent row.
 */
package com.beltetor.solo.plugin.partner.score.dto;

import java.io.Serializable;
import java.util.Date;

public class LessonPlanMusicSongResponse implements Serializable {
    private Long bookId;
    private String bookName;
    private String bookCover;
    private Long songId;
    private String songName;
    /**
     * The setter stores the given Date and the getter returns that same object, so changing it
     * later changes this bean too.
     */
    private Date gmtCreate;

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
