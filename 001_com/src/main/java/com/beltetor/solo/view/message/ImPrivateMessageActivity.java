package com.beltetor.solo.view.message;

import android.os.Bundle;

/**
 * 私聊页：与 OpenImPrivateMessageActivity 相同，对方 id 由 chatUserId 传入
 */
public class ImPrivateMessageActivity extends OpenImPrivateMessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 父类按 userId 打开会话
        if (!getIntent().hasExtra("userId")) {
            getIntent().putExtra("userId", getIntent().getLongExtra("chatUserId", 0L));
        }
        super.onCreate(savedInstanceState);
    }
}
