/*
 * Shows and drives the download state of one training chapter's course package. setData looks up
 * any existing download record for the chapter (biz type 1) and either displays it or installs a
 * click handler. A click leads to preDownload, which records the chapter with a helper, asks the
 * server for the download URL using the local cache file's MD5, and clears stale cached files.
 * downloadInfo then asks for confirmation on mobile data before startDownload either resumes
 * through restartDownload or adds a new task to the shared DownloadManagerPro. The restart flag,
 * preDownloadResponse and feature carry state between these steps, and the listener built in the
 * constructor reports pause, completion and error as analytics events.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.TaskAlreadyExistException;
import com.golshadi.majid.report.listener.DownloadManagerListener;
import com.golshadi.majid.report.listener.DownloadManagerListenerModerator;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressVO;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressWidget;
import com.beltetor.solo.utils.ChengWaCacheFileUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.utils.helper.TrainingCollectHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;

public class PreDownloadWidget extends DownloadProgressWidget {


    /**
     * Sent as the DOWNLOAD_STATUS value by analyze from the paused, completed and error callbacks
     * respectively.
     */
    private final String pausedStatus = "暂停";
    private final String successStatus = "成功";
    private final String failuesStatus = "失败";

    public PreDownloadWidget(Context context) {
        this(context, null);
    }

    /**
     * Last successful server reply from preDownload. startDownload reads its URL and file id for a
     * new task and mobilePrompt reads its size, so it stays null until a request succeeds.
     */
    TrainingPreDownloadResponse preDownloadResponse;
    private String chapterName;
    /**
     * Null until setData runs; preDownload does nothing while it is null.
     */
    private Long chapterId = null;
    /**
     * Set by setData and used for the request, helpers and dialogs; it must be a TuoActivity
     * because preDownload casts it to show and hide progress.
     */
    private Context context;
    private boolean restart = true;//判断是不是重新下载，默认是

    /**
     * JSON text from setData. It is parsed for the category name and passed unchanged to addTask,
     * and startDownload refuses to add a task when it is empty.
     */
    private String feature;
    private String analyzeSource = "";

    public void setAnalyzeSource(String analyzeSource) {
        this.analyzeSource = analyzeSource;
    }

    public PreDownloadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only pause, completion and error matter here, and each maps to one analytics status. The
        // moderator is registered with the download manager in startDownload, just before a task
        // is added.
        listenerModerator = new DownloadManagerListenerModerator(new DownloadManagerListener() {
            @Override
            public void OnDownloadStarted(int bizType, long bizId) {

            }

            @Override
            public void OnDownloadReady(int bizType, long bizId) {

            }

            @Override
            public void OnDownloadPaused(int bizType, long bizId) {
                analyze(pausedStatus);
            }

            @Override
            public void onDownloadProcess(int bizType, long bizId, double percent, long downloadedLength) {

            }

            @Override
            public void OnDownloadFinished(int bizType, long bizId) {

            }

            @Override
            public void OnDownloadRebuildStart(int bizType, long bizId) {

            }

            @Override
            public void OnDownloadRebuildFinished(int bizType, long bizId) {

            }

            @Override
            public void OnDownloadCompleted(int bizType, long bizId) {
                analyze(successStatus);
            }

            @Override
            public void OnDownloadError(int bizType, long bizId) {
                analyze(failuesStatus);
            }
        });
    }


    public void setChapterResponse(TrainingSpecialChapterResponse chapterResponse) {
        this.chapterResponse = chapterResponse;
    }

    public void setChapterInfo(TrainingChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    private TrainingSpecialChapterResponse chapterResponse = null;
    private TrainingChapterInfo chapterInfo = null;

    /**
     * Call before the widget is clicked, since it fills every field the download path reads. When
     * feature does not parse to an object, mCategoryName becomes null and analyze sends nothing.
     */
    public void setData(Long chapterId, String chapterName, String feature, Context context) {
        this.chapterId = chapterId;
        this.context = context;
        this.chapterName = chapterName;
        this.feature = feature;
        TrainingDownloadDO trainingDownloadDO = JSON.parseObject(feature, TrainingDownloadDO.class);
        mCategoryName = trainingDownloadDO != null ? trainingDownloadDO.getCategoryName() : null;
        // Biz type 1 is also used for the progress VO and the lookup in the click handler. A
        // non-null record means this chapter already has a download, so its stored state is shown
        // directly and no click handler is installed here.
        ReportStructure reportStructure = DownloadManagerPro.getInstance().getDownloadedStatusByBizTypeAndBizId(1, chapterId);
        if (reportStructure == null) {
            // State -2 marks a chapter with no download record; the click handler below treats it,
            // and -3, as a request for a fresh URL.
            final DownloadProgressVO progressVO = new DownloadProgressVO(-2);
            progressVO.setBizType(1);
            progressVO.setBizId(chapterId);
            receiveData(progressVO);
            setWidgetClickListener(new WidgetClickListener() {
                @Override
                public boolean onClick(int state) {
                    switch (state) {
                        case -3:
                        case -2: {
                            preDownload();
                            break;
                        }
                        // The record is looked up again because it may have appeared after
                        // setData. If it exists, restart is cleared so startDownload resumes
                        // instead of adding a task, and only this path returns true. If it does
                        // not exist, the chapter is fetched from scratch.
                        case 3: {
                            ReportStructure reportStructure = DownloadManagerPro.getInstance().getDownloadedStatusByBizTypeAndBizId(1, chapterId);
                            if (reportStructure != null) {
                                // continue from the length already downloaded
                                restart = false;
                                downloadInfo(reportStructure.downloadLength);
                                return true;
                            } else {
                                preDownload();
                            }
                        }
                    }
                    return false;
                }
            });
        } else {
            receiveData(reportStructure.parseToDownloadProgressVO());
        }
    }

    /**
     * 得到缓存文件地址
     */
    private void preDownload() {
        if (chapterId != null) {
            // chapterResponse takes precedence over chapterInfo when both are set. With neither
            // set, the chapter is not recorded but the request still goes out.
            if (chapterResponse != null) {
                TrainingCollectHelper trainingCollectHelper = new TrainingCollectHelper(context, analyzeSource);
                trainingCollectHelper.collectChapter(chapterResponse);
            } else if (chapterInfo != null) {
                BehaviourCounterHelper behaviourCounterHelper = new BehaviourCounterHelper(context);
                behaviourCounterHelper.participateChapterTrain(chapterInfo);
            }
            ChengWaCacheFileUtil chengWaCacheFileUtil = new ChengWaCacheFileUtil(context, chapterId);
            TrainingPreDownloadRequest request = new TrainingPreDownloadRequest();
            request.setTrainingLevelType(2);
            request.setTrainingLevelTypeId(chapterId);
            // The cached file's MD5 is sent as the unique id; the reply's isFileUpdate flag then
            // decides whether the cache is discarded.
            request.setUniqueId(chengWaCacheFileUtil.getFileMD5());
            OkHttpRequestCallBack<TrainingPreDownloadResponse> downloadCallBack = new OkHttpRequestCallBack<TrainingPreDownloadResponse>(context) {
                @Override
                public void onBizSuccess(TrainingPreDownloadResponse data) {
                    if (data != null) {
                        preDownloadResponse = data;
                        PrefUtils.setString("PGC_COURSE_DOWNLOAD_URL", data.getDownloadUrl());
                        // A download starts only when the server flags an update or nothing is
                        // cached. For example, isFileUpdate false with the file present leaves the
                        // cache in place and starts nothing.
                        if (data.isFileUpdate() || !chengWaCacheFileUtil.exits()) {
                            //删除压缩包和解压文件夹
                            chengWaCacheFileUtil.deleteChapterZipAndUnCompressFolder();
                            if (!TextUtils.isEmpty(data.getDownloadUrl())) {
                                restart = true;
                                // Starting at offset 0 with restart set makes startDownload add a
                                // new task rather than resume.
                                downloadInfo(0l);
                            } else {
                                ToastUtil.showErrorToast("课程资源过期");
                            }
                        }
                    } else {
                        ToastUtil.showErrorToast("当前课程不存在");
                    }
                }
            };
            // The progress indicator is shown just before the request and hidden by this listener
            // after the callback runs.
            downloadCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    ((TuoActivity) context).hideProgress();
                }
            });
            ((TuoActivity) context).showProgress();
            TrainingManager.getInstance().getPreDownloadUrl(context, request, downloadCallBack, context);
        }
    }

    /**
     * rang is the length already downloaded; here it only feeds the size shown in the mobile-data
     * prompt.
     */
    private void downloadInfo(long rang) {
        if (DeviceUtils.isMoblieNet()) {
            mobilePrompt(rang);
        } else {
            startDownload();
        }
    }

    private void mobilePrompt(long rang) {
        String message = "下载课程需要消耗流量";
        if (preDownloadResponse != null) {
            // getSizeStr receives the already-downloaded length. Without a server reply, the
            // generic message without a size is used.
            message = String.format("下载课程需要消耗%sM", preDownloadResponse.getSizeStr(rang));
        }
        DialogUtil.createAlertDialog(context, message, new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
                startDownload();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * On the resume path the flag is set back to true first, so a later click defaults to adding a
     * fresh task again.
     */
    private void startDownload() {
        try {
            if (!restart) {
                restart = true;
                restartDownload();
            } else {
                if (StringUtils.isEmpty(feature)) {
                    ToastUtil.showErrorToast(AppHolder.getApplication().getString(R.string.trainingDownloadCacheInfoException));
                    return;
                }
                DownloadManagerPro instance = DownloadManagerPro.getInstance();
                // The moderator is attached to the singleton manager before the task is added, so
                // that task's callbacks reach analyze.
                instance.setDownloadManagerListener(listenerModerator);
                // If the manager already holds this task, TaskAlreadyExistException is caught
                // below and the click has no further effect.
                instance.addTask(chapterName, preDownloadResponse.getDownloadUrl(), chapterId, preDownloadResponse.getFileUniqueId(), feature);
            }
        } catch (TaskAlreadyExistException e) {
        }
    }

    private String mCategoryName;
    private Context mContext;

    /**
     * Events are sent only when both the chapter name and the category name are known; mContext is
     * the constructor's context, not the one from setData.
     */
    private void analyze(String status) {
        if (chapterName != null && mCategoryName != null) {
            AnalyzeUtil.sendEvent(
                    mContext,
                    EventDesc.e_pgc_download_course,
                    "CHAPTER_NAME", chapterName,
                    "INSTRUMENT_CATEGORY", mCategoryName,
                    "DOWNLOAD_STATUS", status
            );
        }
    }

    /**
     * Created in the constructor and handed to DownloadManagerPro in startDownload.
     */
    public DownloadManagerListenerModerator listenerModerator;
}
