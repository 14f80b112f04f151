/*
 * Carries the inputs for ChatViewUserIconWidget.showIcon: a remote avatar path, a medal image path
 * and a key that may be of any type. The widget reads only the two paths; the key is stored and
 * returned but not used by the widget. Every field may be null, and all three are null after the
 * no-argument constructor.
 */
package com.beltetor.chatview.widgetlibrary.usericon;

public class ChatViewUserIconWidgetVO {
    private String userIconPath;
    private String medalIconPath;
    private Object key;

    public ChatViewUserIconWidgetVO() {
    }

    public ChatViewUserIconWidgetVO(Object key, String userIconPath, String medalIconPath) {
        this.userIconPath = userIconPath;
        this.medalIconPath = medalIconPath;
        this.key = key;
    }

    public String getUserIconPath() {
        return userIconPath;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }

    public String getMedalIconPath() {
        return medalIconPath;
    }

    public void setMedalIconPath(String medalIconPath) {
        this.medalIconPath = medalIconPath;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }
}
