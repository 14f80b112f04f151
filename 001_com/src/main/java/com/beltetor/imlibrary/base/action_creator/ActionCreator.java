/*
 * Base for action creators, which keep the dispatcher they are given for subclasses to use.
 */
package com.beltetor.imlibrary.base.action_creator;

import com.beltetor.imlibrary.base.dispatcher.Dispatcher;

public class ActionCreator {
    protected Dispatcher mDispatcher;

    public ActionCreator(Dispatcher mDispatcher) {
        this.mDispatcher = mDispatcher;
    }

}
