package com.beltetor.chatview.widgetlibrary.multitype;

import java.util.LinkedList;

/**
 * MultiTypeAdapter 的数据列表
 */
public class Items extends LinkedList<Object> {
}
