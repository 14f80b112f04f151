/*
 * Carries no fields or methods, so an instance is identified only by its type.
 */
package com.beltetor.partner;

public class ActionBarHideEvent {
}
