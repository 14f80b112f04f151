/*
 * Declares an ARouter provider contract for the c2c plugin. Every method takes and returns plain
 * Object, so callers and the implementing module share no view or presenter types at compile time
 * and must cast results themselves.
 */
package com.beltetor.protocol.c2c;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface C2CProviderService extends IProvider {

    /**
     * Action string published for other modules to refer to; nothing in this interface reads it.
     */
    public static final String INIT_ZEGO_ACTION = "com.beltetor.solo.plugin.live.initZego";

    public Object getLiveHighOptionWaterfallObj(Object presenter);

    public Object getLiveRewardQueueHunter(Object baseViewCanvertObject);
    public Object getPlazeBannerWaterfallObj(Object o);
    public Object getCourseSearchCounterVHWaterfallObj(Object baseViewCanvertObject);
    public Object getCoursePlazeBannerVHWaterfallObj(Object basePresenter);
    public Object getCoursePlazaFilterVHWaterfallObj(Object basePresenter);
    public Object getCourseTableItemVHWaterfallObj(Object baseViewCanvertObject);
}
