package com.beltetor.library.analyze.ads;

import java.util.LinkedList;

/**
 * 有长度上限的队列：超过上限时丢掉最早的元素。
 */
public class LimitQueue<E> extends LinkedList<E> {

    private final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public synchronized boolean offer(E e) {
        while (limit > 0 && size() >= limit) {
            poll();
        }
        return super.add(e);
    }

    @Override
    public synchronized boolean add(E e) {
        return offer(e);
    }
}
