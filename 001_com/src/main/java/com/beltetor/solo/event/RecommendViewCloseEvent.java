package com.beltetor.solo.event;

/**
 * There is no constructor, so position stays 0 until it is assigned directly.
 */
public class RecommendViewCloseEvent {

    public static final String TAG = RecommendViewCloseEvent.class.getSimpleName();

    public int position;
}
