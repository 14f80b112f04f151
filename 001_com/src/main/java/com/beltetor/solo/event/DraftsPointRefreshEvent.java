/*
 * Carries no data; receiving this type is the whole signal.
 */
package com.beltetor.solo.event;

public class DraftsPointRefreshEvent{

    public DraftsPointRefreshEvent(){}
}
