/*
 * Video message content: path, uuid and snapshot path fields plus a wrapped SDK video.
 * setTIMVideoFile must be called before getVideoFilePath, which saves the video to the given path
 * and passes the SDK's error code and description, or its success, to the IMCallBack.
 */
package com.beltetor.imlibrary.im.dto;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMVideo;
import com.beltetor.imlibrary.im.listener.IMCallBack;

public class IMVideoMsg extends IMMsgContent {
    private TIMVideo videoFile;
    public String filePath;
    public String fileUuid;
    public String snapshotPath;

    public void setTIMVideoFile(TIMVideo file) {
        videoFile = file;
    }

    public void getVideoFilePath(String path, final IMCallBack callBack) {
        videoFile.getVideo(path, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }
}
