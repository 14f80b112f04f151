/*
 * A SwipeRefreshLayout subclass that adds no behaviour of its own and only passes both constructor
 * forms through to the base class.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class IMSwipeRefreshLayout extends SwipeRefreshLayout {

    public IMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public IMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
