package com.beltetor.chatview.widgetlibrary.multitype;

/**
 * 规范待注册的Item类型，保证注册的的类型（通常是一个Java bean pojo类）满足多类型约束
 */

public interface Item {

}
