/*
 * Text message content carrying the whole text as a single public string.
 */
package com.beltetor.imlibrary.im.dto;

public class IMTextMsg extends IMMsgContent {
    /**
     * 内容
     */
    public String content;
}
