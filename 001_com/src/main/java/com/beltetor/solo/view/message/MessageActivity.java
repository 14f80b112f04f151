package com.beltetor.solo.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.setting.MessageSettings;

/**
 * 消息中心：各类通知的未读数（MessageNotifyFragment）和私信会话列表，右上角进入消息设置
 */
@Description(name = "【我的】消息")
public class MessageActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setCenterText("消息");
        setRightText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, MessageSettings.class));
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_fragment_container, new MessageNotifyFragment())
                    .replace(R.id.wx_conversation_container, PrivateMessageManager.getInstance().getIMKit().getConversationFragment())
                    .commit();
        }
    }
}
