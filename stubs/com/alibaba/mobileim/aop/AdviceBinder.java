// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.AdviceBinder): binds an app's customisation class to a point
// of the IM kit; the kit makes one of it (through its (Pointcut) constructor) for each page it builds.
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new ConcurrentHashMap<>();

    public static void bindCustomAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICES.put(pointCut, adviceClass);
    }

    /** The customisation bound to that point, made for the page at; the kit's own (defaultAdvice) when none is bound. */
    public static <T> T getAdvice(PointCutEnum pointCut, Pointcut at, T defaultAdvice) {
        Class<?> adviceClass = ADVICES.get(pointCut);
        if (adviceClass == null) {
            return defaultAdvice;
        }
        try {
            Constructor<?> constructor = adviceClass.getDeclaredConstructor(Pointcut.class);
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            T advice = (T) constructor.newInstance(at);
            return advice;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + adviceClass, e);
        }
    }
}
