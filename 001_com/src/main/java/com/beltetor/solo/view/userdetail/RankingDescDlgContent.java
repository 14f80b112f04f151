/*
 * Plain holder for what RankingDescDialog.setData shows; type takes the ranking codes 2, 3 and 4.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

public class RankingDescDlgContent {
    public int type;
    public ArrayList<String> descList;
    public int position;

    public UserIconWidgetVO widgetVO;

    public String userNick;
}
