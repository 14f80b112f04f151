/*
 * Static helpers for null-tolerant emptiness checks, list copying, filtering, key lookup, mapping,
 * joining and in-place sorting. Most helpers run isEmpty first, so null and empty inputs are
 * handled alike. Some return an empty result in that case and others return null. The Function,
 * FilterFunction and GetKeyFunction callbacks supply the per-element logic, and no state is kept
 * between calls.
 */
package com.beltetor.library.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * list 工具类
 */
public class ListUtils {

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    /**
     * Every tag gets a "#" prefix; null or empty input gives an empty list.
     */
    public static List<String> addTagPrefix(List<String> tags) {
        List<String> ret = new ArrayList<>();
        if (isNotEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                ret.add("#" + tags.get(i));
            }
        }

        // An odd count gets a trailing empty string so the result size is even, e.g. ["a","b","c"]
        // gives ["#a","#b","#c",""].
        if (tags != null && tags.size() % 2 == 1) {
            ret.add("");
        }
        return ret;
    }


    /**
     * Null elements are dropped, so asList("a", null, "b") gives a two-element list; the varargs
     * array itself must be non-null because its length is read directly.
     */
    public static <T> ArrayList<T> asList(T... data) {
        ArrayList<T> list = new ArrayList<>();
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (data[i] != null) {
                list.add(data[i]);
            }
        }
        return list;
    }


    /**
     * Copies elements in iteration order with nulls kept; null or empty input gives a new empty
     * list.
     */
    public static <T> ArrayList<T> asList(Collection<T> data) {
        ArrayList<T> list = new ArrayList<>();
        if (isNotEmpty(data)) {
            Iterator<T> iterator = data.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next();
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Keys each element by the function's result; when two elements give the same key the later
     * one wins because put overwrites. Null or empty data gives an empty map.
     */
    public static HashMap uniqueIndex(List data, Function function) {
        HashMap map = new HashMap();
        if (!isEmpty(data)) {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                Object temp = function.apply(data.get(i));
                map.put(temp, data.get(i));
            }
        }
        return map;
    }

    /**
     * Maps each element and drops null results, so the output can be shorter than the input.
     */
    public static ArrayList transform(List data, Function function) {
        ArrayList list = new ArrayList();
        if (!isEmpty(data)) {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                Object temp = function.apply(data.get(i));
                if (temp != null) {
                    list.add(temp);
                }
            }
        }
        return list;
    }


    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Unlike transform, the function is applied once to the whole list, and that single result is
     * wrapped in a list of at most one element.
     */
    public static ArrayList zTransform(ArrayList data, Function function) {
        ArrayList list = new ArrayList();
        if (!isEmpty(data)) {
            list.add(function.apply(data));
        }
        return list;
    }

    /**
     * Null or empty input gives null, but no match gives an empty list. Matching calls equals on
     * the extracted key, so the key function must not return null.
     */
    public static <T, V> ArrayList<T> getByKey(ArrayList<T> data, GetKeyFunction<T, V> function, V key) {
        if (isEmpty(data)) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (function.getKey(data.get(i)).equals(key)) {
                list.add(data.get(i));
            }
        }
        return list;
    }

    /**
     * Returns the first element in list order whose key equals key, or null when nothing matches
     * or the list is empty.
     */
    public static <T, V> T getFirstByKey(ArrayList<T> data, GetKeyFunction<T, V> function, V key) {
        if (isEmpty(data)) {
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            if (function.getKey(data.get(i)).equals(key)) {
                return data.get(i);
            }
        }

        return null;
    }

    /**
     * Keeps the elements for which isMatch is true, in order; null or empty input gives null.
     */
    public static <T> ArrayList<T> filter(ArrayList<T> data, FilterFunction<T> function) {
        if (isEmpty(data)) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (function.isMatch(data.get(i))) {
                list.add(data.get(i));
            }
        }
        return list;
    }


    public interface FilterFunction<T> {

        boolean isMatch(T data);

    }

    public interface GetKeyFunction<T, V> {

        V getKey(T data);

    }


    /**
     * Copies the half-open range [fromIndex, toIndex); indices go straight to get, so they must
     * lie inside the list.
     */
    public static ArrayList subList(List data, int fromIndex, int toIndex) {
        if (isEmpty(data)) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = fromIndex; i < toIndex; i++) {
            list.add(data.get(i));
        }
        return list;
    }

    public interface Function<T, V> {

        V apply(T data);

    }

    /**
     * Joins the elements from start inclusive to end exclusive. Empty input, a negative start or
     * an end past size gives "". A null element adds nothing, but its separator is still written:
     * [a,null,c] over 0..3 with "," gives "a,,c".
     */
    public static String toString(List list, int start, int end, String split) {
        String result = "";
        if (isEmpty(list) || start < 0 || end > list.size()) {
            return result;
        }
        StringBuilder temp = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (list.get(i) != null) {
                temp.append(list.get(i).toString());
            }
            // No separator is written after the last element of the range.
            if (i != end - 1) {
                temp.append(split);
            }

        }
        result = temp.toString();
        return result;

    }

    //把一个list转换成一个字符串，并且以指定的字符连接
    public static String listToStringWithSeparator(List list, String separator) {
        if (isEmpty(list)) return "";
        StringBuilder sb = new StringBuilder();
        // All but the last element are appended with a separator after each, then the last alone,
        // so [a,b] with "-" gives "a-b"; null elements print as "null" through
        // StringBuilder.append(Object).
        int len = list.size() - 1;
        for (int i = 0; i < len; i++) {
            sb.append(list.get(i)).append(separator);
        }
        sb.append(list.get(list.size() - 1));
        return sb.toString();
    }

    /**
     * 私有变量的list要按照属性排序时可以用这个方法---快速排序
     * @param list
     * @param begin 默认传: 0
     * @param end   默认传: list.size()
     * @param comparator
     */
    public static <T> void quickSortList(List<T> list, int begin, int end, Comparator<T> comparator) {
        // end is exclusive, and a range of zero or one element is already sorted.
        if (begin == end || begin == end - 1) return;
        // The first element of the range is the pivot. Positions begin+1 to a-1 collect elements
        // strictly less than it, while b scans ahead, so equal elements stay on the right.
        T p = list.get(begin);
        int a = begin + 1;
        int b = a;
        while (b < end) {
            if (comparator.compare(list.get(b) , p) < 0) {
                if (a != b) {
                    T t = list.get(a);
                    list.set(a, list.get(b));
                    list.set(b, t);
                }
                a++;
            }
            b++;
        }
        // The pivot is swapped into slot a-1. For [3,1,4,2]: 1 stays, 2 is swapped with 4, giving
        // a=3 and [3,1,2,4]; then 2 and 3 trade places, giving [2,1,3,4].
        list.set(begin, list.get(a - 1));
        list.set(a - 1, p);
        // The left call covers [begin, a), pivot included, and runs only if something was smaller
        // than the pivot.
        if (a - 1 > begin) {
            quickSortList(list, begin, a, comparator);
        }
        // The right part [a, end) is sorted only when it holds at least two elements.
        if (end - 1 > a) {
            quickSortList(list, a, end, comparator);
        }
    }
}
