/*
 * Turns a batch of local files into one upload job for the single-task upload base service and
 * reports its lifecycle over the event bus. A caller starts it with the intent from
 * createUploadIntent. getTask copies the extras into fields that the later callbacks read back.
 * mServiceId tags every posted UploadServiceEvent, mFileUploadBizType goes into the token request,
 * and mFileList receives remote paths on completion. The service registers on the event bus in
 * onCreate so that a CancelUploadEvent can stop the running upload, and it unregisters in
 * onDestroy.
 */
package com.beltetor.partner.upload

import android.content.Context
import android.content.Intent

import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.score.upload.dto.PLUploadTokenRequest
import com.beltetor.partner.score.upload.http.UploadService
import com.beltetor.partner.upload.bean.SimpleUploadFile
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.event.CancelUploadEvent
import com.beltetor.partner.utils.event.UploadServiceEvent
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.uploader.SingleTaskUploadService
import com.beltetor.uploader.bean.UploadParentTask
import com.beltetor.uploader.bean.UploadSubTask
import com.beltetor.uploader.bean.UploadTokenRequest
import com.beltetor.uploader.network.UploadModel
import com.beltetor.uploader.util.InterfaceUploadTokenResponse
import com.beltetor.uploader.util.network.HttpUrlFactory

import java.io.Serializable

import rx.Observable
import rx.functions.Func1

class SimpleUploadService : SingleTaskUploadService() {

    override fun onCreate() {
        super.onCreate()
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
    }

    override fun getServerUrlProvider(): HttpUrlFactory.ServerUrlProvider {
        return object : HttpUrlFactory.ServerUrlProvider {
            override fun getServerUrl(): String {
                return EnvironmentUtils.getHttpServerUrl()
            }
        }
    }

    override fun getAuthorizationAccessToken(): String {
        // Yields an empty string when there is no OAuth object or no access token, rather than
        // null.
        return AccountManagerPartner.getInstance().oauth?.getoAuth2AccessToken()?.access_token ?: ""
    }

    override fun getUserId_2(): Long {
        return AccountManagerPartner.getInstance().userId
    }

    /**
     * Each of these stays -1 until getTask reads the matching extra, and falls back to -1 when the
     * intent or extra is missing.
     */
    private var mFileUploadBizType = -1

    private var mFileResourceType = -1

    private var mServiceId = -1

    private var mFileList: MutableList<SimpleUploadFile> = ArrayList<SimpleUploadFile>()

    override fun getTask(intent: Intent?): UploadParentTask {
        // These fields are set here and then read by every callback and by the token request, so
        // they keep the values of the most recent intent.
        mFileUploadBizType = intent?.getIntExtra(EXTRA_FILE_BIZ_TYPE, -1) ?: -1
        mFileResourceType = intent?.getIntExtra(EXTRA_FILE_RESOURCE_TYPE, -1) ?: -1
        mServiceId = intent?.getIntExtra(EXTRA_SERVICE_ID, -1) ?: -1
        // When the list extra is absent, mFileList keeps its previous contents, which start empty,
        // so the parent task can end up with no sub tasks.
        if (intent?.getSerializableExtra(EXTRA_FILE_LIST) != null) {
            mFileList = intent.getSerializableExtra(EXTRA_FILE_LIST) as MutableList<SimpleUploadFile>
        }
        // one sub task per local file, all sharing the same resource type
        val parentTask = UploadParentTask()
        parentTask.bizType = mFileUploadBizType
        for (simpleUploadFile in mFileList) {
            val subTask = UploadSubTask(simpleUploadFile.localPath)
            subTask.fileType = mFileResourceType
            parentTask.addSubUploadTask(subTask)
        }
        return parentTask
    }

    override fun onUploadCancel(task: UploadParentTask?) {
        super.onUploadCancel(task)
        MLog.d(TAG, "$TAG->onUploadCancel")
        EventBusUtil.post(UploadServiceEvent(mServiceId, UploadServiceEvent.CANCEL, null))
    }

    override fun onUploadProgressChange(task: UploadParentTask?, totalPercent: Double) {
        super.onUploadProgressChange(task, totalPercent)
        MLog.d(TAG, "$TAG->onUploadProgressChange:$totalPercent")
        val event = UploadServiceEvent(mServiceId, UploadServiceEvent.PROGRESS, null)
        // The base service's percentage is forwarded unchanged, so listeners see whatever scale it
        // reports.
        event.progress = totalPercent
        EventBusUtil.post(event)
    }

    override fun onUploadStart(task: UploadParentTask?) {
        super.onUploadStart(task)
        MLog.d(TAG, "$TAG->onUploadComplete")
        EventBusUtil.post(UploadServiceEvent(mServiceId, UploadServiceEvent.START, null))
    }

    override fun onUploadError(task: UploadParentTask?, e: Throwable?) {
        super.onUploadError(task, e)
        MLog.d(TAG, "$TAG->onUploadError\t$e")
        EventBusUtil.post(UploadServiceEvent(mServiceId, UploadServiceEvent.ERROR, null))
    }

    override fun onUploadComplete(task: UploadParentTask?) {
        super.onUploadComplete(task)
        MLog.d(TAG, "$TAG->onUploadComplete")
        // sub tasks are in the same order as the files they were built from
        if (task?.subTaskList != null) {
            var i = 0
            for (uploadSubTask in task.subTaskList) {
                // The index check guards against more sub tasks than files. For example, with 3
                // sub tasks and 2 files, the third remote path is dropped.
                if (i < mFileList.size) {
                    mFileList[i].remotePath = uploadSubTask.getRemoteFilePath()
                }
                i++
            }
        }
        // Listeners receive the same list objects, now carrying remotePath alongside localPath.
        EventBusUtil.post(UploadServiceEvent(mServiceId, UploadServiceEvent.COMPLETE, mFileList))
    }

    override fun getInterfaceUploadTokenResponseObservable(tokenRequestObservable: Observable<ArrayList<UploadTokenRequest>>?): Observable<ArrayList<InterfaceUploadTokenResponse>?> {
        // The !! throws a NullPointerException if the base service passes a null observable.
        return tokenRequestObservable!!
                .flatMap(Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>?>>(fun(uploadTokenRequests: ArrayList<UploadTokenRequest>?): Observable<ArrayList<InterfaceUploadTokenResponse>?> {
                    // All token requests in a batch go out in one call, combined with this
                    // service's biz type and the current user id.
                    val plUploadTokenRequest = PLUploadTokenRequest(mFileUploadBizType, getUserId_2(), uploadTokenRequests)
                    val uploadService = UploadModel.getInstance().retrofit.create(UploadService::class.java)
                    // The response items in result.res are copied into a new list so the result
                    // matches the InterfaceUploadTokenResponse element type the base service
                    // expects.
                    return uploadService.uploadTokens(plUploadTokenRequest).flatMap { result ->
                        val uploadTokenResponseList = ArrayList<InterfaceUploadTokenResponse>()
                        uploadTokenResponseList.addAll(result.res)
                        Observable.just(uploadTokenResponseList)
                    }
                }))
    }

    /**
     * Invoked by the event bus, which works only because of the registration in onCreate. Any
     * CancelUploadEvent cancels the current upload regardless of its service id.
     */
    fun onEvent(event: CancelUploadEvent) {
        cancelUpload()
    }

    companion object {
        private val TAG = SimpleUploadService::class.java.simpleName

        private val EXTRA_FILE_BIZ_TYPE = "file_biz_type"
        private val EXTRA_FILE_RESOURCE_TYPE = "file_resource_type"
        private val EXTRA_SERVICE_ID = "service_id"
        private val EXTRA_FILE_LIST = "file_list"

        @JvmOverloads
        fun createUploadIntent(context: Context, fileBizType: Int, fileResourceType: Int, list: List<SimpleUploadFile>, serviceId: Int = -1): Intent {
            return Intent(context, SimpleUploadService::class.java)
                    .putExtra(EXTRA_FILE_BIZ_TYPE, fileBizType)
                    .putExtra(EXTRA_FILE_LIST, list as Serializable)
                    .putExtra(EXTRA_FILE_RESOURCE_TYPE, fileResourceType)
                    .putExtra(EXTRA_SERVICE_ID, serviceId)
        }
    }

}
