/*
 * Base for stores: subclasses handle actions in onAction and describe their change in changeEvent.
 * emitStoreChange passes that event, or one supplied by the caller, to the dispatcher's
 * emitChange.
 */
package com.beltetor.imlibrary.base.store;

import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;

public abstract class Store {
    protected Dispatcher dispatcher;

    public Store(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected void emitStoreChange() {
        dispatcher.emitChange(changeEvent());
    }

    protected void emitStoreChange(StoreChangeEvent ev) {
        dispatcher.emitChange(ev);
    }

    public abstract void onAction(Action action);

    public abstract StoreChangeEvent changeEvent();

    public interface StoreChangeEvent {
    }
}
