/*
 * Image pager screen with a save action that downloads the current picture and adds it to the
 * photo album. The save button goes through the storage permission dispatcher, which calls
 * gotStoragePermission once access is granted. saveImage then names the file and hands it to
 * OkDownloadHelper with this activity as the cancel tag, and onDestroy cancels by that tag. The
 * isDownloading flag blocks a second save while one is running and is reset on each outcome.
 */
package com.beltetor.solo.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.utils.UtilThread;
import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/tool/image_viewpager_download")
public class ImageViewPagerViewDownLoadActivity extends ImageViewPagerActivity {

    private OkDownloadHelper okDownloadHelper;
    private String imageName;
    private String imagePath;
    /**
     * Set before a download starts and cleared in the success, failure and early-exit branches;
     * while it is true, taps on save do nothing.
     */
    private boolean isDownloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okDownloadHelper = new OkDownloadHelper();
        imagePath = ImageUtils.getPictureDir();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewPagerViewDownLoadActivityPermissionsDispatcher.gotStoragePermissionWithPermissionCheck(ImageViewPagerViewDownLoadActivity.this);
            }
        });
    }

    private void saveImage() {
        if (!isDownloading && StringUtils.isNotEmpty(getCurrentPicPath())) {
            isDownloading = true;
            // Named from the current time in milliseconds plus .jpg, so successive saves normally
            // write distinct files instead of overwriting.
            imageName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            // An empty picture directory leaves nowhere to save, so the flag is cleared and the
            // user is told to check the SD card.
            if (StringUtils.isNotEmpty(imagePath)) {
                loadImage(getCurrentPicPath(), imagePath, imageName);
            } else {
                isDownloading = false;
                ToastUtil.showErrorToast("请检查sd卡");
            }
        }
    }

    public void loadImage(String imageUrl, String imagePath, String imageName) {
        // A non-http path that already exists is a local file, so nothing is downloaded; a local
        // path that does not exist still goes to the downloader.
        if (!imageUrl.startsWith("http") && new File(imageUrl).exists()) {
            isDownloading = false;
            ToastUtil.showErrorToast("图片在设备中已存在");
        } else {
            okDownloadHelper.download(this, imageUrl, imagePath, imageName, new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(final String imagePathNameTemp, final String imageName) {
                    // Called on the main thread through the helper's handler. The album insert
                    // runs on a background thread, and if it fails the downloaded file is deleted.
                    isDownloading = false;
                    UtilThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean isSaveImage = ImageUtils.saveImageToAlbum(ImageViewPagerViewDownLoadActivity.this, imagePathNameTemp + File.separator + imageName, imageName);
                            if (isSaveImage) {
                                ToastUtil.showSuccessToast("已保存到相册");
                            } else {
                                ToastUtil.showErrorToast("保存失败");
                                new File(imagePathNameTemp + File.separator + imageName).delete();
                            }
                        }
                    });
                }

                @Override
                public void loadFailure(String imagePathNameTemp, String errorMsg) {
                    ToastUtil.showErrorToast("保存失败");
                    isDownloading = false;
                    new File(imagePathNameTemp).delete();
                }
            }, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download still tagged with this activity, since download was given this as
        // its cancel tag.
        okDownloadHelper.cancel(this);
    }

    //authority

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void gotStoragePermission() {
        // Runs only once storage permission is held, either at once or after the user grants the
        // request.
        saveImage();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so the dispatcher can route it to the granted, denied or never-ask
        // handler.
        ImageViewPagerViewDownLoadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void deniedStoragePermission() {
        // Confirm runs the permission check again, which asks once more; cancel only closes the
        // dialog.
        DialogUtil.createAlertDialog(this, "获取存储权限失败，请授予应用权限后重试", null, "确定", "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                ImageViewPagerViewDownLoadActivityPermissionsDispatcher.gotStoragePermissionWithPermissionCheck(ImageViewPagerViewDownLoadActivity.this);
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }


    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void neverAskedAgainStoragePermission() {
        // Same dialog as the denied case. After a never-ask choice the system typically answers a
        // new request with a denial without prompting, so confirm routes back here.
        DialogUtil.createAlertDialog(this, "获取存储权限失败，请授予应用权限后重试", null, "确定", "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                ImageViewPagerViewDownLoadActivityPermissionsDispatcher.gotStoragePermissionWithPermissionCheck(ImageViewPagerViewDownLoadActivity.this);
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }


}
