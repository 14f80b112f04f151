/*
 * Collection helpers that treat null like empty. The copy, map, index, lookup and filter helpers
 * walk their input in order and build a new ArrayList or HashMap instead of changing the input.
 * Small callback interfaces supply the key, mapping or test for each element. On null or empty
 * input, asList(Collection), transform, uniqueIndex and zTransform return empty containers, while
 * getByKey, getFirstByKey, filter and subList return null, so their callers must check for null.
 */
package com.beltetor.uploader.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Null elements are skipped, so asList(a, null, b) yields [a, b]; a null array itself throws
     * NullPointerException on data.length.
     */
    public static <T> ArrayList<T> asList(T... data) {
        ArrayList<T> result = new ArrayList<T>();
        for (int i = 0, size = data.length; i < size; i++) {
            if (data[i] != null) {
                result.add(data[i]);
            }
        }
        return result;
    }

    public static <T> ArrayList<T> asList(Collection<T> data) {
        ArrayList<T> result = new ArrayList<T>();
        if (isNotEmpty(data)) {
            for (T element : data) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Later elements with an equal key overwrite earlier ones: keys a, b, a over items x, y, z map
     * a to z and b to y.
     */
    public static HashMap uniqueIndex(List selected, Function selector) {
        HashMap result = new HashMap();
        if (!isEmpty(selected)) {
            for (int i = 0, size = selected.size(); i < size; i++) {
                result.put(selector.apply(selected.get(i)), selected.get(i));
            }
        }
        return result;
    }

    /**
     * Null results from the selector are dropped, so the output can be shorter than the input and
     * indices may not line up.
     */
    public static ArrayList transform(List selected, Function selector) {
        ArrayList result = new ArrayList();
        if (!isEmpty(selected)) {
            for (int i = 0, size = selected.size(); i < size; i++) {
                Object temp = selector.apply(selected.get(i));
                if (temp != null)
                    result.add(temp);
            }
        }
        return result;
    }

    public static <T, V> HashMap<T, V> createMap(T key, V value) {
        HashMap<T, V> result = new HashMap<>();
        result.put(key, value);
        return result;
    }

    public static <T> HashMap<T, Object> createObjectMap(T key, Object value) {
        HashMap<T, Object> result = new HashMap<>();
        result.put(key, value);
        return result;
    }

    /**
     * The selector is applied once to the whole list, not to each element, so the result holds
     * zero or one entry.
     */
    public static ArrayList zTransform(ArrayList selected, Function selector) {
        ArrayList result = new ArrayList();
        if (!isEmpty(selected)) {
            result.add(selector.apply(selected));
        }
        return result;
    }

    /**
     * equals is called on the key the function returns, so a null key from any element throws
     * NullPointerException; a null search key just never matches.
     */
    public static <T, V> ArrayList<T> getByKey(ArrayList<T> groupFinds, GetKeyFunction<T, V> getKeyFunction, V key) {
        if (isEmpty(groupFinds)) {
            return null;
        } else {
            ArrayList<T> findListByKey = new ArrayList<>();
            for (int i = 0; i < groupFinds.size(); i++) {
                if (getKeyFunction.getKey(groupFinds.get(i)).equals(key)) {
                    findListByKey.add(groupFinds.get(i));
                }
            }
            return findListByKey;
        }
    }

    /**
     * Returns the first match in list order and stops scanning there, or null when nothing
     * matches.
     */
    public static <T, V> T getFirstByKey(ArrayList<T> groupFinds, GetKeyFunction<T, V> getKeyFunction, V key) {
        if (isEmpty(groupFinds)) {
            return null;
        } else {
            for (int i = 0; i < groupFinds.size(); i++) {
                if (getKeyFunction.getKey(groupFinds.get(i)).equals(key)) {
                    return groupFinds.get(i);
                }
            }
            return null;
        }
    }

    public interface Function<T, V> {
        V apply(T t);
    }

    public interface GetKeyFunction<T, V> {
        V getKey(T t);
    }

    /**
     * Matching elements keep their original order; a list with no matches gives an empty list, not
     * null.
     */
    public static <T> ArrayList<T> filter(ArrayList<T> groupFinds, FilterFunction<T> filterFunction) {
        if (isEmpty(groupFinds)) {
            return null;
        } else {
            ArrayList<T> resultList = new ArrayList<>();
            for (int i = 0; i < groupFinds.size(); i++) {
                if (filterFunction.isMatch(groupFinds.get(i))) {
                    resultList.add(groupFinds.get(i));
                }
            }
            return resultList;
        }
    }

    public interface FilterFunction<T> {
        boolean isMatch(T t);
    }

    /**
     * Copies indices from fromIndex up to but not including endIndex. fromIndex at or past
     * endIndex gives an empty list, and indices outside the list throw from list.get.
     */
    public static ArrayList subList(List list, int fromIndex, int endIndex) {
        if (isEmpty(list)) {
            return null;
        } else {
            ArrayList temp = new ArrayList();
            for (int i = fromIndex; i < endIndex; i++) {
                temp.add(list.get(i));
            }
            return temp;
        }
    }
}
