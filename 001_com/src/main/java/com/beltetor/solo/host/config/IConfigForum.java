/*
 * Host-supplied forum tab setup, plus builders of top and top-history URLs from a user id and post
 * size.
 */
package com.beltetor.solo.host.config;

public interface IConfigForum {
    int getHotTabIndex();

    String[] getTabTitle();

    int getTabLayoutId();

    String getTopUrl(long userId, int postSize);

    String getTopHistoryUrl(long userId, int postSize);
}
