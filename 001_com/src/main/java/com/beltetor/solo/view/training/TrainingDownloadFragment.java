/*
 * Lists downloaded training items, with exactly one `TrainingDownloadViewHolder` row for each
 * input item. A long press opens a context menu with a single delete entry. Choosing it looks up
 * the download record for business type 1 and the chapter id, deletes it and sends an analytics
 * event carrying the record's instrument category. Afterwards the list reloads through `initData`.
 */
package com.beltetor.solo.view.training;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;

public class TrainingDownloadFragment extends WaterfallListFragment {


    /**
     * The worker ignores the cache and first-page flags. It passes each input straight to the
     * holder, which casts it to `ReportStructure`.
     */
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, boolean
                    isCache, boolean isFirstPage) {
                output.add(new WaterfallViewDataObject(TrainingDownloadViewHolder.class, input));
            }
        };
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo
            menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds the only menu entry ("删除", delete). That is why `onContextItemSelected` does not
        // check which item was chosen.
        menu.add("删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        RecyclerContextMenuInfo info = (RecyclerContextMenuInfo) item.getMenuInfo();
        // `data` is the `long` chapter id that `TrainingDownloadViewHolder` passes to
        // `showContextMenuForChild`, boxed here as a `Long`.
        Long id = (Long) info.data;
        // If any step throws, the rest of the block is skipped, so a failure before the event
        // means no event is sent. The list still reloads below.
        try {
            // The record is read before the delete call, and its feature JSON is parsed after the
            // delete to get the category name for the event.
            ReportStructure report = DownloadManagerPro.getInstance()
                    .getDownloadedStatusByBizTypeAndBizId(1, id);
            DownloadManagerPro.getInstance().delete(1, id, true);
            TrainingDownloadDO trainingDownloadDO = JSONObject.parseObject(report.feature,
                    TrainingDownloadDO.class);
            AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_train_028, "乐器名称",
                    trainingDownloadDO.getCategoryName());
        } catch (Exception e) {

        }

        // Reloads the list whether or not the deletion succeeded.
        initData();
        // Returning true marks the menu selection as handled.
        return true;
    }
}
