/*
 * Builds the chat message that shares an item, and turns JSON back into one. The constructor
 * copies the cover, title, id and price text out of an ItemInfo, and parseJson2ItemMsg rebuilds
 * the message from JSON. Both paths set message type 2.
 */
package com.beltetor.solo.view.chat;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ItemInfo;

public class IMItemMessage extends TuoIMCustomMessage{

    private String itemCover;
    private String itemTitle;

    private String priceDesc;

    private Long itemId;

    public IMItemMessage(){}

    /**
     * Cover is the first picture, or "" when the list is empty or its first entry is empty. Title
     * and price pass through toSafeString.
     */
    public IMItemMessage(ItemInfo itemInfo){
        setMessageType(2);

        if (ListUtils.isEmpty(itemInfo.getPics()) || StringUtils.isEmpty(itemInfo.getPics().get(0))) {
            this.itemCover = "";
        } else {
            this.itemCover = itemInfo.getPics().get(0);
        }

        this.itemTitle = StringUtils.toSafeString(itemInfo.getItemTitle());

        this.itemId = itemInfo.getItemId();

        // The price text comes from the UMP price when isUmpShown is true, otherwise from the
        // regular price. Only the chosen price object is read.
        if(itemInfo.isUmpShown()){
            this.priceDesc = StringUtils.toSafeString(itemInfo.getUmpPrice().getPriceDesc());
        }else {
            this.priceDesc = StringUtils.toSafeString(itemInfo.getPrice().getPriceDesc());
        }

    }

    /**
     * Any exception returns null instead of a message. That includes a parse failure, or
     * setMessageType called on a null parse result. The type is set after parsing, so a parsed
     * message carries 2 whatever the JSON holds.
     */
    public static IMItemMessage parseJson2ItemMsg(String json){
        IMItemMessage imItemMessage;
        try{
            imItemMessage = JSON.parseObject(json, IMItemMessage.class);
            imItemMessage.setMessageType(2);
        }catch (Exception e){
            imItemMessage = null;
        }
        return imItemMessage;
    }

    public String getItemCover() {
        return itemCover;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

}
