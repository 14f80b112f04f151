/*
 * A two-level cache keyed by Class, with an in-memory HashMap in front of ACache storage under the
 * application context. Each class maps to at most one Serializable value. Reads check memory
 * first; on a miss they load from ACache and keep what they find in memory. Writes always go to
 * both levels, and persistentDataByType rewrites a class's current value to both.
 */
package com.beltetor.solo.manager;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ACache;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 按Class类型缓存数据, 内存与ACache两级存储
 */

public class LocalDataManager {
    /**
     * The ACache key is this prefix followed by the class's full name; for a class a.b.C the key
     * ends in "a.b.C".
     */
    private static final String ACACHE_KEY_PREFIX_CLASS_TYPE = "LocalDataManager_Key_Class_Type";

    private static volatile LocalDataManager instance;

    /**
     * Static and shared by all callers; it is created in getInstance and recreated by getDataMap
     * if it is ever null.
     */
    private static HashMap<Object, Object> dataMap;

    public static LocalDataManager getInstance() {
        if (instance == null) {
            synchronized (LocalDataManager.class) {
                if (instance == null) {
                    instance = new LocalDataManager();
                    dataMap = new HashMap<>();
                }
            }
        }
        return instance;
    }

    private HashMap<Object, Object> getDataMap() {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        return dataMap;
    }

    /**
     * 获取缓存中的Class类型的数据
     *
     * @param classType Class类型, 需要实现Serializable接口
     * @return null 或者 对应的Object对象
     */
    public <T> T getDataByType(Class<? extends Serializable> classType) {
        return this.getDataByType(classType, null);
    }


    /**
     * 获取缓存中的数据, 内存中没有时从ACache读取
     *
     * @param classType Class类型
     * @param t         没有数据时返回的默认值
     * @return 对应的对象或默认值
     */
    public <T> T getDataByType(Class<? extends Serializable> classType, T t) {
        // The Class object itself is the map key, so a subclass and its parent class are separate
        // entries.
        Object result = getDataMap().get(classType);
        if (result == null) {
            result = ACache.get(AppHolder.getApplication()).getAsObject(ACACHE_KEY_PREFIX_CLASS_TYPE + classType.getName());
            // A value found in ACache is kept in memory, so later reads skip the ACache lookup.
            if (result != null) {
                getDataMap().put(classType, result);
            } else {
                // The default is returned but not stored, so the next read checks ACache again.
                result = t;
            }
        }
        // The cast is unchecked; if T does not match the stored type, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) result;
    }


    /**
     * 把Serializable 数据存入ACache和内存中.
     *
     * @param classType 被存入数据的Class类型
     * @param data      存入的对象
     */
    public void putDataByType(Class<? extends Serializable> classType, Serializable data) {
        // Writes go to ACache first, then memory, so the in-memory value always matches what was
        // last handed to ACache.
        ACache.get(AppHolder.getApplication()).put(ACACHE_KEY_PREFIX_CLASS_TYPE + classType.getName(), data);
        getDataMap().put(classType, data);
    }

    /**
     * 把内存中的数据,进行持久化
     *
     * @param classType 序列化对象
     */
    public void persistentDataByType(Class<? extends Serializable> classType) {

        // Reading through getDataByType loads a value held only in ACache, then writes it back to
        // both levels; when neither level has a value, nothing happens.
        Object data = getDataByType(classType);
        if (data == null) {
            return;
        } else {
            putDataByType(classType, (Serializable) data);
        }
    }

}
