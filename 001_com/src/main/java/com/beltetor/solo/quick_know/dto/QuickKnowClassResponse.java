/*
 * Serializable holder for one quick-know class: a title, an icon, a link, the list of resource
 * items under it and an Integer flag for whether those items show their titles. It only stores
 * what callers set through plain getters and setters, and the flag is meant to hold one of the
 * constants in SHOW_RESOURCE_TITLE.
 */
package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;
import java.util.List;

public class QuickKnowClassResponse implements Serializable {
    /**
     * Boxed, so it stays null until set, and unboxing an unset value throws NullPointerException.
     */
    private Integer showResourceTitle;
    private String title;
    private String icon;
    private List<QuickKnowResourceResponse> quickKnowResourceList;
    private String link;

    public Integer getShowResourceTitle() {
        return showResourceTitle;
    }

    public void setShowResourceTitle(Integer showResourceTitle) {
        this.showResourceTitle = showResourceTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<QuickKnowResourceResponse> getQuickKnowResourceList() {
        return quickKnowResourceList;
    }

    public void setQuickKnowResourceList(List<QuickKnowResourceResponse> quickKnowResourceList) {
        this.quickKnowResourceList = quickKnowResourceList;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Values for showResourceTitle: 0 hides the resource titles and 1 shows them.
     */
    public interface SHOW_RESOURCE_TITLE {
        int HIDE = 0;
        int SHOW = 1;
    }
}
