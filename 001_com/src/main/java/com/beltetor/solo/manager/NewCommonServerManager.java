/*
 * Wraps the app's HTTP endpoints (forums, SMS verification, banners, splash resources, push
 * settings, feedback, crash reports, update checks and usage records) as one-call methods over a
 * shared OkHttpUtils instance. Each method builds its URL from ResStringUtil, picks the
 * TypeReference that matches the expected response, and hands both to sendAsync with the caller's
 * callback or with null for fire-and-forget calls. It also clears per-user data on logout and
 * uploads client log files in two steps: fetch an upload token over HTTP, then push the file with
 * the IO client. Log uploads share a two-minute throttle kept in preferences through
 * canUploadLogFile.
 */
package com.beltetor.solo.manager;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.TypeReference;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;
import com.tencent.tauth.Tencent;
import com.beltetor.library.AppHolder;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ACache;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.CreateClientLogRequest;
import com.beltetor.solo.dto.CreatePushInfoRequest;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForwardRequest;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.dto.ServiceConfigRequest;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.ChengWaCacheFileUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewCommonServerManager {

	/**
	 * Response type for reportException, which parses the upload result as a wrapped Boolean.
	 */
	public static final TypeReference<TuoResult<Boolean>> voidBooleanType = new TypeReference<TuoResult<Boolean>>(){};

	/**
	 * Shared HTTP client obtained once in the constructor and used by every request method.
	 */
	private OkHttpUtils okHttpUtils;

	/**
	 * Context given at construction; getInstance passes the Application, and the line-based log
	 * upload uses it to find the external files directory.
	 */
	private Context context;

	private static NewCommonServerManager instance = null;

	/**
	 * Creates the instance lazily on the first call, bound to the Application context, and returns
	 * the same object afterwards.
	 */
	public static NewCommonServerManager getInstance() {
		if (instance == null) {
			instance = new NewCommonServerManager(AppHolder.getApplication());
		}
		return instance;
	}

	public NewCommonServerManager(Context context) {
		okHttpUtils = OkHttpUtils.getInstance();
		this.context = context;
	}

	/**
	 * Builds a profile update that carries only the user id and the new on/off value, and sends it
	 * with PUT.
	 */
	public void updateOnOff(Context context, final long newOnOffValue, final OkHttpRequestCallBack<UserOnOff> callBack, Object tag) {
		String strUrl = ResStringUtil.getUpdateUserInfoServer(this.context);
		UserProfileRequest changeInfoRequest = new UserProfileRequest();
		changeInfoRequest.setOnOff(newOnOffValue);
		changeInfoRequest.setUserId(AccountManager.getInstance().getUserId());
		callBack.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
			@Override
			public void execute(Object respose) {
			}
		});
		okHttpUtils.sendAsync("PUT", strUrl, changeInfoRequest, callBack, tag, TypeReferenceList.voidTypeReference);

	}

	/**
	 * Posts the params map as the body with no callback and no tag, so the result is never
	 * reported to the caller.
	 */
	public void collectMobileInfo(Context context, HashMap<String, Object> params) {
		String strUrl = ResStringUtil.getCollectMobileInfoStr(context);

		okHttpUtils.sendAsync("POST", strUrl, params, null, null, TypeReferenceList.voidTypeReference);
	}

	/**
	 * 获取感兴趣的论坛和动态
	 *
	 * @param context
	 * @param callBack
	 */
	public void loadForumInfo(Context context, OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> callBack) {
		String strUrl = ResStringUtil.getForumInfoStr(context);
		// With no caller callback, a default one stores the fetched forum list in preferences and
		// hides both error displays, so a background refresh fails silently.
		if (callBack == null) {
			callBack = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(context) {
				@Override
				public void onBizSuccess(ArrayList<ForumInfoResponse> forumInfoResponses) {
					PrefUtils.saveForumInfo(context, forumInfoResponses);
				}
			};
			callBack.setDisableSystemErrorInfo(true);
			callBack.setDisableErrorInfo(true);
		}

		// No tag is passed, unlike methods that take one.
		okHttpUtils.sendAsync("GET", strUrl, null, callBack, null, TypeReferenceList.forumInfoResponse);
	}

	public void loadForumInfoForPublish(Context context, OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> callBack) {
		String strUrl = ResStringUtil.getForumInfoForPublishStr(context);
		okHttpUtils.sendAsync("GET", strUrl, null, callBack, null, TypeReferenceList.forumInfoResponse);
	}

	/**
	 * 获取单个论坛信息
	 *
	 * @param context
	 * @param forumId
	 * @param callBack
	 * @param tag
	 */
	public void loadSingleForumInfo(Context context, long forumId, OkHttpRequestCallBack<ForumInfoResponse> callBack, Object tag) {
		String url = ResStringUtil.getSingleForumInfoStr(context, forumId);
		okHttpUtils.sendAsync("GET", url, null, callBack, tag, TypeReferenceList.singleForumInfoResponse);
	}

	/**
	 * 获取加分规则
	 *
	 * @param context
	 * @param callback
	 */
	public void loadPointMissionRule(Context context, OkHttpRequestCallBack<IncPointMissionDesResponse> callback) {
		String url = ResStringUtil.getIncPointMissionRule();
		okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.incPointMissionRules);
	}

	/**
	 * 发送短信验证码
	 *
	 * @param context
	 * @param mobilePhone
	 * @param callback
	 */
	public void sendSmsVerify(Context context, String mobilePhone, OkHttpRequestCallBack<String> callback) {
		String url = ResStringUtil.getSmsVerify(mobilePhone);
		okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.stringTypeReference);
	}

	/**
	 * 校验短信验证码
	 *
	 * @param context
	 * @param mobilePhone
	 * @param SmsVerify
	 * @param callback
	 */
	public void checkSmsVerify(Context context, String mobilePhone, String SmsVerify, OkHttpRequestCallBack<Void> callback) {
		String url = ResStringUtil.checkSmsVerify(mobilePhone, SmsVerify);
		okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.voidTypeReference);
	}

	/**
	 * 获取商城banner信息
	 *
	 * @param context
	 * @param callback
	 * @param tag
	 */
	public void getMallBanner(
			Context context,
			OkHttpRequestCallBack<ArrayList<? extends WaterfallBaseResp>> callback,
			Object tag
	) {
		String url = ResStringUtil.getMallBanners();
		okHttpUtils.sendAsync("GET", url, null, callback, tag, TypeReferenceList.bannerListTypeRef);
	}

	/**
	 * 获取h5链接
	 *
	 * @param context    上下文
	 * @param urlKey     除域名以外的部分
	 * @param ọkCallBack 回调
	 */
	public void getNotificationH5url(Context context, String urlKey, OkHttpRequestCallBack<String> ọkCallBack) {

		String geth5url = ResStringUtil.getH5url(urlKey);
		okHttpUtils.sendAsync("GET", geth5url, null, ọkCallBack, null, TypeReferenceList.stringTypeReference);
	}

	/**
	 * Splash页面广告接口缓存
	 *
	 * @param context
	 * @param callBack
	 */
	public void getCacheLoadingInfo(Context context, OkHttpRequestCallBack<ArrayList<ResourceResponse>> callBack) {
		String url = ResStringUtil.getCacheLoadingInfo();
		// The context is passed as the request tag, as in getLoadingInfo, serviceConfig and
		// getClientUpdateInfo.
		okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.loadingCacheRespRef);
	}

	/**
	 * Splash页面广告接口
	 *
	 * @param context
	 * @param callBack
	 */
	public void getLoadingInfo(Context context, OkHttpRequestCallBack<ResourceResponse> callBack) {
		String url = ResStringUtil.getLoadingInfo();
		okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.loadingRespRef);
	}

	/**
	 * 获取论坛列表
	 *
	 * @param context
	 * @param callBack
	 * @param showCommonUseForums
	 */
	public void getForumList(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> callBack, boolean showCommonUseForums) {
		String url = ResStringUtil.getForumList(showCommonUseForums);
		okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.contentTypeForumSetListResp);
	}

	/**
	 * 获取推送开关配置
	 *
	 * @param callBack
	 */
	public void getPushConfg(OkHttpRequestCallBack<Integer> callBack) {
		// Changes the caller's callback before sending, so this request never shows error messages
		// to the user.
		callBack.setDisableErrorInfo(true);
		callBack.setDisableSystemErrorInfo(true);
		okHttpUtils.sendAsync("GET", ResStringUtil.getPushConf(), null, callBack, null, TypeReferenceList.intTypeRef);
	}

	/**
	 * 上传推送信息
	 *
	 * @param pushInfoRequest
	 */
	public void savePushInfo(Context context, CreatePushInfoRequest pushInfoRequest) {
		// Uses an inline callback that ignores the result; the setters are chained and their
		// return value is what gets passed as the callback argument.
		okHttpUtils.sendAsync("POST", ResStringUtil.savePushInfo(), pushInfoRequest, new OkHttpRequestCallBack<Boolean>(context) {
			@Override
			public void onBizSuccess(Boolean _bean) {
			}
		}.setDisableErrorInfo(true).setDisableSystemErrorInfo(true), null, TypeReferenceList.booleanTypeRef);
	}

	/**
	 * 意见反馈
	 *
	 * @param context
	 * @param feedback
	 * @param type
	 * @param callBack
	 */
	public void sendFeedback(Context context, String feedback, int type, OkHttpRequestCallBack<Void> callBack) {
		String uri = ResStringUtil.sendFeedback();
		// The type is sent as its decimal string, e.g. 2 becomes "2", next to the feedback text.
		HashMap<String, String> param = new HashMap<>();
		param.put("content", feedback);
		param.put("type", String.valueOf(type));
		okHttpUtils.sendAsync("POST", uri, param, callBack, null, TypeReferenceList.voidTypeReference);
	}


	/**
	 * app崩溃上报
	 *
	 * @param context
	 * @param content
	 */
	public void reportException(Context context, String content, OkHttpRequestCallBack<Boolean> callBack) {
		String uri = "http://preview.app.example/error/client/android/upload";
		// The raw content string is the request body.
		okHttpUtils.sendAsync("POST", uri, content, callBack, null, voidBooleanType);
	}

	/**
	 * Static so it can run without an instance; every step goes through the Application context
	 * taken from AppHolder.
	 */
	public static void logoutClearData() {
		// Account credentials are removed first, then the QQ session is logged out through a
		// Tencent instance built from the app id.
		AccountManager.getInstance().removeOauth();
		Tencent.createInstance(ResStringUtil.getQQAppId(), AppHolder.getApplication()).logout(AppHolder.getApplication());
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "CURRENT_USER_INFO");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "uploadList");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "draft");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "recentAt");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "postDraftList");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "postInfoList");
		PrefUtils.removeFromPrefs(AppHolder.getApplication(), "bizRelationUploadDataList");
		// commit() writes the cleared user-related preferences synchronously before the cache
		// files are deleted.
		PrefUtils.userRelatesharedPreferencesEditor.clear().commit();
		// 本地数据文件缓存
		new ChengWaCacheFileUtil(AppHolder.getApplication(), 0).deleteAllFiles();
		//ACache缓存
		ACache.get(AppHolder.getApplication()).clear();
		//清除播放中的音频
		if (AudioMediaPlayService.getInstance() != null) {
			// The playback service is cleared only when an instance exists.
			AudioMediaPlayService.getInstance().clear();
		}
		//清除正在直播的roomIDs
		PrefUtils.clearLivingInfo();
		PrefUtils.clearEntertainLivingInfo();
    }

    /**
     * 日志是否能上传至服务器
     *
     * @return
     */
    public boolean canUploadLogFile() {
        // Returns true only when more than 120,000 ms (two minutes) have passed since the stored
        // time, and in that case also stores the current time, so a call that returns true starts
        // the next window.
        boolean result = false;
        long lastTime = PrefUtils.getLastUploadLogTime();
        long nowTime = System.currentTimeMillis();
        // Example: last upload at 1,000,000 and now 1,100,000 gives 100,000, which is not greater
        // than 120,000, so the result is false; at now 1,130,000 it is true.
        if ((nowTime - lastTime) > (60 * 2 * 1000)) {
            result = true;
            LogUtils.e("canUploadLogFile", "true");
            PrefUtils.setLastUploadLogTime(nowTime);
        } else {
            LogUtils.e("canUploadLogFile", "false");
        }
        return result;
    }

    /**
     * 日志文件上传至服务器
     *
     * @param logFilePath
     * @param forceUpload 为true时不检查上传间隔
     */
    public void uploadLogFileToServer(final String fileKeyName, final String logFilePath, final CallBack callBack, boolean forceUpload) {
        // A forced upload skips the throttle; otherwise canUploadLogFile both checks it and
        // records this attempt.
        if (!forceUpload && !canUploadLogFile()) {
            return;
        }
        // First step: request an upload token; the file is sent only from onBizSuccess once the
        // token arrives.
        String uri = ResStringUtil.getClientLogUploadToken();
        OkHttpRequestCallBack<String> okHttpRequestCallBack = new OkHttpRequestCallBack<String>(AppHolder.getApplication()) {
            @Override
            public void onBizSuccess(String bean) {
                // The token string from the server is set on the Authorizer that IO.put uses to
                // authorize the upload.
                Authorizer authorizer = new Authorizer();
                authorizer.setUploadToken(bean);
                // The object key is userId, a 14-digit yyyyMMddHHmmss timestamp and the key name
                // joined by underscores, e.g. user 42 with key liveLog gives
                // "42_<timestamp>_liveLog"; progress and the result go to the caller's CallBack.
                try {
                    // put name 格式： userId_yyyyMMddHHmmss_fileKeyName
                    IO.put(authorizer, String.format("%d_%s_%s", AccountManager.getInstance().getUserId(), DateParseUtil.dateFormate(new Date(), "yyyyMMddHHmmss"), fileKeyName), InputStreamAt.FileInput.fromFile(new File(logFilePath)), null, callBack);
                } catch (Throwable throwable) {
                    // 上传失败时忽略
                }
            }
        };
        // Both error displays are off, so a failed token request is not shown to the user.
        okHttpRequestCallBack.setDisableErrorInfo(true);
        okHttpRequestCallBack.setDisableSystemErrorInfo(true);
        okHttpUtils.sendAsync("GET", uri, null, okHttpRequestCallBack, null, TypeReferenceList.stringTypeReference);
    }

    /**
     * 上传直播日志文件
     *
     * @param logFilePath
     */
    public void uploadLiveLogFileToServer(String logFilePath) {
        try {
            // The throttle is checked once here; the uploads below pass forceUpload true because
            // this call has just reset the stored time and a second check would return false.
            if (canUploadLogFile()) {
                // The given path is treated as a directory, and its parent is scanned as well when
                // it is a directory.
                File logDir = new File(logFilePath + File.separator);
                File folder = logDir.getParentFile();//上级目录
                if (logDir.isDirectory()) {
                    File[] files;
                    if (folder.isDirectory()) {
                        // Files from both directories are merged into one array; when only logDir
                        // is a directory, just its files are used.
                        files = addArray(logDir.listFiles(), folder.listFiles());//合并两个文件夹中所有的文件
                    } else {
                        files = logDir.listFiles();
                    }
                    // If listFiles returns null, the loop throws and the outer catch prints the
                    // stack trace.
                    for (final File file : files) {
                        if (file.exists()) {
                            // Each file gets its own callback so that a successful upload deletes
                            // exactly that file; on failure the file stays for a later attempt.
                            CallBack callBack = new CallBack() {
                                @Override
                                public void onProcess(long current, long total) {
                                }

                                @Override
                                public void onSuccess(UploadCallRet ret) {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                @Override
                                public void onFailure(CallRet ret) {
                                }
                            };
                            // Only names ending in "-live.txt" (key "liveLog") or starting with
                            // "zegoavlog" (key "zegoLog") are uploaded; other files are skipped.
                            if (file.getName().endsWith("-live.txt")) {
                                uploadLogFileToServer("liveLog", file.getAbsolutePath(), callBack, true);
                            } else if (file.getName().startsWith("zegoavlog")) {
                                uploadLogFileToServer("zegoLog", file.getAbsolutePath(), callBack, true);
                            }
                        }
                    }
                    // Shown once the loop has started the requests; the uploads themselves run
                    // asynchronously.
                    ToastUtil.showSuccessToast("日志上传成功");
                }
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    /**
     * 合并两个数组，这里取两个File数组
     *
     * @param first
     * @param second
     * @return
     */
    private File[] addArray(File[] first, File[] second) {
        // Concatenates the arrays in order; when one is null or empty the other is returned as is,
        // which may itself be null.
        File[] result = null;
        if (first == null || first.length == 0) {
            return second;
        }
        if (second == null || second.length == 0) {
            return first;
        }
        result = new File[first.length + second.length];
        // Example: first of length 2 and second of length 3 give length 5; index 3 takes second[3
        // - 2], that is second[1].
        for (int i = 0; i < result.length; i++) {
            if (i < first.length) {
                result[i] = first[i];
            } else {
                result[i] = second[i - first.length];
            }
        }
        return result;
    }

    /**
     * 日志文件上传至服务器
     *
     * @param fileName
     * @param logContent
     */
    public void uploadLogFileToServer(final String fileName, ArrayList<String> logContent) {
        try {
            // The throttle is checked here, so the upload below is forced.
            if (!canUploadLogFile()) {
                return;
            }
            // The temporary file sits in the app's external Downloads directory, named by the
            // current epoch milliseconds with a .log suffix.
            String logFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".log";
            final File logF = new File(logFile);
            // Any file with the same name is removed first so the file starts empty.
            if (logF.exists()) {
                logF.delete();
            }
            logF.createNewFile();

            // Writes each entry as one UTF-8 line; a null or empty list still produces an empty
            // file that is uploaded.
            PrintWriter out = new PrintWriter(logF, "UTF-8");
            if (ListUtils.isNotEmpty(logContent)) {
                for (String log : logContent) {
                    out.println(log);
                }
            }
            out.close();
            // The file is deleted only after a successful upload; any exception from writing or
            // uploading is caught below and ignored.
            uploadLogFileToServer(fileName, logFile, new CallBack() {
                @Override
                public void onProcess(long current, long total) {

                }

                @Override
                public void onSuccess(UploadCallRet ret) {
                    if (logF.exists()) {
                        logF.delete();// 每次上传完之后就删除掉
                    }
                }

                @Override
                public void onFailure(CallRet ret) {
                }
            }, true);
        } catch (Throwable throwable) {
            // 写入或上传失败时忽略
        }
    }

    /**
     * 提交服务配置
     */
    public void serviceConfig(Context context, ServiceConfigRequest request, OkHttpRequestCallBack<HashMap<String, String>> callBack) {
        String uri = ResStringUtil.postServiceConf();
        // Posts the service configuration and parses the reply as a string-to-string map.
        okHttpUtils.sendAsync("POST", uri, request, callBack, context, TypeReferenceList.serviceConfigRef);
    }

    /**
     * 保存下载日志
     *
     * @param context
     * @param createClientLogRequest
     */
    public void saveDownloadLog(Context context, CreateClientLogRequest createClientLogRequest) {
        String save_download_log = ResStringUtil.saveDownloadLog();
        // Fire-and-forget: no callback or tag, and the Long in the response is never read.
        okHttpUtils.sendAsync("POST", save_download_log, createClientLogRequest, null, null, TypeReferenceList.longTypeReference);
    }

    public void openApp() {
        String openAppRecord = ResStringUtil.openAppRecord();
        // Records an app launch with an empty body and no callback.
        okHttpUtils.sendAsync("POST", openAppRecord, null, null, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 转发接口
     *
     * @param context
     * @param forwardRequest
     */
    public void commonForward(Context context, ForwardRequest forwardRequest) {
        String forwardUrl = ResStringUtil.getCommonForwardUrl();
        // Fire-and-forget forward record with no result handling.
        okHttpUtils.sendAsync("POST", forwardUrl, forwardRequest, null, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取客户端升级信息
     *
     * @param context
     * @param callBack
     */
    public void getClientUpdateInfo(Context context, OkHttpRequestCallBack<CommonClientUpdateResponse> callBack) {
        // The current version code, as a decimal string, and the channel name are both passed into
        // the update-check URL.
        String requestUrl = ResStringUtil.getClientUpdateInfo(String.valueOf(DeviceUtils.getVersionCode()), DeviceUtils.getChannelInfoForUmeng());
        okHttpUtils.sendAsync("GET", requestUrl, null, callBack, context, TypeReferenceList.clientUpdateRef);
    }

    /**
     * 获取论坛选择列表
     *
     * @param callBack
     */
    public void getForumSelectList(Context context, String contentType, OkHttpRequestCallBack<List<String>> callBack) {
        // The content type selects which forum list the server returns, parsed as a list of
        // strings.
        String url = ResStringUtil.getForumSelectList(contentType);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.stringListReference);
    }
}
