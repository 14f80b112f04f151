/*
 * Presenter contract: Subscribe attaches a view, and unSubscribe releases its work.
 */
package com.beltetor.solo.base;

public interface IPresenter<T extends IView> {

    void Subscribe(T view);

    void unSubscribe();
}
