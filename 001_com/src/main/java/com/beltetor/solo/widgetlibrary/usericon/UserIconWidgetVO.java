/*
 * Plain holder for what UserIconWidget.showIcon reads, namely the avatar path and the badge path.
 * It also carries an arbitrary key, a VIP status and a tag icon path, which that method does not
 * consult.
 */
package com.beltetor.solo.widgetlibrary.usericon;

public class UserIconWidgetVO {
    private String userIconPath;
    private String medalIconPath;
    /**
     * Typed as Object, so callers can attach any identifier without the widget reading it.
     */
    private Object key;
    private Integer vipStatus;
    
    /**
     * Protected, unlike the other fields, so subclasses in other packages can reach it directly.
     */
    protected String tagIconPath;

    public UserIconWidgetVO() {
    }

    public UserIconWidgetVO(Object key, String userIconPath, String medalIconPath) {
        // Delegates with a null tag icon path.
        this(key, userIconPath, medalIconPath, null);
    }



    /**
     * The fourth argument is stored as tagIconPath; no constructor sets vipStatus, which stays
     * null until setVipStatus.
     */
    public UserIconWidgetVO(Object key, String userIconPath, String medalIconPath, String vipIconPath) {
        this.userIconPath = userIconPath;
        this.medalIconPath = medalIconPath;
        this.key = key;
        this.tagIconPath = vipIconPath;
    }

    public String getTagIconPath() {
        return tagIconPath;
    }

    public void setTagIconPath(String tagIconPath) {
        this.tagIconPath = tagIconPath;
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
    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }
}
