package com.beltetor.solo.dto;

import java.io.Serializable;

public class SearchResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private SearchResult forums;
    private SearchResult items;
    private SearchResult musics;
    private SearchResult posts;
    private SearchResult users;

    public SearchResult getForums() {
        return forums;
    }

    public void setForums(SearchResult forums) {
        this.forums = forums;
    }

    public SearchResult getItems() {
        return items;
    }

    public void setItems(SearchResult items) {
        this.items = items;
    }

    public SearchResult getMusics() {
        return musics;
    }

    public void setMusics(SearchResult musics) {
        this.musics = musics;
    }

    public SearchResult getPosts() {
        return posts;
    }

    public void setPosts(SearchResult posts) {
        this.posts = posts;
    }

    public SearchResult getUsers() {
        return users;
    }

    public void setUsers(SearchResult users) {
        this.users = users;
    }
}
