/*
 * Adapter for assembly workers that do not need a server index: the five-argument hook inherited
 * from DataAssemblyWorkerWithServerIndex drops serverIndex and forwards to a simpler abstract
 * four-argument assembly.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import java.util.ArrayList;

public abstract class DataAssemblyWorker extends DataAssemblyWorkerWithServerIndex{

    /**
     * @param isTail 是否是结尾，也表明是最后一张卡片
     * @param isHead 是否是将要显示在第一个位置
     */
    @Override
    public void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, int serverIndex, boolean isTail, boolean isHead) {
        assembly(data, outputList, isTail, isHead);
    }

    public abstract void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, boolean isTail, boolean isHead);
}
