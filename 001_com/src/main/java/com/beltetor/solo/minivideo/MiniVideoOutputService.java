package com.beltetor.solo.minivideo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.mini_video.MiniVideoProviderService;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

/**
 * 小视频模块对外服务: 把热门帖子流里的小视频(MiniVideoDto)包成卡片行
 */
@Route(path = "/minivideo/output", name = "小视频模块对外服务")
public class MiniVideoOutputService implements MiniVideoProviderService {

    @Override
    public Object getVideoCardVerticalVHObj(Object presenter) {
        return null;
    }

    @Override
    public Object getVideoCardForDisucssVHObj(Object baseViewCanvertObject) {
        return new WaterfallViewDataObject(MiniVideoCardViewHolder.class, baseViewCanvertObject);
    }

    @Override
    public void init(Context context) {
    }
}
