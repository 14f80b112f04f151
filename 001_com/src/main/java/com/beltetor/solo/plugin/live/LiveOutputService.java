package com.beltetor.solo.plugin.live;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.prop.reward_runway.LiveRewardQueueHunter;
import com.beltetor.solo.viewholder.BannerViewHolder;

/**
 * 直播课模块对外服务: 把宿主交来的数据包成对应的行(WaterfallViewDataObject), 或交出直播用的对象
 */
@Route(path = "/live/output", name = "直播课模块对外服务")
public class LiveOutputService implements C2CProviderService {

    @Override
    public Object getLiveHighOptionWaterfallObj(Object presenter) {
        return new WaterfallViewDataObject(LiveHighOptionViewHolder.class, presenter);
    }

    @Override
    public Object getLiveRewardQueueHunter(Object baseViewCanvertObject) {
        return new LiveRewardQueueHunter();
    }

    @Override
    public Object getPlazeBannerWaterfallObj(Object o) {
        return new WaterfallViewDataObject(BannerViewHolder.class, o);
    }

    @Override
    public Object getCourseSearchCounterVHWaterfallObj(Object baseViewCanvertObject) {
        return new WaterfallViewDataObject(CourseSearchCounterViewHolder.class, baseViewCanvertObject);
    }

    @Override
    public Object getCoursePlazeBannerVHWaterfallObj(Object basePresenter) {
        return new WaterfallViewDataObject(BannerViewHolder.class, basePresenter);
    }

    @Override
    public Object getCoursePlazaFilterVHWaterfallObj(Object basePresenter) {
        return new WaterfallViewDataObject(CoursePlazaFilterViewHolder.class, basePresenter);
    }

    @Override
    public Object getCourseTableItemVHWaterfallObj(Object baseViewCanvertObject) {
        return new WaterfallViewDataObject(CourseTableItemViewHolder.class, baseViewCanvertObject);
    }

    @Override
    public void init(Context context) {
    }
}
