/*
 * Callback contract for reading course filter options and the category, opening or closing a
 * drawer, and checking search mode.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.live.models.http.CourseItemOptionResponse;

import java.util.List;

public interface IDrawerListener {
    List<CourseItemOptionResponse> getFilters();

    Long getCategoryId();

    String getCategoryName();

    void openDrawer();

    void closeDrawer();

    boolean isSearchMode();
}
