/*
 * Starts background downloads through the download helper: one for whiteboard files received in a
 * chat room and one for videos. A finished whiteboard file is announced on the event bus by its
 * local path, while videos report straight to the caller's listener.
 */
package com.beltetor.partner.live.whiteboard.util;

import android.text.TextUtils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.whiteboard.event.EventLoadWhiteBoardFile;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;

public class FileAttachDownloadHelper {
    public static final void downloadWbFile(String wbFileUrl, String chatRoomId, String msgId) {
        if (!TextUtils.isEmpty(wbFileUrl)) {
            MLog.d("TAG_LIVE_WB", "FileAttachDownloadHelper->downloadWbFile 下载收到的教师端画板文件：url = " + wbFileUrl);
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            // The file is stored under chatRoomId + msgId, so room "r1" with message "9" gives
            // "r19", and the same pair always maps to the same name.
            okDownloadHelper.download(AppHolder.getApplication(), wbFileUrl, chatRoomId + msgId, new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(String filePath, String fileName) {
                    String localPath = filePath + File.separator + fileName;
                    MLog.d("TAG_LIVE_WB", "文件下载成功，本地同步文件路径：" + localPath);
                    EventBusUtil.post(new EventLoadWhiteBoardFile(localPath));
                }

                @Override
                public void loadFailure(String filePath, String errMsg) {
                    // Failure is only logged; no event is posted, so bus listeners are not told.
                    MLog.d("TAG_LIVE_WB", "FileAttachDownloadHelper->loadFailure 同步文件下载失败");
                }
            }, null);
        } else {
            MLog.d("TAG_LIVE_WB", "FileAttachDownloadHelper->downloadWbFile 文件url为空，应该是教师端自己发送的消息，忽略");
        }

    }

    public static final void downloadVideo(String url, String fileName, OkDownloadHelper.FileDownloadListener downloadListener) {
        // An empty URL returns without calling the listener.
        if (!TextUtils.isEmpty(url)) {
            MLog.d("TAG_LIVE_WB", "FileAttachDownloadHelper->downloadVideo 开始缓存下载视频：url = " + url);
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            okDownloadHelper.download(AppHolder.getApplication(), url, fileName, downloadListener, null);
        }
    }
}
