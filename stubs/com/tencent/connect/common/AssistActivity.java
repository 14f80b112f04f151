// Stand-in for the QQ Connect SDK's go-between screen (com.tencent.connect.common.AssistActivity), which
// hands a login or share to the QQ client and the client's answer back: the client can't be had, so it
// answers as the client does when its user backs out (cancelled).
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
