/*
 * An event with no fields at all, so an instance carries nothing beyond its type.
 */
package com.beltetor.solo.view.userdetail.event;

public class UserDetailFocusEvent {
}
