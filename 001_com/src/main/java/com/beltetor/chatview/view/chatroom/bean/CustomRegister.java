/*
 * Pairs a sample message object and its class with an item view provider for a custom message
 * type. The no-argument form marks an entry that is not custom and leaves the message, class and
 * provider null.
 */
package com.beltetor.chatview.view.chatroom.bean;

import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;

public class CustomRegister {
    private boolean isCustom;
    private BaseMessage cutsomMessage;
    private Class<?> messageClass;
    private ItemViewProvider itemViewProvider;
    public CustomRegister() {
        isCustom = false;
    }

    public CustomRegister(BaseMessage cutsomMessage, ItemViewProvider itemViewProvider){
        isCustom = true;
        this.cutsomMessage = cutsomMessage;
        // The class is read from the sample instance, so a null message throws here, and only that
        // sample's runtime type is recorded.
        this.messageClass = cutsomMessage.getClass();
        this.itemViewProvider = itemViewProvider;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public BaseMessage getCutsomMessage() {
        return cutsomMessage;
    }

    public Class<?> getMessageClass() {
        return messageClass;
    }

    public ItemViewProvider getItemViewProvider() {
        return itemViewProvider;
    }
}
