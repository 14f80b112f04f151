/*
 * Turns one page of raw list items into WaterfallViewDataObject rows: innerAssembly walks the page
 * in order and calls the abstract assembly once per item, passing the item's position in the
 * server list and head and tail flags.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装数据时把每条数据在服务端列表中的位置作为serverIndex一并传入
 */
public abstract class DataAssemblyWorkerWithServerIndex {


    public void innerAssembly(BaseQuery baseQuery, List data, ArrayList<WaterfallViewDataObject> outputList, boolean isClearOutPuts) {
        if (ListUtils.isNotEmpty(data)) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                int currentCursor = -1;
                if (baseQuery != null) {
                    // The page base is the larger of cursor and (pageIndex - 1) * pageSize; for
                    // example cursor 0, pageIndex 3, pageSize 20 gives 40, so item i gets 40 + i.
                    // Without a query the index stays -1.
                    currentCursor = Math.max(baseQuery.cursor, (baseQuery.pageIndex - 1) * baseQuery.pageSize) + i;
                }
                // isTail is true for the last item of this page; isHead is true only for the first
                // item, and only when the caller clears the outputs.
                assembly(data.get(i), outputList, currentCursor, size == i + 1, isClearOutPuts && i == 0);
            }
        }
    }

    public abstract void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, int serverIndex, boolean isTail, boolean isHead);
}
