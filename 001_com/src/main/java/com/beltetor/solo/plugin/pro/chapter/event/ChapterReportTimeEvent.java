package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * 课时上报学习时长
 */
public class ChapterReportTimeEvent implements Serializable {

}
