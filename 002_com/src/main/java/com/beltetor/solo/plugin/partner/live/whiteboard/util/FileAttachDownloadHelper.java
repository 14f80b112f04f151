/*
 * Downloads a whiteboard sync file from a URL and announces the result over the event bus. On
 * success it posts a SyncFileEvent with the local file path. On failure it only logs, so listeners
 * get no event. An empty or null URL skips the download.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.util;

import android.text.TextUtils;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.SyncFileEvent;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;

public class FileAttachDownloadHelper {

    /**
     *  下载画板同步文件，成功后发送SyncFileEvent
     */
    public static final void downloadWbFile(String url, String chatroom_id, String song) {
        if (!TextUtils.isEmpty(url)) {
            Logger.log("TAG_LIVE_WB", "FileAttachDownloadHelper->downloadWbFile 下载收到的教师端画板文件：url = " + url);
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            // The third argument is chatroom_id and song joined with no separator, so "room1" and
            // "s2" give "room1s2". The trailing null is passed as is.
            okDownloadHelper.download(ActivityHolder.getContext(), url, chatroom_id + song, new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(String filePath, String fileName) {
                    // The local path is the directory and file name from the callback, joined by
                    // the platform separator.
                    final String path = filePath + File.separator + fileName;
                    Logger.log("TAG_LIVE_WB", "文件下载成功，本地同步文件路径：" + path);
                    EventBusUtils.post(new SyncFileEvent(path));
                }

                @Override
                public void loadFailure(String filePath, String msg) {
                    Logger.log("TAG_LIVE_WB", "FileAttachDownloadHelper->loadFailure 同步文件下载失败");
                    //下载失败不用处理
                }
            }, null);
        } else {
            // A null URL also takes this branch, because TextUtils.isEmpty treats null as empty.
            Logger.log("TAG_LIVE_WB", "FileAttachDownloadHelper->downloadWbFile 文件url为空，应该是教师端自己发送的消息，忽略");
        }
    }
}
