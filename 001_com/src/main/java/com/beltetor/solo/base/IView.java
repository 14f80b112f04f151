/*
 * View contract that lets a presenter show and hide loading progress.
 */
package com.beltetor.solo.base;

public interface IView {

    void showLoadingProgress();

    void hideLoadingProgress();
}
