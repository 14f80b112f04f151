package com.beltetor.solo.event;

/**
 * 关闭当前弹出页
 */
public class PopEvent {
}
