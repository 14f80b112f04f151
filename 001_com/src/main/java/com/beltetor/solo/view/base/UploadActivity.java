/*
 * Base activity for screens that upload local files. A subclass builds an UploadParentTask in
 * assemblyUploadTask, usually through the resolveOpus helpers, which turn a SimpleOpus into an
 * UploadSubTask carrying the path, size, MD5 hash, type and name. startUpload collects the task.
 * If the task has sub tasks, it hands the task to a CommonUploader and shows the progress dialog,
 * first asking for confirmation when the device is off wifi. Otherwise it goes straight to
 * doAfterUpload. Uploader callbacks update progress, offer a retry dialog on failure and call
 * doAfterUpload on success. The dialog and uploader are created once, so the title and analyzeArg
 * from the first startUpload call stay in effect.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MD5Util;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.service.upload.CommonUploader;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.view.base.pick.BasePickActivity;
import com.beltetor.solo.widgetlibrary.dialog.ErrorDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 带有上传的activity父类
 *
 */
public abstract class UploadActivity extends BasePickActivity {

    private UploadProgressDialog progressDialog;
    private ErrorDialog errorDialog;

    private CommonUploader commonUploader;

    private String tempFilePath;


    /**
     * Default biz type used when a startUpload overload is given none.
     */
    private final int BIZ_TYPE_NONE = -2147483647;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes sure the imageClip folder under the app's external pictures directory exists,
        // creating parent folders as needed.
        tempFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "imageClip";
        File path = new File(tempFilePath);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    /**
     * Keys written into a sub task's ext map by the resolveOpus overloads.
     */
    public final String KEY_TASK = "task";
    public final String KEY_INDEX= "index";

    /**
     * Set by each startUpload call and read by the two-argument resolveOpus, so assemblyUploadTask
     * sees the current call's biz type.
     */
    private int uploadBizType = BIZ_TYPE_NONE;

    /**
     * The shorter overloads all funnel into the four-argument form with BIZ_TYPE_NONE or a null
     * analyzeArg.
     */
    public void startUpload(String title) {
        startUpload(title, BIZ_TYPE_NONE);
    }

    /**
     * @param title
     * @param analyzeArg 发射事件的参数
     */
    public void startUpload(String title, Object analyzeArg) {
        startUpload(title, BIZ_TYPE_NONE, analyzeArg);
    }

    public void startUpload(String title, int bizType) {
        startUpload(title, bizType, null);
    }

    public void startUpload(String title, int bizType, Object analyzeArg) {
        // A fast repeat click returns at once, with no dialog and no task built.
        if (ClickUtils.isFastClick()) {
            return;
        }

        uploadBizType = bizType;
        // The progress indicator covers assemblyUploadTask, which runs on the calling thread and
        // may hash files. It is hidden before any upload dialog appears.
        showProgress();
        initCommonUploader(title, analyzeArg);

        UploadParentTask uploadParentTask = assemblyUploadTask();

        hideProgress();

        // A null task does nothing. A task with no sub tasks skips uploading and goes straight to
        // doAfterUpload.
        if (uploadParentTask != null) {
            if (ListUtils.isNotEmpty(uploadParentTask.getSubTaskList())) {
                commonUploader.setUploadParentTask(uploadParentTask);
                if (!DeviceUtils.isWifi()) {
                    float totalFileByteSize = uploadParentTask.getTotalFileByteSize();
                    // Bytes converted to megabytes. Example: 5242880 / 0x100000 (1048576) gives
                    // "5.00", so the dialog mentions about 5.00M of data.
                    String size = String.format("%.2f", totalFileByteSize * 1.0f / 0x100000);
                    String content = "您当前未使用wifi网络,继续上传将消耗约" + size + "M流量";
                    CustomAlertDialog customAlertDialog = DialogUtil.createAlertDialog(UploadActivity.this, content, new CustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            commonUploader.startUpload();
                            progressDialog.show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            // Cancelling only closes the prompt. The parent task stays set on the
                            // uploader but is not started.
                            dialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } else {
                    commonUploader.startUpload();
                    progressDialog.show();
                }
            } else {
                doAfterUpload(uploadParentTask);
            }
        }
    }

    /**
     * Both objects are built only on the first call, so the title and analyzeArg captured here are
     * the ones from the first upload.
     */
    private void initCommonUploader(String title, final Object analyzeArg) {
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(UploadActivity.this, title, new UploadProgressDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling from the progress dialog stops the uploader before closing the
                    // dialog.
                    commonUploader.stop();
                    progressDialog.dismiss();
                }
            });
            progressDialog.setCancelable(false);
        }
        if (commonUploader == null) {
            commonUploader = new CommonUploader(this, new CommonUploader.UploaderCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    /**
                     *    3. 认证音乐人成功   add参数：{“INSTRUMENT_CATEGORY”:乐器分类, “IS_SUCCESS”: 是否成功1/0, “FAILURES_MSG”: 错误信息}
                     */
                    if (analyzeArg != null) {
                        try {
                            AnalyzeUtil.sendEvent(UploadActivity.this, EventDesc.e_teacher_submit_verify,
                                    "INSTRUMENT_CATEGORY", analyzeArg, "IS_SUCCESS", "0", "FAILURES_MSG", errorMsg);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The error dialog is built once. Its retry button restarts the same uploader
                    // with the task it already holds and shows progress again.
                    if (errorDialog == null) {
                        errorDialog = new ErrorDialog(UploadActivity.this, "重试", "上传失败", "请点击重试按钮重新上传", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonUploader.startUpload();
                                progressDialog.show();
                                errorDialog.dismiss();
                            }
                        });
                    }
                    // The dialog title is replaced with the uploader's error message each time.
                    errorDialog.setTitleText(errorMsg);
                    progressDialog.dismiss();
                    // Showing is skipped while the activity is finishing, so no dialog window is
                    // attached to an activity on its way out.
                    if (!isFinishing()) {
                        errorDialog.show();
                    }
                }

                @Override
                public void onSuccess(UploadParentTask parentTask) {
                    if (analyzeArg != null) {
                        try {
                            // The success event uses the same keys as the failure event, with
                            // IS_SUCCESS "1".
                            AnalyzeUtil.sendEvent(UploadActivity.this, EventDesc.e_teacher_submit_verify,
                                    "INSTRUMENT_CATEGORY", analyzeArg, "IS_SUCCESS", "1", "FAILURES_MSG", "成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The parent task returned by the uploader is handed to the subclass hook.
                    doAfterUpload(parentTask);
                }

                @Override
                public void onProgressUpdate(UploadSubTask uploadSubTask) {
                    if (progressDialog != null) {
                        progressDialog.uploadProgress(uploadSubTask);
                    }
                }
            });
        }
    }

    /**
     * Subclasses override this. The default null makes startUpload do nothing after its progress
     * flash.
     */
    protected UploadParentTask assemblyUploadTask() {
        return null;
    }

    /**
     * 组装上传对象
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus opus, int taskType, int bizType) {
        resolveOpus(uploadParentTask, opus, taskType, bizType, 0);
    }
    /**
     * Builds a new ext map holding the task type and the given index, then delegates.
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus opus, int taskType, int bizType, int index) {
        Map<String, Object> extMap = new HashMap<>();
        extMap.put(KEY_TASK, taskType);
        extMap.put(KEY_INDEX, index);

        resolveOpus(uploadParentTask, opus, bizType, extMap);
    }

    /**
     * Writes into the caller's map, overwriting any task or index entry. The index is always 0
     * here.
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus opus, int taskType, int bizType, Map<String, Object> extMap) {
        extMap.put(KEY_TASK, taskType);
        extMap.put(KEY_INDEX, 0);

        resolveOpus(uploadParentTask, opus, bizType, extMap);
    }

    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus opus, int bizType, Map<String, Object> extMap) {
        // Only local content that is marked as needing upload becomes a sub task. A null or online
        // opus is skipped without notice.
        if (opus != null && opus.isLocalContent() && opus.isNeedUpload()) {
            UploadSubTask uploadSubTask = new UploadSubTask();
            //0. 如果获取到的是本地的声音或者图片就需要去上传，如果是在线的就不上传
            //1. 组装本地文件信息
            generateSubTaskByPath(uploadSubTask, opus.getLocalPath(), opus.getType());
            uploadSubTask.setExtMap(extMap);
            uploadSubTask.setBizType(bizType);

            //2. 将子上传任务加入到父任务中
            uploadParentTask.addSubUploadTask(uploadSubTask);
        }
    }

    // 一个子任务 简单处理
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus opus) {
        if (opus != null && opus.isLocalContent() && opus.isNeedUpload()) {

            // The current time in milliseconds is stored on both the opus and the sub task as a
            // shared sequence, so the two can be matched. This form uses the biz type from the
            // latest startUpload and sets no ext map.
            long taskSeq = System.currentTimeMillis();

            opus.setTaskSeq(taskSeq);
            UploadSubTask uploadSubTask = new UploadSubTask();
            uploadSubTask.setTaskSeq(taskSeq);
            //0. 如果获取到的是本地的声音或者图片就需要去上传，如果是在线的就不上传
            //1. 组装本地文件信息
            generateSubTaskByPath(uploadSubTask, opus.getLocalPath(), opus.getType());
            uploadSubTask.setBizType(uploadBizType);
            //2. 将子上传任务加入到父任务中
            uploadParentTask.addSubUploadTask(uploadSubTask);
        }
    }


    /**
     * 组装本地文件的上传信息
     */
    protected void generateSubTaskByPath(UploadSubTask subTask, String filePath, Integer fileType) {
        // Reads the file size and MD5 hash synchronously from disk, so the caller's thread waits
        // for large files.
        subTask.setLocalFilePath(filePath);
        subTask.setFileByteSize(FileUtils.getFileSizeUnitByte(filePath));
        subTask.setFileHash(MD5Util.getFileMD5Value(filePath));
        subTask.setFileType(fileType);
        subTask.setFileName(FileUtils.getFileNameFromFilePath(filePath));
    }


    /**
     * Hook called after a successful upload, or right away when there was nothing to upload. The
     * default does nothing.
     */
    protected void doAfterUpload(UploadParentTask uploadParentTask) {

    }



}
