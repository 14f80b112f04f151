package com.beltetor.chatview.view.chatroom.view;

import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

/**
 * Contract for a chat panel. onIntercepter returns the message the panel will actually show, which
 * may differ from the one passed in.
 */
public interface IChatView {
    /**
     * 添加消息
     *
     * @param message             将要被展示的消息
     * @param willbeShown         在此时是否被展示
     */
    void addMessage(BaseMessage message, boolean willbeShown);

    /**
     *
     * @param message             想要被最终添加到面板里的消息
     * @return                    是要在面板上被展示的消息（被拦截器处理过的消息）
     */
    BaseMessage onIntercepter(BaseMessage message);
}
