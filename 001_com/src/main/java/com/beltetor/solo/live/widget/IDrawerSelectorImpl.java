package com.beltetor.solo.live.widget;

import android.content.Context;

/**
 * 筛选抽屉中的方块选项，显示选项文字，绑定的数据是整个 DrawerSelectorData（带 id）
 */
public class IDrawerSelectorImpl extends ISelectorBlockImpl {

    public IDrawerSelectorImpl(Context context, DrawerSelectorData data) {
        super(context, data.getContent());
        bindData(data);
    }
}
