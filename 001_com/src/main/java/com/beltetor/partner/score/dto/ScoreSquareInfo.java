/*
 * Carries two paged search results, one of scores and one of songs, kept in public fields that the
 * getters and setters also reach.
 */
package com.beltetor.partner.score.dto;

import com.beltetor.library.net.result.PaginationResult;

import java.io.Serializable;
import java.util.List;

public class ScoreSquareInfo implements Serializable {
    public PaginationResult<List<ScoreInfo>> searchResult;
    /**
     * Either result stays null unless it is set; nothing here fills them in.
     */
    public PaginationResult<List<SongInfo>> searchSongResult;

    public PaginationResult<List<ScoreInfo>> getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(PaginationResult<List<ScoreInfo>> searchResult) {
        this.searchResult = searchResult;
    }

    public PaginationResult<List<SongInfo>> getSearchSongResult() {
        return searchSongResult;
    }

    public void setSearchSongResult(PaginationResult<List<SongInfo>> searchSongResult) {
        this.searchSongResult = searchSongResult;
    }
}
