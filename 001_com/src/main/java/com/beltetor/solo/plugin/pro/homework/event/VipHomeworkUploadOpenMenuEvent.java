package com.beltetor.solo.plugin.pro.homework.event;

/**
 * 作业提交按钮点击后抛出此事件
 */
public class VipHomeworkUploadOpenMenuEvent {
}
