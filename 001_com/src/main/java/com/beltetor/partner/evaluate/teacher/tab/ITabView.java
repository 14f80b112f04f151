/*
 * Contract for a tabbed view: implementers supply titles and per-position fragments, and callers
 * set message badges and selected colours.
 */
package com.beltetor.partner.evaluate.teacher.tab;

import android.support.v4.app.Fragment;

import java.util.List;

public interface ITabView {

    void setMsgDot(int tabPosition, int text);

    void setMsgDot(int tabPosition);

    void hideMsgDot(int tabPosition);

    void setSelectedTextColor(int color);

    void setSelectedIndicatorColor(int color);

    List<String> createTabTitles();

    Fragment createTabFragment(int position);
}
