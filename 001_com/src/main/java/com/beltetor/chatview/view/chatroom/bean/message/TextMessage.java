package com.beltetor.chatview.view.chatroom.bean.message;

import com.tencent.imsdk.TIMTextElem;

/**
 * 文本消息（普通文本，或 custom_type 2000 的自定义文本，带章节信息）
 */
public class TextMessage extends BaseMessage {
    public static final String TAG = TextMessage.class.getSimpleName();

    private String content;
    private long chapterId;
    private String chapterName;
    private TIMTextElem element;

    public TextMessage() {
        super();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public TIMTextElem getElement() {
        return element;
    }

    public void setElement(TIMTextElem element) {
        this.element = element;
    }
}
