/*
 * Base presenter owning a CompositeSubscription; subclasses add Rx subscriptions, and unSubscribe
 * clears them while keeping the composite reusable.
 */
package com.beltetor.solo.base;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends IView> implements IPresenter<T> {

    protected CompositeSubscription mSubscription;

    public BasePresenter() {
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }

}
