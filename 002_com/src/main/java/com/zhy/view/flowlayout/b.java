/*
 * Abstract adapter that holds the items shown in a FlowLayout and asks subclasses to build one
 * view per position. Through c() it tells a single registered listener whenever its data or its
 * deprecated set of preselected positions changes.
 */
package com.zhy.view.flowlayout;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class b<T> {

    private List<T> a;

    private a b;

    @Deprecated
    private HashSet<Integer> c = new HashSet();

    @Deprecated
    public b(T[] datas) {
        // Copies the array into a new ArrayList, unlike the list constructor, which keeps the
        // caller's list itself.
        this.a = new ArrayList(Arrays.asList(datas));
    }

    void a(a listener) {
        this.b = listener;
    }

    public b(List<T> datas) {
        this.a = datas;
    }

    @Deprecated
    public void a(int... poses) {
        // Repeated positions collapse, so a(1, 1, 3) stores {1, 3}.
        Set<Integer> set = new HashSet();
        for (int pos : poses) {
            set.add(Integer.valueOf(pos));
        }
        a(set);
    }

    @Deprecated
    public void a(Set<Integer> set) {
        // Clearing first makes the call replace the set rather than merge into it; null leaves it
        // empty.
        this.c.clear();
        if (set != null) {
            this.c.addAll(set);
        }
        c();
    }

    @Deprecated
    HashSet<Integer> a() {
        // Returns the live set, so changes a caller makes reach the adapter.
        return this.c;
    }

    public int b() {
        return this.a == null ? 0 : this.a.size();
    }

    // Notifies the registered listener that the data changed
    public void c() {
        if (this.b != null) {
            this.b.a();
        }
    }

    public T a(int position) {
        return this.a.get(position);
    }

    public abstract View a(FlowLayout flowLayout, int position, T t);

    public void a(int position, View view) {
        Log.d("zhy", "onSelected " + position);
    }

    public void b(int position, View view) {
        Log.d("zhy", "unSelected " + position);
    }

    public boolean a(int position , T data) {
        return false;
    }

    interface a {
        void a();
    }
}
