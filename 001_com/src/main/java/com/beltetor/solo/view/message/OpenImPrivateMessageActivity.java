/*
 * Hosts a private chat. onCreate hides the action bar and puts the IM kit's chatting fragment for
 * the target user into the container. It then hands this activity to PrivateMessageManager,
 * registers for events and records analytics. Picker results first go to the chat fragment. On
 * RESULT_OK they become a forward, a picture send, or an item or post custom message. onDestroy
 * releases the chat, and a type 5 IM event shows a blocking dialog that leaves the chat.
 */
package com.beltetor.solo.view.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWMessage;
import com.beltetor.library.analyze.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.EventKeys;
import com.beltetor.solo.event.ImEvent;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.chat.IMItemMessage;
import com.beltetor.solo.view.chat.IMPostMessage;

import java.util.ArrayList;

@Description(name = "【我的】私聊")
public class OpenImPrivateMessageActivity extends CommonActionBar {

    /**
     * These are intent extra keys; EXTRA_SELECT_ITEM is read back from the request 125 result.
     */
    public static final String EXTRA_MSG_CONTENT = "msgContent";
    public static final String EXTRA_CUSTOM_MSG_TYPE = "customMsgType"; // 私信中的自定义message类型
    public static final String EXTRA_SELECT_ITEM = "extraSelectItem";
    public static final String EXTRA_ANALYZE = "extraAnalyze";

    private final static String TAG = "OpenImPrivateMessageActivity";

    /**
     * The dialog is created on the first type 5 event and reused afterwards, so repeated events
     * show one dialog instead of stacking several.
     */
    CustomAlertDialog dialog;

    private Fragment mCurrentFrontFragment;
    /**
     * Set through the setters and used when the request 101 result arrives. A null forwardMsg
     * means no forward is pending, and that result is then ignored.
     */
    private int forwardType;
    private YWMessage forwardMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.open_im_private_message_aty);
        createFragment();
        PrivateMessageManager.getInstance().setActivity(this);
        YWLog.i(TAG, "onCreate");
        EventBusUtils.register(this);
        analyze();
    }

    private void analyze() {
        AnalyticsManager.trackPage("私聊");
        // The tracking event is sent only when the starting intent carried a PrivateChatAnalyze
        // extra. The page-name list is fixed and does not depend on which screen started this one.
        PrivateChatAnalyze analyze = getIntent().getExtras().getParcelable(EXTRA_ANALYZE);
        if (analyze != null) {
            AnalyticsManager.trackEvent(
                    this, EventKeys.PRIVATE_CHAT,
                    "CHAT_PEOPLE", analyze.getCHAT_PEOPLE(),
                    "NICK_NAME", analyze.getNICK_NAME(),
                    "P_NAME", AnalyticsManager.joinPageNames(
                            "【直播】直播课程详情页",
                            "【我的】打赏记录和报名记录页",
                            "【讲师】店铺主页",
                            "【交流】帖子详情",
                            "【我的】个人主页",
                            "【我的】消息"
                    )
            );

        }
    }

    private void createFragment() {
        Intent intent = getIntent();
        // A missing userId extra falls back to 0, and 0 is still passed to getTargetId.
        String targetUserId = PrivateMessageManager.getInstance().getTargetId(intent.getLongExtra("userId", 0));
        String topQuote = "";
        mCurrentFrontFragment = PrivateMessageManager.getInstance().getIMKit()
                .getChattingFragment(targetUserId, topQuote);
        getSupportFragmentManager().beginTransaction().replace(R.id.wx_chat_container, mCurrentFrontFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentFrontFragment != null) {
            // Every result goes to the chat fragment whatever its code or outcome; the switch
            // below acts only on RESULT_OK.
            mCurrentFrontFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (forwardMsg != null) {
                        // Only the first selected user receives the forward. Its user id is mapped
                        // to an IM target id, and the stored message's body content is sent with
                        // the stored forward type.
                        ArrayList<UserOutlineResponse> selectedResults = (ArrayList<UserOutlineResponse>) data.getSerializableExtra("selectUser");
                        if (selectedResults.get(0) == null) {
                            ToastUtils.showToast("用户信息有误");
                        } else {
                            PrivateMessageManager.getInstance().forwardMessage(PrivateMessageManager.getInstance().getTargetId(selectedResults.get(0).getUserId()), forwardMsg.getMessageBody().getContent(), forwardType);
                        }
                    }
                    break;
                case 105:
                    ArrayList<String> selectedPictures = (ArrayList<String>) data.getSerializableExtra("select_result");
                    PrivateMessageManager.getInstance().sendPictures(selectedPictures,this);
                    break;
                case 125:
                    ItemInfo itemInfo = (ItemInfo) data
                            .getSerializableExtra(EXTRA_SELECT_ITEM);
                    if (itemInfo != null) {
                        // Item and post results are wrapped in chat message objects, turned into
                        // JSON with fastjson and sent as custom messages tagged with the wrapper's
                        // type. A null extra shows an error toast instead.
                        IMItemMessage itemMessage = new IMItemMessage(itemInfo);
                        PrivateMessageManager.getInstance().sendCustomMessage(itemMessage.getMessageType(), JSON.toJSONString(itemMessage));
                    } else {
                        ToastUtils.showToast("商品内容有误");
                    }
                    break;
                case 122:
                    PostWaterfallResponse postInfo = (PostWaterfallResponse) data
                            .getSerializableExtra("selectPost");
                    if (postInfo != null) {
                        IMPostMessage postMessage = new IMPostMessage(postInfo);
                        PrivateMessageManager.getInstance().sendCustomMessage(postMessage.getMessageType(), JSON.toJSONString(postMessage));
                    } else {
                        ToastUtils.showToast("帖子内容有误");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setForwardMsg(YWMessage forwardMsg) {
        this.forwardMsg = forwardMsg;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    @Override
    protected void onDestroy() {
        //关闭聊天
        PrivateMessageManager.getInstance().release();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public void onEvent(ImEvent imEvent) {
        // This screen acts only on type 5 events and ignores every other IM event type.
        if (imEvent.type == 5) {
            if (dialog == null) {
                dialog = DialogUtils.showConfirmDialog(this, "你的账号已在另一台设备上登录 当前聊天界面已被退出", new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                        PrivateMessageManager.getInstance().exitChat();
                        finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    }
                });
                // With no cancel button and cancelable off, confirm is the only way out; it leaves
                // the chat and finishes the activity.
                dialog.setShowCancelBtn(false);
                dialog.setCancelable(false);
            }
            dialog.show();
        }
    }
}
