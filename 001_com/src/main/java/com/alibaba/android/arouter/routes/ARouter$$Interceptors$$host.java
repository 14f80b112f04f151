package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.beltetor.solo.interceptor.LoginInterceptor;
import com.beltetor.solo.interceptor.VipRouterInterceptor;

import java.util.Map;

/**
 * Interceptor index of module host, by priority.
 */
public class ARouter$$Interceptors$$host implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(2, LoginInterceptor.class);
    interceptors.put(3, VipRouterInterceptor.class);
  }
}
