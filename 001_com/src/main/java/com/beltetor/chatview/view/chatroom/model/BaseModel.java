/*
 * Abstract base requiring each model subclass to implement onDestroy.
 */
package com.beltetor.chatview.view.chatroom.model;

public abstract class BaseModel {
    public static final String TAG = BaseModel.class.getSimpleName();

    public abstract void onDestroy();

}
