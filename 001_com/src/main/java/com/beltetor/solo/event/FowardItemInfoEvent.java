/*
 * Carries one item in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemInfo;

/**
 * 转发ItemInfo
 */

public class FowardItemInfoEvent {
    public ItemInfo itemInfo;
    public FowardItemInfoEvent(ItemInfo itemInfo){
        this.itemInfo = itemInfo;
    }
}
