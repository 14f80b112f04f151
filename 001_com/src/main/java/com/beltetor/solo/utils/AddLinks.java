package com.beltetor.solo.utils;

/**
 * 正文里的网页链接, 写作 "{link:地址}"; toString 给出地址
 */
public class AddLinks {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return link;
    }
}
