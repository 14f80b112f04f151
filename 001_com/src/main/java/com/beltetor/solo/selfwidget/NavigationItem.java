/*
 * Holds one navigation entry: its title, unread flag, counter and selected state, with the icon
 * picked by position from a fixed list of drawables.
 */
package com.beltetor.solo.selfwidget;

import com.beltetor.solo.host.R;

public class NavigationItem {
    public boolean hasUnReadMessage;
    public String title;
    public int icon;
    public int counter;
    public boolean isSelected;

    int[] navigationIcons = new int[]{
            R.drawable.drawer_trainging_conf,
            R.drawable.drawer_discover_conf,
            R.drawable.drawer_forum_conf,
            R.drawable.drawer_setting_icon
    };

    public NavigationItem(String title, int iconOrder, boolean hasUnReadMessage, int counter) {
        this.title = title;
        // iconOrder must be 0 to 3, because any other value throws ArrayIndexOutOfBoundsException.
        this.icon = navigationIcons[iconOrder];
        this.hasUnReadMessage = hasUnReadMessage;
        this.counter = counter;
    }
}
