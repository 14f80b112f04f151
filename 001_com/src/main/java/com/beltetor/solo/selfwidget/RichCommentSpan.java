package com.beltetor.solo.selfwidget;

/**
 * 评论框里的一段富文本：showText 是输入框里显示的文字（如“@昵称”），
 * dataText 是发送给服务器的文字（如“@{uid:1,nick:昵称}”）
 */
public class RichCommentSpan {
    private final String showText;
    private final String dataText;

    public RichCommentSpan(String showText, String dataText) {
        this.showText = showText;
        this.dataText = dataText;
    }

    public String getShowText() {
        return showText;
    }

    public String getDataText() {
        return dataText;
    }
}
