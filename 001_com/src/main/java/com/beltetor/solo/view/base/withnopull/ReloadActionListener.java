/*
 * Single-method callback interface; implementers put their reload logic in reloadAction.
 */
package com.beltetor.solo.view.base.withnopull;

/**
 * 点击页面进行的回调(重新加载）
 */
public interface ReloadActionListener {

    void reloadAction();


}
