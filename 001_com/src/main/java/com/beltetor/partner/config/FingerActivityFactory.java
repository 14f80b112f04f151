package com.beltetor.partner.config;

import android.app.Activity;

import com.beltetor.library.ActivityHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的 Activity（按创建顺序），供需要“当前界面”的地方使用，例如地图跳转弹窗。
 * 只保存弱引用，Activity 销毁时由生命周期回调移除。
 */
public class FingerActivityFactory {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        removeActivity(activity);
        sActivities.add(new WeakReference<>(activity));
    }

    public static synchronized void removeActivity(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a == null || a == activity) {
                sActivities.remove(i);
            }
        }
    }

    /**
     * 最后创建且尚未销毁的 Activity；没有时返回 null。
     * 只有 partner 自己的 Application 往这里登记；在宿主的 Application 下运行时，取宿主 ActivityHolder 记录的栈顶。
     */
    public static synchronized Activity getLastActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return ActivityHolder.getTopActivity();
    }
}
