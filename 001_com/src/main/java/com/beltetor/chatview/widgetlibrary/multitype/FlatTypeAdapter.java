/*
 * Declares two non-null hooks on an item: one derives a Class from it, the other derives an Object
 * from it.
 */
package com.beltetor.chatview.widgetlibrary.multitype;

import android.support.annotation.NonNull;

public interface FlatTypeAdapter {

    String TAG = FlatTypeAdapter.class.getSimpleName();

    @NonNull
    Class onFlattenClass(@NonNull Object item);

    @NonNull
    Object onFlattenItem(@NonNull Object item);
}
