/*
 * Ties a list item holder's event bus subscription to its view. The holder registers when its item
 * view is attached to the window, and unregisters on detach or when the whole RecyclerView is
 * detached, so detached holders receive no events.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.view.View;

import com.beltetor.library.utils.EventBusUtil;

public abstract class WaterfallEventBusRecyclerViewHolder extends WaterfallRecyclerViewHolder {
    public WaterfallEventBusRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public WaterfallEventBusRecyclerViewHolder(View itemView, boolean needSetMaxWidth) {
        super(itemView, needSetMaxWidth);
    }

    @Override
    public void onAttachedToWindow() {
        EventBusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        EventBusUtil.unRegister(this);
    }
}
