/*
 * Hosts a one-to-one chat screen. It reads both user ids from the launching intent, places a chat
 * fragment in the container and forwards every key event to that fragment. Three text buttons act
 * on the other user: two add or remove them from the blacklist through UserManager, and the third
 * loads older messages from the IM SDK into messageList. Each history click pages further back,
 * using the oldest message held so far as its anchor. Callbacks from the fragment are answered
 * with toasts.
 */
package com.beltetor.imlibrary.chat_room;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.base.view.FragmentKeyEventListener;
import com.beltetor.imlibrary.log.IMLog;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.friend.OnBlackListListener;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String KEY_OTHER_USER_ID = "OTHER_USER_ID";
    public static final String KEY_SELF_USER_ID = "SELF_USER_NAME";
    private String mOtherUserId;
    private String mSelfUserId;
    private FragmentKeyEventListener mFragmentKeyEventListener;
    private TextView tvBlack, tvWhite, tvHistory;
    private List<TIMMessage> messageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuoim_activity_chat_room);
        tvBlack = (TextView) findViewById(R.id.tv_black);
        tvWhite = (TextView) findViewById(R.id.tv_white);
        tvHistory = (TextView) findViewById(R.id.tv_history);
        tvBlack.setOnClickListener(this);
        tvWhite.setOnClickListener(this);
        tvHistory.setOnClickListener(this);

        // getExtras() must not return null here, so the activity has to be started with extras. A
        // missing key falls back to an empty id.
        mOtherUserId = getIntent().getExtras().getString(KEY_OTHER_USER_ID, "");
        mSelfUserId = getIntent().getExtras().getString(KEY_SELF_USER_ID, "");
        ChatRoomFragment chatRoomFragment = ChatRoomFragment.newInstance(mOtherUserId, mSelfUserId);
        chatRoomFragment.setOnChatRoomListener(new CharRoomListener());
        // Kept so dispatchKeyEvent can reach the fragment.
        mFragmentKeyEventListener = chatRoomFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, chatRoomFragment)
                .commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mFragmentKeyEventListener != null) {
            // The fragment's return value is ignored, so the activity still runs its normal key
            // handling after the fragment has seen the event.
            mFragmentKeyEventListener.onFragmentKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Both blacklist calls take a list, which here holds only the other user's id.
        List<String> list = new ArrayList<>();
        list.add(mOtherUserId);
        if (tvWhite == v) {
            // The success and error callbacks are empty, so the screen gives no feedback either
            // way.
            new UserManager().removeBlackList(list, new OnBlackListListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } else if (tvBlack == v) {
            new UserManager().addBlackList(list, new OnBlackListListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } else if (tvHistory == v) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mOtherUserId);
            // Requests up to 40 messages. The anchor is messageList's first entry, or null on the
            // first click when nothing has been loaded yet.
            new TIMConversationExt(conversation).getMessage(40, messageList.size() > 0 ? messageList.get(0) : null,
                    new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            // Each returned message is inserted at index 0, which reverses the
                            // batch. With messageList [m5] and results [a, b], the list becomes
                            // [b, a, m5], and b anchors the next request.
                            for (TIMMessage msg : timMessages) {
                                messageList.add(0, msg);
                            }
                            IMLog.d("size = " + timMessages.size());
                        }
                    });
        }
    }

    /**
     * Answers fragment callbacks with short toasts; notLogin does nothing.
     */
    private class CharRoomListener implements OnChatRoomListener {

        @Override
        public void preview(String imageUrl) {
            Toast.makeText(ChatRoomActivity.this, "预览图片", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void clickOtherAvatar() {
            Toast.makeText(ChatRoomActivity.this, "点击他人头像", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void clickSelfAvatar() {
            Toast.makeText(ChatRoomActivity.this, "点击自己头像", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void notLogin() {

        }

        @Override
        public void clickMenu(View v) {
            Toast.makeText(ChatRoomActivity.this, "点击menu", Toast.LENGTH_SHORT).show();
        }
    }
}
