package com.beltetor.partner;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.start.AppRunner;

import org.robolectric.shadows.ShadowDialog;

/**
 * Taps a user makes on the partner screens: a view by its words, a list row by a text it shows, a
 * button of the dialog on top.
 */
public final class Taps {
    private Taps() {
    }

    /** The shown view whose text is exactly these words, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        AppRunner.tap(view);
    }

    /** Taps the list row that holds a view with these words. */
    public static void tapRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        AppRunner.tap(view);
    }

    /** Taps a button of the dialog on top. */
    public static Dialog tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            throw new AssertionError("no dialog with that button: " + dialog);
        }
        AppRunner.tap(dialog.findViewById(id));
        return dialog;
    }
}
