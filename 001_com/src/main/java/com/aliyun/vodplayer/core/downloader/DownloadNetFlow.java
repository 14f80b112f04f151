/*
 * Turns a PlayAuth into a list of downloadable media through a chain of network steps. start
 * parses the auth and requests the video config. The config's download mode either refuses the
 * download or sets the encryption priority, and then a BaseFlow runs. That flow's success stores
 * the MediaInfo and the QualityChooser, so getDownloadMediaInfos may be called only after the
 * listener's onSuccess. getDownloadMediaInfos filters entries through the chooser and builds one
 * DownloadMediaInfo per entry, while subclasses supply createPlayAuth for the start flow type.
 */
package com.aliyun.vodplayer.core.downloader;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.downloader.model.DownloadConfig;
import com.aliyun.vodplayer.core.downloader.model.DownloadMediaInfo;
import com.aliyun.vodplayer.core.downloader.request.VideoConfigRequest;
import com.aliyun.vodplayer.core.requestflow.BaseFlow;
import com.aliyun.vodplayer.core.requestflow.BaseRequest;
import com.aliyun.vodplayer.core.requestflow.auth.model.AuthPlayInfo;
import com.aliyun.vodplayer.core.requestflow.playinfo.model.PlayInfo;
import com.aliyun.vodplayer.utils.Logger;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.PlayAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class DownloadNetFlow {
    private BaseFlow flow;
    /**
     * Held weakly so this object does not keep the context alive; get() may return null, and that
     * value is passed on to requests and error descriptions as it is.
     */
    private WeakReference<Context> contextRef;
    private OnDownloadFlowListener listener;
    /**
     * Passed to both the config request and the BaseFlow, so it must be set before start.
     */
    private boolean runInThread = true;
    private PlayAuth playAuth;

    private MediaInfo mediaInfo;
    private QualityChooser qualityChooser;

    private FlowType flowType;
    /*
     *  Saas控制的下载模式，off 表示禁止下载
     * */
    private String downloadMode;
    /*
    * 下载优先级
    * */
    private QualityChooser.ChoosePriority priority = QualityChooser.ChoosePriority.EncryptionNormal;

    public DownloadNetFlow(Context context, PlayAuth playAuth, FlowType flowType) {
        this.contextRef = new WeakReference<>(context);
        this.playAuth = playAuth;
        this.flowType = flowType;
    }

    public void setInThread(boolean isInThread) {
        this.runInThread = isInThread;
    }

    /**
     * Without a PlayAuth nothing is sent and the listener is never called.
     */
    public void start() {
        if (playAuth != null) {
            requestConfig();
        }
    }

    private void requestConfig() {
        AuthPlayInfo authPlayInfo = AuthPlayInfo.parse(playAuth);
        // A PlayAuth that cannot be parsed is reported with an empty request id, and no request is
        // sent.
        if (authPlayInfo == null) {
            if (listener != null) {
                Context context = contextRef.get();
                listener.onFail(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                        AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(context), "");
            }
            return;
        }

        VideoConfigRequest request = new VideoConfigRequest(contextRef.get(), authPlayInfo.getAccessKeyId(), authPlayInfo.getAccessKeySecret(), authPlayInfo.getSecurityToken(),
                authPlayInfo.getAuthInfo(), authPlayInfo.getRegion(), playAuth.getVid(), new BaseRequest.OnRequestListener() {
            @Override
            public void onSuccess(Object requestInfo, String requestId) {
                // The success payload is cast to DownloadConfig, the type this request is expected
                // to produce.
                handleConfigResponse((DownloadConfig) requestInfo, requestId);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String requestId) {
                if (listener != null) {
                    listener.onFail(errorCode, errorMsg, requestId);
                }
            }
        });
        request.setRunInThread(runInThread);
        request.sendRequest();
    }

    private void handleConfigResponse(DownloadConfig config, String requestId) {
        // "off" fails with no-permission and stops, "on-encryption" sets EncryptionNormal and
        // "on-normal" sets NormalOnly. Any other value keeps the current priority, which is
        // EncryptionNormal unless it was changed.
        downloadMode = config.getDownloadMode();
        Logger.info("downloadMode", " downloadMode = " + downloadMode);
        // SDK 判断downloadmode的逻辑， 如果是off
        if (downloadMode.equals("off")) {
            if (listener != null) {
                Context context = contextRef.get();
                listener.onFail(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getDescription(context), requestId);
            }
            return;
        } else if (downloadMode.equals("on-encryption")) {
            priority = QualityChooser.ChoosePriority.EncryptionNormal;
        } else if (downloadMode.equals("on-normal")) {
            priority = QualityChooser.ChoosePriority.NormalOnly;

        }
        // The mode is handed to TBMPlayer before the play-info flow starts.
        TBMPlayer.b(downloadMode);

        startFlow();
    }

    public String getDownloadMode() {
        return downloadMode;
    }

    public QualityChooser.ChoosePriority getPriority() {
        return priority;
    }

    private void startFlow() {
        if (playAuth != null) {
            // For prepare the given PlayAuth is used directly. For start, the subclass rebuilds it
            // from the same vid and keys, with encryption active when its encryption type is 1,
            // and the stored field is replaced.
            if (flowType == FlowType.prepare) {
                flow = BaseFlow.create(contextRef.get(), playAuth);
            } else if (flowType == FlowType.start) {
                playAuth = createPlayAuth(playAuth.getVid(), playAuth.getAccessKeyId(), playAuth.getAccessKeySecret(), playAuth.getSecurityToken(), playAuth.getEncryptionType() == 1 ? true : false);
                flow = BaseFlow.create(contextRef.get(), playAuth);
            }
        }

        flow.setOnFlowResultListener(new BaseFlow.OnFlowResultListener() {
            @Override
            public void onSuccess(String requestId) {
                // These two fields are set only here, so getDownloadMediaInfos depends on this
                // callback having run.
                mediaInfo = flow.getMediaInfo();
                qualityChooser = flow.getQualityChooser();
                if (listener != null) {
                    listener.onSuccess(requestId);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String requestId) {
                if (listener != null) {
                    listener.onFail(errorCode, errorMsg, requestId);
                }
            }
        });
        flow.setRunInThread(runInThread);
        flow.start();
    }

    public void setListener(OnDownloadFlowListener listener) {
        this.listener = listener;
    }

    public List<DownloadMediaInfo> getDownloadMediaInfos() {
        // Returns null when the priority filter leaves no entries.
        List<PlayInfo> playInfoList = qualityChooser.filterPlayInfos(priority);
        if (playInfoList == null || playInfoList.isEmpty()) {
            return null;
        }
        List<DownloadMediaInfo> list = new ArrayList<>();
        for (PlayInfo info : playInfoList) {
            String rand = info.getRand();
            String cryText = info.getPlainText();
            String clientRand = qualityChooser.getClientRand();
            // The entry's rand and plain text, together with the chooser's clientRand, are passed
            // to TBMPlayer; the two results are stored as the source key and the circle count.
            String keyStr = TBMPlayer.a(clientRand, rand, cryText);
            int offset = TBMPlayer.b(clientRand, rand, "");

            DownloadMediaInfo downloadMediaInfo = new DownloadMediaInfo();
            downloadMediaInfo.setCircleCount(offset);
            downloadMediaInfo.setSourceKey(keyStr);
            downloadMediaInfo.setUrl(info.getUrl());

            // Each record starts in Prepare with zero progress and no save path. Title, vid and
            // cover come from the shared MediaInfo, and the other fields come from the entry.
            AliyunDownloadMediaInfo mediaInfoTemp = new AliyunDownloadMediaInfo();
            mediaInfoTemp.setProgress(0);
            mediaInfoTemp.setSavePath(null);
            mediaInfoTemp.setStatus(AliyunDownloadMediaInfo.Status.Prepare);

            // Quality comes from the definition name, so a name outside QUALITY_NAMES leaves it
            // null.
            mediaInfoTemp.setQuality(QualityChooser.getQualityNameByTitle(info));
            mediaInfoTemp.setFormat(info.getFormat());

            mediaInfoTemp.setSize((long) info.getSize());
            mediaInfoTemp.setDuration(info.getDuration());
            mediaInfoTemp.setTitle(mediaInfo.getTitle());
            mediaInfoTemp.setVid(mediaInfo.getVideoId());
            mediaInfoTemp.setCoverUrl(mediaInfo.getCoverUrl());

            // Stored as 1 or 0 rather than as a boolean.
            mediaInfoTemp.setEncrypted(info.isEncrypted() ? 1 : 0);

            Logger.info("aa", "downloadNetFlow ..title = " + mediaInfoTemp.getTitle());

            downloadMediaInfo.setMediaInfo(mediaInfoTemp);
            list.add(downloadMediaInfo);
        }
        return list;
    }

    /**
     * Called only for FlowType.start; its return value replaces the stored PlayAuth.
     */
    public abstract PlayAuth createPlayAuth(String id, String acessKeyId, String accessKeySecret,
                                            String securityToken, boolean activeEnc);

    public enum FlowType {
        prepare,
        start,
    }


    /**
     * onFail can come from auth parsing, the config request, the download-mode check or the
     * BaseFlow, while onSuccess comes only from the BaseFlow.
     */
    public interface OnDownloadFlowListener {
        void onSuccess(String requestId);

        void onFail(int errorCode, String errorMsg, String requestId);
    }
}
