package com.beltetor.library.utils;

import com.beltetor.library.net.result.TuoResult;

/**
 * 自定义的返回解析，优先于 TypeReference 使用。
 */
public interface JSONParser {
    TuoResult parse(String jsonStr);
}
