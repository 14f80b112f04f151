/*
 * Declares an empty class in the forum view package, with no members.
 */
package com.beltetor.solo.view.forum;

public class NewFocusFragment {}
