/*
 * Serializable bean for a song's basic info inside a profile. The detail screen uses its name as
 * the title and skips all binding when the name is empty.
 */
package com.beltetor.solo.plugin.partner.score.detail.dto;

import java.io.Serializable;

public class MusicSongResponse implements Serializable {
    private Long musicBookId;
    private Long songId;
    private String name;
    private String bookName;

    public Long getMusicBookId() {
        return musicBookId;
    }

    public void setMusicBookId(Long musicBookId) {
        this.musicBookId = musicBookId;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
