/*
 * Menu entry data that adds an icon path to the title and link held by CommonTitleResponse.
 */
package com.beltetor.solo.view.category.bean;

/**
 * 课程首页新菜单
 */
public class MenuNewResponse extends CommonTitleResponse {
    private String iconPath;

    public MenuNewResponse(String title ,String link, String iconPath) {
        super(title, link);
        this.iconPath = iconPath;
    }

    /**
     * This constructor leaves iconPath null until setIconPath is called.
     */
    public MenuNewResponse() {
        super();
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
