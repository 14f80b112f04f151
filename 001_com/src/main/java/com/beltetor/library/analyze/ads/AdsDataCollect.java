/*
 * Records ad impressions and clicks and reports both through AnalyzeUtil as e_ad_track events.
 * Each ad name is first registered against a fragment name, and each show event is stored in that
 * fragment's LimitQueue and in the ad's own LimitQueue. The event is sent only while an activity
 * is resumed, the fragment is marked visible, and the ad's view holder is not marked hidden. When
 * a fragment or view holder later turns visible, its queue is replayed through the same check.
 * init must run with the Application so the resumed flag is tracked, and registration must come
 * before show, because show events for unregistered names are dropped.
 */
package com.beltetor.library.analyze.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.UtilThread;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 推广数据统计：推广的show点和click点
 */

public class AdsDataCollect {
    /**
     * One event descriptor serves both show and click reports; the AD_EVENT_TYPE parameter
     * (AD_EVENT_PV or AD_EVENT_CLICK) tells them apart.
     */
    public static Event e_ad_track = new Event("e_ad_track", "广告资源追踪");
    public static String AD_EVENT_PV = "浏览事件";
    public static String AD_EVENT_TYPE = "AD_EVENT_TYPE";
    public static String AD_RESOURCE_TYPE = "AD_RESOURCE_TYPE";//推广元素的位置
    public static String AD_RESOURCE_INDEX = "AD_RESOURCE_INDEX";//推广元素的在列表中的索引位置
    public static String AD_RESOURCE_ID = "AD_RESOURCE_ID";//推广元素对应业务id
    public static String AD_BUSINESS_TYPE = "AD_BUSINESS_TYPE";//推广元素对应业务名
    public static String AD_BANNER_ID = "BannerID";

    /**
     * Unlike the constants above, this is a package-private instance field; it is only read by
     * sendAdsClickEvent.
     */
    String AD_EVENT_CLICK = "点击事件";

    /**
     * Set by the lifecycle callbacks registered in init; it stays false if init is never called,
     * so no show event is ever sent.
     */
    private boolean applicationResumed = false;
    /**
     * Maps ad name to fragment name; sendAdsShowEvent drops events whose name is missing here, and
     * isAdsValidate finds the fragment through it.
     */
    private ConcurrentHashMap<String, String> adsAndItsFragment = new ConcurrentHashMap<>();//记录推广元素和所在页面的对应关系
    /**
     * Only fragments listed here have their visibility changes recorded by onFragmentStateChanged.
     */
    private Set<String> adsFragments = new HashSet<>();//所有有推广元素的fragments集合
    /**
     * A fragment with no entry counts as not visible in isAdsValidate.
     */
    private ConcurrentHashMap<String, Boolean> fragmentsVisibleState = new ConcurrentHashMap<>();
    /**
     * Unlike fragments, an ad with no entry counts as visible in isAdsValidate.
     */
    private ConcurrentHashMap<String, Boolean> adsVisibleState = new ConcurrentHashMap<>();
    /**
     * Each registerAdsAndFragment call puts a new queue for its fragment, replacing the old one
     * and any events stored in it.
     */
    private ConcurrentHashMap<String, LimitQueue> fragmentAdsQueue = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, LimitQueue> viewHolderAdsQueue = new ConcurrentHashMap<>();

    /**
     * Private so the only instance is the one held by LazyHolder.
     */
    private AdsDataCollect() {
    }

    /**
     * LazyHolder is initialised on first call, and the JVM guarantees class initialisation runs
     * once, so every caller gets the same instance.
     */
    public static final AdsDataCollect getInstance() {
        return LazyHolder.INSTANCE;
    }

    //必须在application中初始化
    public void init(Application application) {
        // Only the resumed and paused callbacks do any work; they feed the global
        // applicationResumed flag.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                MLog.d("TAG_ADS", "AdsDataCollect->onActivityResumed ");
                AdsDataCollect.this.onActivityResumed(activity.getClass());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MLog.d("TAG_ADS", "AdsDataCollect->onActivityPaused ");
                AdsDataCollect.this.onActivityPaused(activity.getClass());
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * activityClass is not used; any resumed activity marks the app as resumed.
     */
    public void onActivityResumed(final Class activityClass) {
        applicationResumed = true;
    }

    public void onActivityPaused(final Class activityClass) {
        applicationResumed = false;
    }

    /**
     * Turning visible replays every queued show event of the fragment, so impressions recorded
     * while it was hidden are sent now.
     */
    public void onFragmentStateChanged(final String fragment, final boolean visible) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                if (adsFragments.contains(fragment)) {
                    // The state is stored before the replay because onSendAdsShowEvent reads
                    // fragmentsVisibleState to decide whether to send.
                    fragmentsVisibleState.put(fragment, visible);
                    if (visible) {
                        LimitQueue adsQueue = fragmentAdsQueue.get(fragment);
                        traverseQueueToSendShowEvent(adsQueue);
                    }
                }
            }
        });
    }

    /**
     * Clears the fragment's queued events but leaves its registration and visibility state in
     * place.
     */
    public void onFragmentDestroy(final String fragment) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                MLog.d("TAG_ADS", "AdsDataCollect->onFragmentDestroy " + fragment);
                // TextUtils.isEmpty is true for null, and ConcurrentHashMap.get throws on a null
                // key, so this check keeps a null name out of the lookup.
                if (!TextUtils.isEmpty(fragment)) {
                    LimitQueue adsQueue = fragmentAdsQueue.get(fragment);
                    clearQuere(adsQueue);
                }
            }
        });
    }


    /**
     * Unlike fragments, no registration is required; the state is stored for any name.
     */
    public void onViewHolderStateChanged(final String viewHodler, final boolean visible) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                MLog.d("TAG_ADS", "AdsDataCollect->onViewHolderStateChanged " + viewHodler);
                adsVisibleState.put(viewHodler, visible);
                if (visible) {
                    LimitQueue adsQueue = viewHolderAdsQueue.get(viewHodler);
                    traverseQueueToSendShowEvent(adsQueue);
                }
            }
        });
    }

    /**
     * Stores the state immediately on the caller's thread and triggers no replay.
     */
    public void saveViewHolderState(final String viewHolder, final boolean visible) {
        adsVisibleState.put(viewHolder, visible);
    }

    /**
     * Defaults the per-ad queue size to 1.
     */
    public void registerAdsAndFragment(final String ads, final String fragment, int fragmentCache) {
        registerAdsAndFragment(ads, fragment, fragmentCache, 1);
    }

    /**
     * For example, registerAdsAndFragment("banner", "home", 3, 1) maps banner to home and gives
     * home a queue made with 3 and banner a queue made with 1.
     */
    public void registerAdsAndFragment(final String ads, final String fragment, final int fragmentCache, final int vhCache) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                adsAndItsFragment.put(ads, fragment);
                adsFragments.add(fragment);
                fragmentAdsQueue.put(fragment, new LimitQueue(fragmentCache));
                viewHolderAdsQueue.put(ads, new LimitQueue(vhCache));
            }
        });
    }

    /**
     * 发送推广显示事件：统计PV
     *
     * @param context
     */
    private void sendAdsShowEvent(Context context, AdsEvent event) {
        // Looked up by the event's description, which must equal a name passed to
        // registerAdsAndFragment.
        if (adsAndItsFragment.containsKey(event.getDescription())) {
            String ads = event.getDescription();
            // Events are queued even when they are not sent now, so a later visibility change can
            // replay them.
            getAdsInFragmentQueue(ads).offer(event);
            getAdsInViewHolderQueue(ads).offer(event);
            onSendAdsShowEvent(context, event);
        }
    }

    /**
     * Used for new events and for replays alike, so a queued event is sent again each time its
     * fragment or view holder turns visible while the check passes.
     */
    private void onSendAdsShowEvent(Context context, AdsEvent event) {
        String ads = event.getDescription();
        if (isAdsValidate(ads)) {
            MLog.d("TAG_ADS", "AdsDataCollect->sendAdsShowEvent " + event.toString() + " 打点成功");
            AnalyzeUtil.sendEvent(context, e_ad_track,
                    AD_EVENT_TYPE, AD_EVENT_PV,
                    AD_RESOURCE_TYPE, event.getDescription(),
                    AD_RESOURCE_INDEX, String.valueOf(event.getPosition()),
                    AD_RESOURCE_ID, event.getBizzId(),
                    AD_BUSINESS_TYPE, event.getBizzType());
        }
    }

    private LimitQueue getAdsInFragmentQueue(String ads) {
        String adsFragment = adsAndItsFragment.get(ads);
        return fragmentAdsQueue.get(adsFragment);
    }

    private LimitQueue getAdsInViewHolderQueue(String ads) {
        return viewHolderAdsQueue.get(ads);
    }

    /**
     * Example: resumed, "home" marked visible, no entry for the ad, so the result is true; if
     * "home" was never reported, it is false.
     */
    private boolean isAdsValidate(String ads) {
        String fragment = adsAndItsFragment.get(ads);
        boolean isFragmentVisible = fragmentsVisibleState.get(fragment) == null ? false :
                fragmentsVisibleState.get(fragment);
        boolean isViewHolderVisible = adsVisibleState.get(ads) == null ? true :
                adsVisibleState.get(ads);

        // True only when all three conditions hold.
        return !(!applicationResumed || !isFragmentVisible || !isViewHolderVisible);
    }

    /**
     * 发送推广点击事件
     *
     * @param context
     */
    private void sendAdsClickEvent(Context context, AdsEvent event) {
        MLog.d("TAG_ADS", "AdsDataCollect->sendAdsClickEvent " + event.toString());
        AnalyzeUtil.sendEvent(context, e_ad_track,
                AD_EVENT_TYPE, AD_EVENT_CLICK,
                AD_RESOURCE_TYPE, event.getDescription(),
                AD_RESOURCE_INDEX, String.valueOf(event.getPosition()),
                AD_RESOURCE_ID, event.getBizzId(),
                AD_BUSINESS_TYPE, event.getBizzType(),
                AD_BANNER_ID, event.getBannerId());
    }

    /**
     * Passes a null banner id.
     */
    public void click(final Context context, final String name, final int
            position, final String bizzid, final String bizzType) {
        click(context, name, position, bizzid, bizzType, null);
    }

    /**
     * 添加点击事件
     *
     * @param name   推广名称
     * @param bizzid 业务id
     */
    public void click(final Context context, final String name, final int
            position, final String bizzid, final String bizzType, final String bannerId) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                AdsEvent adsEvent = new AdsEvent(name, position, bizzid, bizzType, bannerId);
                // getInstance returns this same singleton, so this is equal to calling it on the
                // enclosing instance.
                AdsDataCollect.getInstance().sendAdsClickEvent(context, adsEvent);
            }
        });
    }

    public void show(final Context context, final String name, final int
            position, final String bizzid, final String bizzType) {
        show(context, name, position, bizzid, bizzType, null);
    }

    /**
     * 添加显示事件
     *
     * @param name   推广名称
     * @param bizzid 业务id
     */
    public void show(final Context context, final String name, final int
            position, final String bizzid, final String bizzType, final String bannerId) {
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                AdsEvent adsEvent = new AdsEvent(name, position, bizzid, bizzType, bannerId);
                AdsDataCollect.getInstance().sendAdsShowEvent(context, adsEvent);
            }
        });
    }

    //页面或条目变为可见时，重新发送队列中的所有show事件
    private void traverseQueueToSendShowEvent(LimitQueue adsQueue) {
        if (adsQueue != null) {
            // Locks on the class object, the same lock clearQuere takes, so a replay and a clear
            // on the same queue do not interleave.
            synchronized (AdsDataCollect.class) {
                int size = adsQueue.size();
                for (int i = 0; i < size; i++) {
                    // Walks the queue by index up to the size read before the loop.
                    AdsEvent event = (AdsEvent) adsQueue.get(i);
                    onSendAdsShowEvent(AppHolder.getApplication(), event);
                }
            }
        }
    }

    private void clearQuere(LimitQueue adsQueue) {
        if (adsQueue != null) {
            synchronized (AdsDataCollect.class) {
                adsQueue.clear();
            }
        }
    }

    private static final class LazyHolder {
        public static final AdsDataCollect INSTANCE = new AdsDataCollect();
    }
}
