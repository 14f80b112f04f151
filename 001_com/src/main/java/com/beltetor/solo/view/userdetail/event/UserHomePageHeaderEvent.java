/*
 * A mutable, Serializable value object bundling a page id, a user id and two flags for attached
 * and focused. The constructor sets all four, and each has a plain getter and setter.
 */
package com.beltetor.solo.view.userdetail.event;

import java.io.Serializable;

public class UserHomePageHeaderEvent implements Serializable {
    private boolean isAttach;
    private boolean isFocused;
    private long userId;
    private String pageId;

    /**
     * The parameter order (pageId, isAttach, isFocused, userId) differs from the field order, so
     * callers must match this signature rather than the declarations.
     */
    public UserHomePageHeaderEvent(String pageId, boolean isAttach, boolean isFocused, long userId) {
        this.pageId = pageId;
        this.isAttach = isAttach;
        this.isFocused = isFocused;
        this.userId = userId;
    }

    public boolean isAttach() {
        return isAttach;
    }

    public void setAttach(boolean attach) {
        isAttach = attach;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
