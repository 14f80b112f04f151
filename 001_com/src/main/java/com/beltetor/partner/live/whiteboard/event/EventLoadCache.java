package com.beltetor.partner.live.whiteboard.event;

/**
 * @Description 通知UI加载缓存数据
 */

public class EventLoadCache {
}
