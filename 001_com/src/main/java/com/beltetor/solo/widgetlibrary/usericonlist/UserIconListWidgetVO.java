package com.beltetor.solo.widgetlibrary.usericonlist;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

/**
 * Data for UserIconListWidget: the icons to show in a row and the title beside them.
 */
public class UserIconListWidgetVO {
    private ArrayList<UserIconWidgetVO> userIconDataList;
    private String title;

    public UserIconListWidgetVO(ArrayList<UserIconWidgetVO> userIconDataList, String title) {
        this.userIconDataList = userIconDataList;
        this.title = title;
    }

    public ArrayList<UserIconWidgetVO> getUserIconDataList() {
        return userIconDataList;
    }

    public String getTitle() {
        return title;
    }
}
