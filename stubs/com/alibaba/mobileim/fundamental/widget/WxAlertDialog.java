// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.fundamental.widget.WxAlertDialog): the kit's alert dialog (a platform AlertDialog).
package com.alibaba.mobileim.fundamental.widget;

import android.app.AlertDialog;
import android.content.Context;

public class WxAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    private WxAlertDialog() {
    }
}
