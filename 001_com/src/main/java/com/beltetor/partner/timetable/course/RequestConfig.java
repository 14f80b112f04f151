package com.beltetor.partner.timetable.course;

import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;

/**
 * 列表页的一次网络请求配置（请求方式、地址、请求体、回调、解析类型、是否分页），即 SimpleFragment 的 INetwork。
 */
public interface RequestConfig extends SimpleFragment.INetwork {
}
