/*
 * Serializable holder for a search resource response, carrying a list of top search keywords and a
 * list of user vest resource responses, each read and written through plain getters and setters.
 */
package com.beltetor.solo.view.search.general.dto;

import com.beltetor.solo.dto.SearchKeywordResponse;

import java.io.Serializable;
import java.util.List;

public class SearchResourceInfoResponse implements Serializable {
    /**
     * Both lists stay null until set, and the getters return the stored list itself.
     */
    private List<SearchKeywordResponse> searchTopWords;
    private List<UserVestResourcesResponse> userVestResourcesResponses;

    public List<SearchKeywordResponse> getSearchTopWords() {
        return searchTopWords;
    }

    public void setSearchTopWords(List<SearchKeywordResponse> searchTopWords) {
        this.searchTopWords = searchTopWords;
    }

    public List<UserVestResourcesResponse> getUserVestResourcesResponses() {
        return userVestResourcesResponses;
    }

    public void setUserVestResourcesResponses(List<UserVestResourcesResponse> userVestResourcesResponses) {
        this.userVestResourcesResponses = userVestResourcesResponses;
    }
}
