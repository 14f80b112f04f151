/*
 * Creates list view holders by reflection and hands out integer view types for holder classes.
 * getViewType gives each class a number from an incrementing counter and records it in two static
 * maps, so getViewHolder(viewType) can map the number back to its class; a view type must
 * therefore come from getViewType before it is used. Building a holder first produces its item
 * view, either by inflating the layout named by the class's _Info companion or by constructing the
 * view class named in TuoViewHolderWithView, then calls a cached (View) or (View, Context)
 * constructor. Any failure inside the try is logged, reported to analytics and returned as null.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.MLog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class TuoViewHolderFactory {

    /**
     * Created on the first getInstance call; the caches are static, so they are shared no matter
     * which instance is used.
     */
    private static TuoViewHolderFactory instance;

    //类与ViewType的对应,通过Class获取ViewType
    private static HashMap<Class<? extends WaterfallRecyclerViewHolder>, Integer> viewTypeCache = new HashMap<>();
    // 类与ViewType的对应,通过ViewType,获取Class
    private static HashMap<Integer, Class<? extends WaterfallRecyclerViewHolder>> classCache = new HashMap<>();
    // 类与构造方法的缓存,避免每次重新查找
    private static HashMap<Class<? extends WaterfallRecyclerViewHolder>, Constructor<? extends WaterfallRecyclerViewHolder>> constructorCache = new HashMap<>();

    //viewType从1递增
    private int VIEWTYPE_GENERATOR;

    public static TuoViewHolderFactory getInstance() {
        if (instance == null) {
            instance = new TuoViewHolderFactory();
        }
        return instance;
    }

    public WaterfallRecyclerViewHolder getViewHolder(Context context, Class<? extends WaterfallRecyclerViewHolder> classType, ViewGroup viewGroup) {
        return generateViewHolder(context, classType, viewGroup);
    }

    public WaterfallRecyclerViewHolder getViewHolder(Context context, int viewType, ViewGroup viewGroup) {
        // classCache only holds types registered through getViewType; an unregistered number gives
        // a null class here.
        Class<? extends WaterfallRecyclerViewHolder> classType = classCache.get(viewType);
        return generateViewHolder(context, classType, viewGroup);
    }

    private WaterfallRecyclerViewHolder generateViewHolder(Context context, Class<? extends WaterfallRecyclerViewHolder> classType, ViewGroup viewGroup) {
        WaterfallRecyclerViewHolder result;
        TuoViewHolder tuoViewHolder = classType.getAnnotation(TuoViewHolder.class);
        TuoViewHolderWithView tuoViewHolderWithView = classType.getAnnotation(TuoViewHolderWithView.class);
        try {
            View v;
            if (tuoViewHolder != null) {
                //获取layout
                String infoClassName = classType.getName() + "_Info";
                Class<?> infoClass = Class.forName(infoClassName);
                BaseViewHolderLayoutInfo viewHolderInfo = (BaseViewHolderLayoutInfo) infoClass.newInstance();
                String layoutName = viewHolderInfo.getLayoutName();
                int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
                // attachToRoot is false, so when addToViewGroup is true the parent only supplies
                // layout parameters and the view is not added to it.
                v = LayoutInflater.from(context).inflate(layoutId, tuoViewHolder.addToViewGroup() ? viewGroup : null, false);
            } else if (tuoViewHolderWithView != null) {
                //获取view
                Class<? extends View> viewClassType = tuoViewHolderWithView.view();
                Constructor<? extends View> viewConstructor = viewClassType.getConstructor(Context.class);
                v = viewConstructor.newInstance(context);
            } else {
                throw new RuntimeException("could not find TuoViewHolder or TuoViewHolderWithView in " + classType.getName());
            }
            //create viewHolder, 构造方法第一个参数为view, 可选第二个参数context
            Constructor<? extends WaterfallRecyclerViewHolder> constructor = constructorCache.get(classType);
            if (constructor == null) {
                //获取构造方法
                Constructor<?>[] constructors = classType.getConstructors();
                // Every public constructor is visited and a later match overwrites an earlier one,
                // so with both a one- and a two-argument constructor the last one in the array
                // wins; getConstructor throws when the exact (View) or (View, Context) signature
                // is absent, which lands in the catch.
                for (int i = 0; i < constructors.length; i++) {
                    Class<?>[] parameterTypes = constructors[i].getParameterTypes();
                    if (parameterTypes.length == 1) {
                        //view
                        constructor = classType.getConstructor(View.class);
                    } else if (parameterTypes.length == 2) {
                        //view, context
                        constructor = classType.getConstructor(View.class, Context.class);
                    }
                }
                if (constructor == null) {
                    throw new RuntimeException(classType + " onCreate ViewHolder exception");
                }
                constructorCache.put(classType, constructor);
            }
            // The cached constructor's parameter count decides whether the context is passed along
            // with the view.
            if (constructor.getParameterTypes().length == 2) {
                result = constructor.newInstance(v, context);
            } else if (constructor.getParameterTypes().length == 1) {
                result = constructor.newInstance(v);
            } else {
                throw new RuntimeException(classType + " onCreate ViewHolder exception");
            }
        } catch (Exception e) {
            MLog.e("TAG_VH", "TuoViewHolderFactory->getViewHolder " + classType.getName() + ", Exeception = " + e.getCause());
            if (classType != null) {
                MobclickAgent.reportError(context, classType.toString());
            }
            MobclickAgent.reportError(context, e);
            result = null;
        }
        return result;
    }

    public int getViewType(Class<? extends WaterfallRecyclerViewHolder> classType) {
        // The first call for a class registers it; later calls return the cached number.
        return viewTypeCache.containsKey(classType) ? viewTypeCache.get(classType) : generateViewType(classType);
    }

    private synchronized int generateViewType(Class<? extends WaterfallRecyclerViewHolder> classType) {
        // Incremented before use, so the first registered class gets 1 and the next gets 2.
        VIEWTYPE_GENERATOR++;
        viewTypeCache.put(classType, VIEWTYPE_GENERATOR);
        classCache.put(VIEWTYPE_GENERATOR, classType);
        return VIEWTYPE_GENERATOR;
    }

}
