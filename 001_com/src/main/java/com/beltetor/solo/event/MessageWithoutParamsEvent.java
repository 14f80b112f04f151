/*
 * Carries one MessageType, fixed at construction with no setter; TrainingStart is its only value.
 */
package com.beltetor.solo.event;

/**
 * 消息事件，无参带
 */

public class MessageWithoutParamsEvent {

    public MessageWithoutParamsEvent(MessageType messageType) {
        this.messageType = messageType;
    }

    private MessageType messageType;


    public enum    MessageType {
        TrainingStart,
    }

    public MessageType getMessageType() {
        return messageType;
    }
}
