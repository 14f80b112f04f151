package com.beltetor.solo.router;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 按路由路径取得跳转卡片
 */
public class RouterHelper {

    public static Postcard build(String path) {
        return FRouter.build(path);
    }
}
