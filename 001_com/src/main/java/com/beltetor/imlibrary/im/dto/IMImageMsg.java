/*
 * Image message content holding three local paths, one per image size.
 */
package com.beltetor.imlibrary.im.dto;

public class IMImageMsg extends IMMsgContent {
    public String largePath;
    public String originalPath;
    public String thumbPath;
}
