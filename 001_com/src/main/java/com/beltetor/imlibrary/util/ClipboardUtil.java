/*
 * Copies text to and reads text from the system clipboard through ClipboardManager; paste returns
 * the clipboard text trimmed of surrounding whitespace, or an empty string when there is none.
 */
package com.beltetor.imlibrary.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copy(Context context, CharSequence content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    public static String paste(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        // 剪贴板为空时 getText 返回 null
        return text == null ? "" : text.toString().trim();
    }
}
