/*
 * Describes one item of a waterfall list: the holder class to render it with, the raw data object,
 * an optional id and a map of extra parameters. The constructors fill different subsets of these.
 * addParam returns the same object so calls can be chained, and getParam reads a parameter with a
 * fallback.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import java.util.HashMap;

public class WaterfallViewDataObject {                                  //数据Object
    public Long id;                                                         //id
    public Object data;                                                   //需要处理的数据(原对象)
    /**
     * Starts as an empty map; the constructors that take params replace it with the caller's map,
     * so addParam then writes into that map.
     */
    public HashMap<String, Object> params = new HashMap<>();//参数
    public Class<? extends WaterfallRecyclerViewHolder> classType;            //默认渲染类

    public WaterfallViewDataObject(Class<? extends WaterfallRecyclerViewHolder> classType, Object data, Long id, HashMap<String, Object> params) {
        this.classType = classType;
        this.data = data;
        this.id = id;
        this.params = params;
    }

    public WaterfallViewDataObject(Class<? extends WaterfallRecyclerViewHolder> classType, Object data) {
        this.classType = classType;
        this.data = data;
    }

    public WaterfallViewDataObject(Class<? extends WaterfallRecyclerViewHolder> classType, Object data, Long id)
    {
        this.classType = classType;
        this.data = data;
        this.id = id;
    }

    public WaterfallViewDataObject(Class<? extends WaterfallRecyclerViewHolder> classType, Object data, HashMap<String, Object> params) {
        this.classType = classType;
        this.data = data;
        this.params = params;
    }


    public WaterfallViewDataObject addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Returns obj when the key is absent or stored as null, e.g. getParam("k", 0) gives 0 until
     * addParam("k", 5) is called, after which it gives 5.
     */
    public Object getParam(String key, Object obj) {
        Object result = params.get(key);
        if (result == null)
            return obj;
        else
            return result;
    }

    public Object getData() {
        return data;
    }
}
