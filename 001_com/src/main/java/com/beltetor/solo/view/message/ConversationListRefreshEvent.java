package com.beltetor.solo.view.message;

/**
 * 会话列表初始化完成后发出，通知消息页刷新
 */
public class ConversationListRefreshEvent {
}
