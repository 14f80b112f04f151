package com.beltetor.chatview.utils;

import java.util.ArrayList;
import java.util.List;

public class ChatViewListUtils {

    /**
     * 可修改的列表，含给出的元素
     */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(item);
            }
        }
        return list;
    }
}
