package com.beltetor.storage;

/**
 * 当前登录 IM 的用户，登录成功后写入。
 */
public class IMStorage {

    private static final IMStorage INSTANCE = new IMStorage();

    private volatile long id;

    private IMStorage() {
    }

    public static IMStorage getInstance() {
        return INSTANCE;
    }

    public void setId(long id) {
        this.id = id;
    }
}
