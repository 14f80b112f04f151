/*
 * Recycler list item that shows a Weex page inside a FrameLayout, reusing a rendered view from
 * WeexViewHolderCache when one exists for the same URL. bindData reads the URL and height, then
 * looks the URL up in the cache. On a hit it attaches the cached view; on a miss it starts an
 * asynchronous render on a fresh WXSDKInstance. When that render produces its root view,
 * onViewCreated lets the item wrap its content and attaches the view. Only one WXSDKInstance is
 * held at a time, and each new render destroys the one before it.
 */
package com.beltetor.partner.weex.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.HashMap;

/**
 * Weex的viewholder
 *
 */
@TuoViewHolderWithView(view = FrameLayout.class)
public class WeexViewHolder extends WaterfallRecyclerViewHolder implements IWXRenderListener {
    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_HEIGHT = "PARAM_HEIGHT";
    private FrameLayout mContainer;
    private String weexUrl;

    private WXSDKInstance mWXSDKInstance;
    private int weexHeight;
    private int weexPosition;
    private WeexViewHolderCache weexViewCache;

    public WeexViewHolder(View itemView) {
        super(itemView);

        mContainer = (FrameLayout) itemView;


        weexViewCache = WeexViewHolderCache.getInstance();
        // Until a Weex view arrives the item is 50 dp tall; onViewCreated later switches the
        // height to WRAP_CONTENT.
        int dp_100 = DisplayUtil.dp2px(50.0F);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp_100);
        mContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        if (data != null) {
            // Only a HashMap is used as the render options; any other data, or null, renders with
            // an empty map.
            if (data instanceof HashMap) {
                map = (HashMap) data;
            }
        }


        //保存数据，方便赋值
        weexUrl = (String) params.get(PARAM_URL);
        weexPosition = position;
        // PARAM_HEIGHT holds dp and is converted to pixels for the attached view's height; a
        // missing entry fails on unboxing.
        weexHeight = DisplayUtil.dp2px(((Integer) params.get(PARAM_HEIGHT)).intValue());

        // The URL is the cache key, so two items with the same URL share one cached view.
        View weexView = weexViewCache.get(getCacheKey());

        //使用缓存
        if (weexView != null) {
            MLog.d("TAG_WEEX", "WeexViewHolder->setData 使用缓存" + getCacheKey());
            addWeexViewToViewHolder(weexView);
        } else {
            //创建
            MLog.d("TAG_WEEX", "WeexViewHolder->setData 不用缓存" + getCacheKey());

            // A cache hit skips rendering entirely; a miss renders with APPEND_ASYNC and the view
            // arrives later through onViewCreated.
            mWXSDKInstance = createWXInstance();
            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), weexUrl, map, null, WXRenderStrategy.APPEND_ASYNC);
        }

    }

    private WXSDKInstance createWXInstance() {
        MLog.d("TAG_WEEX", "WeexViewHolder->createWXInstance ");
        // The previous instance is destroyed first so a recycled holder never keeps two renders
        // alive.
        destroyWXInstance();
        mWXSDKInstance = new WXSDKInstance(context);
        mWXSDKInstance.registerRenderListener(this);

        return mWXSDKInstance;
    }

    private void destroyWXInstance() {
        MLog.d("TAG_WEEX", "WeexViewHolder->destroyWXInstance ");
        if (mWXSDKInstance != null) {
            mWXSDKInstance.destroy();
            mWXSDKInstance = null;
        }
    }

    private String getCacheKey() {
        return weexUrl;
    }

    private void addWeexViewToViewHolder(View weexView) {
        // A View can have only one parent, and a cached view may still sit in another holder's
        // container, so it is detached before addView.
        if (weexView.getParent() != null) {
            ((ViewGroup) weexView.getParent()).removeView(weexView);
        }

        // Clearing first leaves exactly one Weex view in the container after recycling.
        mContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, weexHeight);
        mContainer.addView(weexView, params);
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        MLog.d("TAG_WEEX", "WeexViewHolder->onViewCreated " + wxsdkInstance.getBundleUrl());
        // Replaces the 50 dp placeholder height so the item grows to fit the rendered view.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContainer.setLayoutParams(layoutParams);

        addWeexViewToViewHolder(view);

    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        MLog.d("TAG_WEEX", "WeexViewHolder->onRenderSuccess ");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        MLog.d("TAG_WEEX", "WeexViewHolder->onRefreshSuccess ");
    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errorCode, String errorMsg) {
        StringBuilder stringBuilder = new StringBuilder("weexError:" + errorCode + errorMsg + "\n");
        stringBuilder.append("url=" + weexUrl + "\n");
        HashMap<String, Object> deviceConfig = DeviceUtils.getDeviceConfig(AccountManager.getInstance().getUserId());
        stringBuilder.append("deviceInfo").append(":").append(deviceConfig.toString()).toString();

        MLog.d("TAG_WEEX", "WeexViewHolder->onException " + errorCode + errorMsg);
    }
}
