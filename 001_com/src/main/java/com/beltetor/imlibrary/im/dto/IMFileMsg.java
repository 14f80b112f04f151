/*
 * File message content: public path, uuid and name fields plus a wrapped SDK file element.
 * setTIMFileElem must be called before getFilePath.
 */
package com.beltetor.imlibrary.im.dto;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.beltetor.imlibrary.im.listener.IMCallBack;

public class IMFileMsg extends IMMsgContent {
    public String filePath;
    public String fileUuid;
    public String fileName;
    private TIMFileElem mTIMFileElem;

    public void setTIMFileElem(TIMFileElem fileElem) {
        mTIMFileElem = fileElem;
    }

    /**
     * No path is returned. The element is downloaded to path, and the SDK's error code and
     * description, or its success, go to callBack.
     */
    public void getFilePath(String path, final IMCallBack callBack) {
        mTIMFileElem.getToFile(path, new TIMCallBack() {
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
