package com.beltetor.solo.plugin.viewholder;

import com.beltetor.solo.plugin.core.PluginManager;
import com.beltetor.solo.plugin.core.PluginRequest;
import com.beltetor.solo.plugin.core.PluginResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.HashMap;

/**
 * 从插件取一行列表数据：插件的PluginViewHolderAction按key给出WaterfallViewDataObject；
 * 插件未加载、没有该action或没有给出数据时，返回显示错误信息的PluginErrorViewHolder行。
 */
public class PluginViewHolderFactory {

    /**
     * Action name under which a plugin registers its PluginViewHolderAction.
     */
    public static final String ACTION_WATERFALL_OBJECT = "action_waterfall_object";
    public static final String KEY_WATERFALL_OBJECT = "action_waterfall_object_key";

    /**
     * data is the caller's row data for the plugin's view holder.
     */
    public static WaterfallViewDataObject create(String pluginName, String viewHolderKey, Object data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KEY_WATERFALL_OBJECT, viewHolderKey);
        PluginRequest request = PluginRequest.create()
                .setPluginName(pluginName)
                .setMethodName(ACTION_WATERFALL_OBJECT)
                .setParam(params);
        PluginResponse response = PluginManager.getInstance().execute(request);
        if (response.getCode() == 0 && response.getResult() instanceof WaterfallViewDataObject) {
            return (WaterfallViewDataObject) response.getResult();
        }
        return new WaterfallViewDataObject(PluginErrorViewHolder.class, response);
    }
}
