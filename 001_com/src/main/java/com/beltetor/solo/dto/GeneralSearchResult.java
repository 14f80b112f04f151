/*
 * Serializable search response holding an optional related-search entry, a list of result entries
 * and a queryNoResult flag. It has only plain getters and setters; the list is stored and returned
 * as the same object, not copied, and serializing it needs SearchDetailsResponse to be
 * serializable too.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class GeneralSearchResult implements Serializable {
    private SearchDetailsResponse relateSearch;
    private ArrayList<SearchDetailsResponse> searchResults;

    private boolean queryNoResult;

    public SearchDetailsResponse getRelateSearch() {
        return relateSearch;
    }

    public void setRelateSearch(SearchDetailsResponse relateSearch) {
        this.relateSearch = relateSearch;
    }

    public ArrayList<SearchDetailsResponse> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(ArrayList<SearchDetailsResponse> searchResults) {
        this.searchResults = searchResults;
    }

    public boolean isQueryNoResult() {
        return queryNoResult;
    }

    public void setQueryNoResult(boolean queryNoResult) {
        this.queryNoResult = queryNoResult;
    }
}
