/*
 * Base for synchronous plugin actions that fetch a data object by the key stored in the request
 * map and wrap it in a PluginResult.
 */
package com.beltetor.solo.plugin.core;

import java.util.HashMap;

/**
 * 由调用者指定数据的类型，同步返回获取到的数据对象。
 */
public abstract class PluginViewHolderAction extends PluginAction {
    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public PluginResult invoke(Object uiObject, HashMap<String, String> requestData) {
        String action_waterfall_object_key = requestData.get("action_waterfall_object_key");
        Object plugin_data_object = getWaterfallViewDataObject(action_waterfall_object_key, uiObject, requestData);
        // Removes the key from the caller's own map after the lookup, so subclasses still see it
        // but the caller gets the map back without it.
        requestData.remove("action_waterfall_object_key");
        //构造返回结果
        PluginResult.Builder builder = new PluginResult.Builder();
        // Code 1 when the subclass returns null, otherwise 0 with the object as data.
        builder.setCode(plugin_data_object == null ? 1 : 0).setData(plugin_data_object);
        return builder.build();
    }


    /**
     * @return null代表获取数据失败
     */
    protected abstract Object getWaterfallViewDataObject(String action_waterfall_object_key, Object uiObject, HashMap<String, String> requestData);
}
