/*
 * Static checks run before recording or posting. One grades free external storage against two
 * megabyte thresholds. The other tries to create a working directory and, if that fails, explains
 * why in a toast.
 */
package com.beltetor.solo.view.deploy.utils;

import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.UitlsStorage;

import java.io.File;

/**
 * 发帖条件检查工具类
 */

public class UtilsCheckDeploy {
    public static final int CODE_ERROR = -1;
    public static final int CODE_WARNING = 0;
    public static final int CODE_OK = 1;

    /**
     * 检测存储空间
     *
     * @return 可用空间低于fatalThreshold时CODE_ERROR, 高于tryThreshold时CODE_OK, 其余为CODE_WARNING
     */
    @STRATEGY
    public static final int checkStorageAvailable(int fatalThreshold, int tryThreshold) {
        // Integer division to whole mebibytes, so 1.9 MiB counts as 1.
        long availableMb = UitlsStorage.getAvailableExternalMemorySize() / (1024 * 1024);
        MLog.d("TAG_POST", "UtilsCheckDeploy->checkStorageAvailable 可用空间 " + availableMb + "mb");
        // With fatal 100 and try 500, 600 gives OK and 50 gives ERROR. Both comparisons are
        // strict, so 100, 300 and 500 all give WARNING.
        return availableMb > tryThreshold ? CODE_OK : availableMb < fatalThreshold ? CODE_ERROR : CODE_WARNING;
    }

    public static final boolean checkSdCardUseable(String path) {
        MLog.d("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 录制前检查路径" + path);
        boolean result = false;
        long availableSd = UitlsStorage.getAvailableExternalMemorySize();
        MLog.d("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 可用空间 " + availableSd / (1024 * 1024) + "MB");
        File sdCardFile = new File(path);
        // mkdir returns true only when this call creates the directory, so an existing directory
        // also reaches the toast branches. Below 10 MiB free the storage toast is shown; otherwise
        // the upload-in-progress one is.
        if (sdCardFile.mkdir()) {
            result = true;
        } else if (availableSd < 10 * 1024 * 1024) {
            ToastUtil.showErrorToast("存储空间可能不足，请检查后重试");
        } else {
            Toast.makeText(AppHolder.getApplication(), "当前有正在上传的作品文件,请关闭录制并等待上传完成之后再录制或从本地上传,可以先去浏览其他作品哦", Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    public @interface STRATEGY {

    }


}
