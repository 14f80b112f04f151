// Stand-in for the old Weibo SDK's post (com.sina.weibo.sdk.api.WeiboMultiMessage): its text and picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
