package com.beltetor.solo.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.beltetor.imlibrary.user.friend.OnGetBlackListListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.user.UserBlackManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.chat.TuoChattingPageOperateion;
import com.beltetor.solo.view.chat.TuoIMConversationListOperation;
import com.beltetor.solo.view.chat.TuoIMConversationListUI;
import com.beltetor.solo.view.chat.TuoIMConversationUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 私信: 当前用户的 IM 账号(YWIMKit), 私聊页面, 屏蔽名单和发送.
 * IM 里的用户 id 就是用户 id 的十进制文本.
 */
public class PrivateMessageManager {

    private static PrivateMessageManager instance;

    private YWIMKit imKit;
    private long imKitUserId;
    private WeakReference<Activity> activityRef;
    /** 已屏蔽的 IM 用户 id */
    private final Set<String> shieldedIds = Collections.synchronizedSet(new HashSet<String>());

    private PrivateMessageManager() {
    }

    public static synchronized PrivateMessageManager getInstance() {
        if (instance == null) {
            instance = new PrivateMessageManager();
        }
        return instance;
    }

    /**
     * 当前用户的 IM 账号; 换了登录用户时重建(先绑定聊天页、会话列表、通知和全局配置的定制), 并重新取屏蔽名单
     */
    public synchronized YWIMKit getImKit() {
        long userId = AccountManager.getInstance().getUserId();
        if (imKit == null || imKitUserId != userId) {
            AdviceBinder.bindCustomAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, TuoIMConversationUI.class);
            AdviceBinder.bindCustomAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, TuoChattingPageOperateion.class);
            AdviceBinder.bindCustomAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, TuoIMConversationListUI.class);
            AdviceBinder.bindCustomAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, TuoIMConversationListOperation.class);
            AdviceBinder.bindCustomAdvice(PointCutEnum.NOTIFICATION_POINTCUT, FingerYwNotificationConfig.class);
            AdviceBinder.bindCustomAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, FingerYwsdkGlobalConfig.class);
            imKit = new YWIMKit(getTargetId(userId), "");
            imKitUserId = userId;
            loadShieldList();
        }
        return imKit;
    }

    public YWIMKit getIMKit() {
        return getImKit();
    }

    public IYWConversationService getConversationService() {
        return getImKit().getConversationService();
    }

    /**
     * 用户 id 对应的 IM 用户 id
     */
    public String getTargetId(long userId) {
        return String.valueOf(userId);
    }

    /**
     * IM 用户 id 对应的用户 id; 不是数字时抛 NumberFormatException
     */
    public long parseUserId(String imUserId) {
        return Long.parseLong(imUserId.trim());
    }

    /**
     * 正在显示私聊的页面
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public boolean isShielded(String imUserId) {
        return imUserId != null && shieldedIds.contains(imUserId);
    }

    /**
     * 屏蔽或取消屏蔽对方; 成功后 stateView 的选中状态跟着变
     */
    public void shieldUser(View anchor, Context context, final String imUserId, final View stateView) {
        final long userId;
        try {
            userId = parseUserId(imUserId);
        } catch (RuntimeException e) {
            ToastUtils.showToast("屏蔽失败");
            return;
        }
        Context ctx = context != null ? context : anchor.getContext();
        if (isShielded(imUserId)) {
            UserBlackManager.removeBlack(ctx, userId, new UserBlackManager.OnListener() {
                @Override
                public void onSuccess() {
                    shieldedIds.remove(imUserId);
                    stateView.setSelected(false);
                    ToastUtils.showToast("已取消屏蔽");
                }

                @Override
                public void onFailure() {
                    ToastUtils.showToast("取消屏蔽失败");
                }
            });
        } else {
            UserBlackManager.addBlack(ctx, userId, new UserBlackManager.OnListener() {
                @Override
                public void onSuccess() {
                    shieldedIds.add(imUserId);
                    stateView.setSelected(true);
                    ToastUtils.showToast("已屏蔽");
                }

                @Override
                public void onFailure() {
                    ToastUtils.showToast("屏蔽失败");
                }
            });
        }
    }

    private void loadShieldList() {
        UserBlackManager.isBlack(new OnGetBlackListListener() {
            @Override
            public void onSuccess(List<String> blackList) {
                shieldedIds.clear();
                if (blackList != null) {
                    shieldedIds.addAll(blackList);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 最近联系过的人, 取自当前账号的 IM 会话(最新的在前); 结果按接口回调的方式交给 callback(含其后置监听).
     */
    public void loadRecentContractors(Context context, BizCallback<ArrayList<UserOutlineResponse>> callback) {
        JSONArray users = new JSONArray();
        for (YWConversation conversation : getConversationService().getConversationList()) {
            IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            JSONObject user = new JSONObject();
            user.put("userId", parseUserId(contact.getUserId()));
            user.put("userNick", contact.getShowName());
            users.add(user);
        }
        JSONObject result = new JSONObject();
        result.put("status", 0);
        result.put("res", users);
        callback.setTypeReference(new TypeReference<TuoResult<ArrayList<UserOutlineResponse>>>() {
        });
        callback.handleResponse("im://recentContractors", result.toJSONString());
    }

    /**
     * 把一条消息的内容转发给另一个用户: 帖子、商品按自定义消息, 其余按文字
     */
    public void forwardMessage(String targetImUserId, String content, int forwardType) {
        send(targetImUserId, forwardType != 0 ? YWMessageChannel.createCustomMessage(content) : YWMessageChannel.createTextMessage(content));
    }

    /**
     * 在当前私聊里发送选中的图片
     */
    public void sendPictures(ArrayList<String> picturePaths, Activity activity) {
        if (picturePaths == null || picturePaths.isEmpty()) {
            return;
        }
        setActivity(activity);
        for (String path : picturePaths) {
            send(null, YWMessageChannel.createImageMessage(path));
        }
    }

    /**
     * 在当前私聊里发送自定义消息(商品、帖子), content 为消息的 JSON
     */
    public void sendCustomMessage(Integer messageType, String content) {
        send(null, YWMessageChannel.createCustomMessage(content));
    }

    /**
     * 经当前账号的 IM 发给 targetImUserId; 为 null 时发给正在显示的私聊的对方(页面的 userId). 发不出去时告诉用户.
     */
    private void send(String targetImUserId, YWMessage message) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (targetImUserId == null && activity != null) {
            targetImUserId = getTargetId(activity.getIntent().getLongExtra("userId", 0));
        }
        if (targetImUserId == null) {
            ToastUtils.showToast("消息发送失败");
            return;
        }
        getConversationService().getConversationByUserId(targetImUserId).getMessageSender().sendMessage(message, 120, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
            }

            @Override
            public void onError(int code, String info) {
                ToastUtils.showToast("消息发送失败");
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 离开私聊页面时放开页面引用
     */
    public void release() {
        activityRef = null;
    }

    /**
     * 账号在别处登录: 关掉当前 IM 账号
     */
    public synchronized void exitChat() {
        release();
        imKit = null;
        imKitUserId = 0;
        shieldedIds.clear();
    }
}
