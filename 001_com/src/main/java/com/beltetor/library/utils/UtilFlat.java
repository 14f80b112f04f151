package com.beltetor.library.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 把对象列表转换成字符串列表。
 */
public class UtilFlat {

    public interface IFlatConvert<T> {
        Object flatConvert(T object);
    }

    /**
     * 逐个转换，结果为 null 的跳过；列表为空时返回空列表
     */
    public static <T> List<String> flatObjectList(List<? extends T> list, IFlatConvert<T> convert) {
        List<String> result = new ArrayList<>();
        if (list == null || convert == null) {
            return result;
        }
        for (T item : list) {
            Object value = convert.flatConvert(item);
            if (value != null) {
                result.add(String.valueOf(value));
            }
        }
        return result;
    }
}
