/*
 * Declares an ARouter provider for pro/VIP view holder objects, plus a hook that takes a learning
 * time as a long.
 */
package com.beltetor.protocol.pro;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ProProviderService extends IProvider {

    public Object getVipLearnMusicCardVHObject(Object obj);
    public Object getVipCouponVHObject(Object obj);
    /**
     * Unlike the other factories here, this one needs no argument from the caller.
     */
    public Object getLevelTestUserCenterItemVHObject();
    public void saveLearningTime(long time);
}
