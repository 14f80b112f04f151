/*
 * Callback for search input: it receives the submitted query text, or notice that the input was
 * cleared.
 */
package com.beltetor.solo.view.search.general;

public interface SearchInputListener {
    void onSearch(String text);
    void onClear();
}
