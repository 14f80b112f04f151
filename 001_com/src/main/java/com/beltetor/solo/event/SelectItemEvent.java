package com.beltetor.solo.event;

import java.io.Serializable;

/**
 * 聊天中选中的商品
 */
public class SelectItemEvent {
    public Serializable item;

    public SelectItemEvent(Serializable item) {
        this.item = item;
    }
}
