/*
 * Lets an activity forward key events to a fragment.
 */
package com.beltetor.imlibrary.base.view;

import android.view.KeyEvent;

public interface FragmentKeyEventListener {
	public boolean onFragmentKeyEvent(KeyEvent event);
}
