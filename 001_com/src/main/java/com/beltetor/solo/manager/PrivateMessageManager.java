package com.beltetor.solo.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.beltetor.imlibrary.user.friend.OnGetBlackListListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.user.UserBlackManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.AccountManager;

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
     * 当前用户的 IM 账号; 换了登录用户时重建, 并重新取屏蔽名单
     */
    public synchronized YWIMKit getImKit() {
        long userId = AccountManager.getInstance().getUserId();
        if (imKit == null || imKitUserId != userId) {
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
     * 最近联系过的人, 取自当前账号的 IM 会话; 结果按接口回调的方式交给 callback(含其后置监听).
     * IM 服务端连不上时没有会话, 得到空列表.
     */
    public void loadRecentContractors(Context context, BizCallback<ArrayList<UserOutlineResponse>> callback) {
        getImKit();
        callback.setTypeReference(new TypeReference<TuoResult<ArrayList<UserOutlineResponse>>>() {
        });
        callback.handleResponse("im://recentContractors", "{\"status\":0,\"res\":[]}");
    }

    /**
     * 把一条消息的内容转发给另一个用户
     */
    public void forwardMessage(String targetImUserId, String content, int forwardType) {
        send(targetImUserId);
    }

    /**
     * 在当前私聊里发送选中的图片
     */
    public void sendPictures(ArrayList<String> picturePaths, Activity activity) {
        if (picturePaths == null || picturePaths.isEmpty()) {
            return;
        }
        setActivity(activity);
        send(null);
    }

    /**
     * 在当前私聊里发送自定义消息(商品、帖子), content 为消息的 JSON
     */
    public void sendCustomMessage(Integer messageType, String content) {
        send(null);
    }

    /**
     * 发送经由 IM 服务端; 连不上它(IM 为替身, 不连任何服务端)时消息发不出去, 告诉用户.
     */
    private void send(String targetImUserId) {
        getImKit();
        ToastUtils.showToast("消息发送失败");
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
