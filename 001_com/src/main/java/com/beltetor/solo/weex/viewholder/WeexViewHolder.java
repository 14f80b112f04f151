/*
 * RecyclerView row that shows a Weex page. bindData reads the page url and height from the
 * holder's params, then either reuses a view from WeexViewCache keyed by that url or renders the
 * url into a fresh WXSDKInstance. For a fresh render, the listener receives the created view in
 * onViewCreated. Both paths end in addWeexViewToViewHolder, which makes that view the container's
 * only child at the bound height. The holder keeps at most one instance and destroys the old one
 * before creating another.
 */
package com.beltetor.solo.weex.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.beltetor.library.utils.DeviceInfoUtils;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.HashMap;

/**
 * Weex 列表加载ViewHolder
 */
@TuoViewHolderWithView(view = FrameLayout.class)
public class WeexViewHolder extends WaterfallRecyclerViewHolder implements IWXRenderListener {

    public final static String PARAM_URL = "PARAM_URL";
    public final static String PARAM_HEIGHT = "PARAM_HEIGHT";

    private WXSDKInstance mWXSDKInstance;
    private FrameLayout mContainer;
    private WeexViewCache weexViewCache;

    //Weex数据相关
    private String weexUrl;
    private int weexPosition;
    private int weexHeight;

    public WeexViewHolder(View itemView) {
        super(itemView);

        mContainer = (FrameLayout) itemView;

        //Weex视图缓存
        weexViewCache = WeexViewCache.getInstance();

        // Until a Weex view arrives the row is 50dp tall; onViewCreated later switches it to
        // WRAP_CONTENT.
        int defaultHeight = DimenUtils.dp2px(50);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
        mContainer.setLayoutParams(layoutParams);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // Data that is not a HashMap is ignored, and an empty map is passed as the render options
        // instead.
        if (data != null && data instanceof HashMap) {
            map = (HashMap) data;
        }

        // Url and height come from the holder's params, not from data; the height value must be an
        // Integer given in dp.
        weexUrl = (String) params.get(PARAM_URL);
        weexPosition = position;
        // Example: a PARAM_HEIGHT of 120 becomes dp2px(120f) pixels, which addWeexViewToViewHolder
        // uses as the Weex view's height.
        weexHeight = DimenUtils.dp2px((float) (int) params.get(PARAM_HEIGHT));

        View weexView = weexViewCache.get(getCacheKey());
        if (weexView != null) {
            Logger.debug("TAG_WEEX", "WeexViewHolder->setData 使用缓存" + getCacheKey());
            addWeexViewToViewHolder(weexView);
        } else {
            Logger.debug("TAG_WEEX", "WeexViewHolder->setData 不用缓存" + getCacheKey());
            //创建一个新的Weex
            mWXSDKInstance = createWXInstance();
            // Renders asynchronously, with the class's simple name as the page name and the map as
            // options; the resulting view reaches onViewCreated later.
            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), weexUrl, map, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    private WXSDKInstance createWXInstance() {
        Logger.debug("TAG_WEEX", "WeexViewHolder->createWXInstance ");
        // Destroys any instance left from an earlier bind, so a recycled holder drives only one
        // render at a time.
        destroyWXInstance();
        mWXSDKInstance = new WXSDKInstance(context);
        mWXSDKInstance.registerRenderListener(this);
        return mWXSDKInstance;
    }

    private void destroyWXInstance() {
        Logger.debug("TAG_WEEX", "WeexViewHolder->destroyWXInstance ");
        if (mWXSDKInstance != null) {
            mWXSDKInstance.destroy();
            mWXSDKInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        Logger.debug("TAG_WEEX", "WeexViewHolder->onViewCreated " + wxsdkInstance.getBundleUrl());
        //把Weex的View放到外部去。
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContainer.setLayoutParams(layoutParams);

        addWeexViewToViewHolder(view);

    }

    private String getCacheKey() {
        return weexUrl;
    }

    private void addWeexViewToViewHolder(View weexView) {
        // A cached view may still sit in another row's container, and a view that has a parent
        // cannot be added again, so it is detached first.
        if (weexView.getParent() != null) {
            ((ViewGroup) weexView.getParent()).removeView(weexView);
        }
        // Clearing leaves the Weex view as the container's only child.
        mContainer.removeAllViews();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, weexHeight);
        mContainer.addView(weexView, params);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        Logger.debug("TAG_WEEX", "WeexViewHolder->onRenderSuccess ");
    }


    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        Logger.debug("TAG_WEEX", "WeexViewHolder->onRefreshSuccess ");
    }


    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errorCode, String errorMsg) {
        StringBuilder stringBuilder = new StringBuilder("weexError:");
        stringBuilder.append(errorCode + errorMsg + "\n");

        stringBuilder.append("url=" + weexUrl + "\n");
        HashMap<String, Object> deviceConfig = DeviceInfoUtils.getDeviceInfo(ActivityStack.getInstance().getUserId());
        stringBuilder.append("deviceInfo").append(":").append(deviceConfig.toString()).toString();

        Logger.debug("TAG_WEEX", "WeexViewHolder->onException " + errorCode + errorMsg);
    }


}
