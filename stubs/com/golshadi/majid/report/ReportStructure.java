// Stand-in for Android-Download-Manager-Pro (project fork): the status of one download task as the
// manager reports it to the app (com.golshadi.majid.report.ReportStructure).
package com.golshadi.majid.report;

import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressVO;

public class ReportStructure {
    public long id;
    public String name;
    public String url;
    public int bizType;
    public long bizId;
    public String fileUniqueId;
    public String feature;
    public int state;
    public long fileSize;
    public long downloadLength;
    public int percent;
    public String saveAddress;
    public String errorReason;

    /** List-screen flags kept by the app (edit mode shown / row checked). */
    public boolean showSelected;
    public boolean isSelected;

    public static ReportStructure from(a task) {
        ReportStructure r = new ReportStructure();
        r.id = task.id;
        r.name = task.name;
        r.url = task.url;
        r.bizType = task.bizType;
        r.bizId = task.bizId;
        r.fileUniqueId = task.fileUniqueId;
        r.feature = task.feature;
        r.state = task.state;
        r.fileSize = task.fileSize;
        r.downloadLength = task.downloadLength;
        r.percent = task.percent();
        r.saveAddress = task.saveAddress;
        r.errorReason = task.errorReason;
        return r;
    }

    public DownloadProgressVO parseToDownloadProgressVO() {
        DownloadProgressVO data = new DownloadProgressVO();
        data.setBizId(bizId);
        data.setBizType(bizType);
        data.setState(state);
        data.setProgress(percent);
        data.setErrorReason(errorReason);
        return data;
    }
}
