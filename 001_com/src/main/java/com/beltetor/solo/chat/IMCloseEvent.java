/*
 * Empty event that ChatManager posts when a forced offline hits the private chat screen.
 */
package com.beltetor.solo.chat;

public class IMCloseEvent {
}
