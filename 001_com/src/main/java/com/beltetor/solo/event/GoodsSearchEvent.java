/*
 * Carries a search string; the constructor's value replaces the initializer, so null stays null.
 */
package com.beltetor.solo.event;

public class GoodsSearchEvent {

    public String str_search = "";

    public GoodsSearchEvent(String str_search) {
        this.str_search = str_search;
    }
}
