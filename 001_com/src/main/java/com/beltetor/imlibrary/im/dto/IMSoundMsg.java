/*
 * Voice message content: duration, uuid and local path fields plus a wrapped SDK sound element.
 * setTIMSoundFile must be called before getSoundFilePath, which saves the sound to the given path
 * and passes the SDK's error code and description, or its success, to the IMCallBack.
 */
package com.beltetor.imlibrary.im.dto;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSoundElem;
import com.beltetor.imlibrary.im.listener.IMCallBack;

public class IMSoundMsg extends IMMsgContent {
    private TIMSoundElem soundFile;
    public long duration;
    public String fileUuid;
    public String filePath;

    public void setTIMSoundFile(TIMSoundElem sndFile) {
        soundFile = sndFile;
    }

    public void getSoundFilePath(String path, final IMCallBack callBack) {
        soundFile.getSoundToFile(path, new TIMCallBack() {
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
