package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * 检查并进入下一章节的事件
 */
public class ChapterCheckNextEvent implements Serializable {
}
