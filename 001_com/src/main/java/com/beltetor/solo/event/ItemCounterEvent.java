/*
 * Carries a counter change for one item, given as a TYPE_ code naming the change, as a full
 * ItemCounter, or as both. The ItemInfo constructors copy the id and the counter reference once.
 * If the ItemInfo's counter is later replaced, the change does not reach this object.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemCounter;
import com.beltetor.solo.dto.ItemInfo;

public class ItemCounterEvent {
    public final static int TYPE_ADD_PRAISE = 1;
    public final static int TYPE_DES_PRAISE = 2;
    public final static int TYPE_ADD_COMMENT = 3;
    public final static int TYPE_ADD_FORWARD = 4;
    public final static int TYPE_DES_COMMENT = 5;

    /**
     * Stays 0 when a constructor without a type is used; 0 matches none of the TYPE_ constants.
     */
    public int type;
    public ItemCounter itemCounter;
    public long itemId;

    public ItemCounterEvent(long itemId, int type) {
        this.itemId = itemId;
        this.type = type;
    }

    public ItemCounterEvent(long itemId, ItemCounter itemCounter) {
        this.itemId = itemId;
        this.itemCounter = itemCounter;
    }

    /**
     * Throws a NullPointerException when itemInfo is null, since its getters are called directly.
     */
    public ItemCounterEvent(ItemInfo itemInfo) {
        this.itemId = itemInfo.getItemId();
        this.itemCounter = itemInfo.getItemCounter();
    }

    public ItemCounterEvent(ItemInfo itemInfo, int type) {
        this.type=type;
        this.itemId = itemInfo.getItemId();
        this.itemCounter = itemInfo.getItemCounter();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ItemCounter getItemCounter() {
        return itemCounter;
    }

    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
