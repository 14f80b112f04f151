/*
 * Renders one downloaded chapter from a `ReportStructure`. On every bind, its `feature` JSON is
 * parsed into a `TrainingDownloadDO`. The listeners set in the constructor read `chapterId` when
 * they fire, so they act on whichever item was bound last. A long press opens the parent list's
 * context menu with that id, which `TrainingDownloadFragment` then uses for deletion. A tap opens
 * the chapter player when the network is available and shows a dialog otherwise. The check mark
 * writes the selection back into the bound record, and the record's `showSelected` flag decides
 * whether the check mark is visible.
 */
package com.beltetor.solo.view.training;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressWidget;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.layout_training_download_item)
public class TrainingDownloadViewHolder extends WaterfallRecyclerViewHolder {


    private DownloadProgressWidget widget_download_progress;
    private SimpleDraweeView sdv_cover;
    private TextView tv_chapter_name;
    private TextView tv_category_name;
    private TextView tv_file_size;
    /**
     * Keeps the record currently bound so the check mark's listener can write the selection into
     * it.
     */
    private ReportStructure reportStructure;
    /**
     * Stays 0 until the first bind, and the click handlers do nothing while it is 0.
     */
    private long chapterId;
    private ImageView iv_checked;

    public TrainingDownloadViewHolder(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        widget_download_progress = (DownloadProgressWidget) itemView.findViewById(R.id
                .widget_download_progress);
        tv_chapter_name = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);

        iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);


        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only positive ids open the menu. The method returns true either way, so the long
                // press is consumed even when no menu appears.
                if (chapterId > 0) {
                    // Casts the row's parent to `RecyclerViewWithContextMenu`, the list type that
                    // can carry `chapterId` as the menu info data.
                    RecyclerViewWithContextMenu parent = (RecyclerViewWithContextMenu) itemView
                            .getParent();
                    parent.showContextMenuForChild(itemView, chapterId);
                }
                return true;
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the long press, this accepts any nonzero id.
                if (chapterId != 0) {
                    if (DeviceUtils.isNetworkAvailable(context)) {

                        // Opens the player route with the chapter id, the source label "已下载列表"
                        // (downloaded list) and `IS_FROM_CACHE` set to true.
                        FRouter.build("/training/pgc_play").withLong("trainChapterId", chapterId)
                                .withString("openSource", "已下载列表").withBoolean("IS_FROM_CACHE",
                                true).navigation();
                    } else {
                        // When offline, the dialog asks the user to connect so that learning
                        // records are saved, and notes that downloaded videos use no data.
                        DialogUtil.createAlertDialog(context, "为了保存你的学习记录，请先连接网络后，再观看课程视频，已下载的视频将不会消耗流量", false)
                                .show();

                    }
                }
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be a `ReportStructure`, which is what `TrainingDownloadFragment`'s worker
        // passes through unchanged.
        this.reportStructure = (ReportStructure) data;

        TrainingDownloadDO trainingDownloadDO = JSONObject.parseObject(reportStructure.feature,
                TrainingDownloadDO.class);

        chapterId = trainingDownloadDO.getChapterId();
        // Sets the check mark from the record on each bind, so a recycled row shows this item's
        // selection and not the previous one's.
        iv_checked.setSelected(reportStructure.isSelected);

        // The toggle updates both the view and `reportStructure.isSelected`, so the selection
        // lives in the record and survives rebinds.
        iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nowSelectedStatus = !iv_checked.isSelected();
                reportStructure.isSelected = nowSelectedStatus;
                iv_checked.setSelected(nowSelectedStatus);
            }
        });

        // Both branches set the cover's left margin because the layout params keep whatever value
        // an earlier bind gave them. In selection mode the margin is 0; otherwise it is `dp_15`.
        if (reportStructure.showSelected) {
            iv_checked.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) sdv_cover.getLayoutParams()).leftMargin = 0;
        } else {
            iv_checked.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) sdv_cover.getLayoutParams()).leftMargin =
                    DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        }

        tv_chapter_name.setText(trainingDownloadDO.getChapterName());
        // The category name goes through `nullToEmpty` before formatting, because `String.format`
        // would print a null value as the text "null".
        tv_category_name.setText(String.format("乐器类别 %s", StringUtils.nullToEmpty(trainingDownloadDO
                .getCategoryName())));
        // Formats the size with two decimals, so 12.345 becomes "12.35 MB". `String.format` with
        // no locale uses the default locale, so the decimal separator can vary.
        tv_file_size.setText(String.format("%.2f MB", FileUtils.byte2UnitM(reportStructure
                .fileSize)));
        // The progress widget receives a view object built from the same record.
        widget_download_progress.receiveData(reportStructure.parseToDownloadProgressVO());
        // A fixed query suffix is passed with the cover path to `FrescoUtil` when the cover image
        // loads.
        FrescoUtil.displayImage(sdv_cover, trainingDownloadDO.getCoverPath(), "?imageView2/1/w/160/q/100");
    }


}
