/*
 * Pairs an untyped media source object with the URL string it was made from; both fields can be
 * replaced after construction.
 */
package com.beltetor.media;

public class TuoMediaSource {

    private Object mediaSource;//使用内部的MediaSource对象

    private String url;//就是原封不动的url

    public TuoMediaSource(Object mediaSource,String url){
        this.mediaSource = mediaSource;
        this.url = url;
    }

    public Object getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(Object mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes the same field that getUrl returns.
     */
    public void setUri(String url) {
        this.url = url;
    }
}
