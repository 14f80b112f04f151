/*
 * Runs a staged network check inside a dialog: a ping measures packet loss and average delay, then
 * a test file is downloaded and uploaded to time both directions, and all figures go into one
 * NetDetectResult that getDetectResult returns. onViewCreated starts the chain. A background
 * thread parses the ping output and hands off to a main-thread Handler, whose message codes pace
 * each stage and cut it off after about ten seconds. The upload runs in SimpleUploadService and
 * reports back through UploadServiceEvent, and its terminal statuses call finishDetect. mIsCancel
 * is shared by the ping thread, the handler and the network listener, so a close tap or a lost
 * connection keeps later stages from starting.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.live.receiver.NetWorkChangeReceiver
import com.beltetor.partner.liveBase.deviceDetect.dto.BaseDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.NetDetectResult
import com.beltetor.partner.upload.SimpleUploadService
import com.beltetor.partner.upload.bean.SimpleUploadFile
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.NetUtils
import com.beltetor.partner.utils.event.CancelUploadEvent
import com.beltetor.partner.utils.event.UploadServiceEvent
import com.beltetor.solo.plugin.R as SoloR
import com.beltetor.solo.utils.okplugin.OkDownloadHelper
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class NetDetectDialogFragment : BaseDetectDialogFragment() {
    companion object {
        const val TYPE_PING = 0
        const val TYPE_DOWNLOAD = 1
        const val TYPE_UPLOAD = 2
        fun getInstance() = NetDetectDialogFragment()
    }

    private var mContentHintTv: TextView? = null
    private var mHandler: Handler? = null
    /**
     * Set by the close button and by a network drop. Once true, the ping thread no longer starts
     * the download, and the handler neither starts nor reschedules a stage.
     */
    private var mIsCancel = false
    /**
     * Stored by setFullBtnClick. It is invoked by finishDetect, and again by onResume if the check
     * had already finished.
     */
    private var mBottomBtnClickListener: (() -> Unit)? = null
    /**
     * The ping worker. handleException and onDetach interrupt it.
     */
    private var mDetectThread: Thread? = null
    /**
     * Recreated with false by resetState on every start, then filled in by each stage in turn.
     */
    private var mNetDetectResult: NetDetectResult? = null
    //下载测速
    private var mOkHttpDownloadHelper: OkDownloadHelper? = null
    private var mTestDownloadFilePath = "http://cdn.example/test.JPG"
    private var mDownloadTimeTag = 0L
    /**
     * Local path that the download writes to and the upload then sends. It is set in
     * downloadSpeedDetect and deleted in onDetach.
     */
    private var mTestUploadFilePath = ""
    /**
     * Size in kb that serves as the numerator of both speeds. loadFailure replaces it with the
     * size of the partial file, and resetState restores the default.
     */
    private var mFileSize = 10960L //kb
    private var mUploadTimeTag = 0L
    /**
     * Last value from a PROGRESS event. It scales the file size when the upload ends in error or
     * cancel.
     */
    private var mUploadProgress = 0.0
    private var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null
    /**
     * Set by handler code 1000. It makes the ping loop stop reading and stops the thread from
     * posting 1000 a second time.
     */
    private var mIsPingError = false
    /**
     * Set by finishDetect and cleared in onDetach, so a resume after a finished check only fires
     * the listener and dismisses.
     */
    private var mIsFinished = false

    /**
     * Left and right buttons do nothing here. The call returns this fragment through apply and
     * leaves all state untouched.
     */
    override fun setLeftBtnClick(content: String?, click: (() -> Unit)?) = apply {

    }

    override fun setRightBtnClick(content: String?, click: (() -> Unit)?) = apply {

    }

    override fun setFullBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mBottomBtnClickListener = click
    }

    override fun getDetectResult(): BaseDetectResult? = mNetDetectResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    /**
     * The receiver object is built once, but it is registered on CONNECTIVITY_ACTION at every
     * resume. It is unregistered in onDetach.
     */
    override fun onResume() {
        super.onResume()
        if (mIsFinished) {
            mBottomBtnClickListener?.invoke()
            dismiss()
        }
        if (mNetWorkChangeReceiver == null) {
            mNetWorkChangeReceiver = NetWorkChangeReceiver()
            mNetWorkChangeReceiver?.setOnNetConnectListener(object : NetWorkChangeReceiver.OnNetConnectListener {
                override fun onNetConnect(netStatus: Int) {
                    var netStr = ""
                    when (netStatus) {
                        -1 -> {
                            netStr = "未获取到连接情况"
                        }
                        0 -> {
                            netStr = "网络已断开"
                        }
                        1 -> {
                            netStr = "WIFI网络已连接"
                        }
                        2 -> {
                            netStr = "数据网络已连接"
                        }
                        4 -> {
                            netStr = "WIFI网络已连接"
                        }
                    }
                    MLog.d("TAG_LIVE", "LiveBaseActivity->网络监听回调: ${netStr}")
                    // Only status 0 counts as a drop. The other statuses are just logged.
                    if (netStatus == 0) {
                        mIsCancel = true
                        handleException()
                    }
                }
            })
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangeReceiver, filter)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        initView(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection at all, the error dialog is shown instead of starting any stage.
        if (NetUtils.checkNetConnected(context!!)) {
            // Order matters here. Flags must be cleared first, and mHandler must exist before
            // updateUIChange and netPingDetect post to it, because a null mHandler would drop
            // those messages silently.
            resetState()
            initHandler()
            updateUIChange()
            netPingDetect()
        } else {
            handleException()
        }
    }

    /**
     * Shared failure path. It stops the ping thread, closes this dialog and shows a notice whose
     * single button just cancels it.
     */
    private fun handleException() {
        mDetectThread?.interrupt()
        dismiss()
        DialogUtil.showNoAnyCancelDialog(
                context!!, "", "网络异常，请检查网络设置", "确定"
        ) { dialog -> dialog.cancel() }
    }

    private fun initView(contentView: View) {
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mIsCancel = true
            dismiss()
        }
        // The top area is hidden, and an illustration with 48dp side margins fills the container
        // instead.
        contentView.findViewById<View>(R.id.fl_top_area).visibility = View.GONE
        val iv = ImageView(contentView.context)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.setMargins(DensityUtil.dip2px(contentView.context, 48f), 0, DensityUtil.dip2px(contentView.context, 48f),
                0)
        contentView.findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE
        contentView.findViewById<FrameLayout>(R.id.fl_container).addView(iv, lp)
        iv.setImageResource(R.drawable.piano_ic_net_detect)
        mContentHintTv = contentView.findViewById(R.id.tv_content_hint)
        mContentHintTv?.visibility = View.VISIBLE
        val contentTv = contentView.findViewById<TextView>(SoloR.id.tv_content)
        contentTv.visibility = View.VISIBLE
        val s = String.format("为确保上课网络正常，现在是网络自动检测\n预计需要20s，请耐心等待")
        contentTv.text = s
    }

    private fun resetState() {
        mIsCancel = false
        mNetDetectResult = NetDetectResult(false)
        mFileSize = 10960L
        mDownloadTimeTag = 0L
        mUploadTimeTag = 0L
        mTestUploadFilePath = ""
    }

    /**
     * Code 100 animates the hint text, 101 and 102 start and time out the download and upload, and
     * 1000 reports a failed ping. Each stage posts its first message with arg1 = -1, so the first
     * timer value seen here is 0.
     */
    private fun initHandler() {
        mHandler = Handler(Handler.Callback { message ->
            if (message.what == 100) {
                val timer = message.arg1 + 1
                // Ticks every 500 ms: timer 0 shows one dot, 1 shows two, 2 shows three, and 3
                // shows one again. It only stops when removeCallbacksAndMessages runs.
                when (timer % 3) {
                    0 -> mContentHintTv?.text = "检测中."
                    1 -> mContentHintTv?.text = "检测中.."
                    2 -> mContentHintTv?.text = "检测中..."
                }
                Message().let {
                    it.what = 100
                    it.arg1 = timer
                    mHandler?.sendMessageDelayed(it, 500)
                }
            } else if (message.what == 101) {
                // Trace: arg1 -1 gives timer 0, which starts the download and reposts. Reposts
                // continue each second through timer 9, so timer 10 arrives about ten seconds in
                // and cancels the download.
                val timer = message.arg1 + 1
                if (timer == 0 && !mIsCancel) {
                    downloadSpeedDetect()
                }
                if (timer <= 9 && !mIsCancel) {
                    Message().let {
                        it.what = 101
                        it.arg1 = timer
                        mHandler?.sendMessageDelayed(it, 1000)
                    }
                } else {
                    //手动暂停
                    Log.e("download_detect", "手动暂停")
                    // The tag is the same fragment passed as the last argument of download, so
                    // this cancels that request.
                    mOkHttpDownloadHelper?.cancel(this)
                }
            } else if (message.what == 102) {
                // Same ten-second schedule as the download stage, but it asks the upload to stop
                // through the event bus.
                val timer = message.arg1 + 1
                if (timer == 0 && !mIsCancel) {
                    uploadSpeedDetect()
                }
                if (timer <= 9 && !mIsCancel) {
                    Message().let {
                        it.what = 102
                        it.arg1 = timer
                        mHandler?.sendMessageDelayed(it, 1000)
                    }
                } else {
                    Log.e("download_detect", "手动暂停:${System.currentTimeMillis()}")
                    EventBusUtil.post(CancelUploadEvent())
                }
            } else if (message.what == 1000) {
                // Only sent by the ping thread when ping ended without an average-delay line.
                mIsPingError = true
                handleException()
            }
            return@Callback true
        })
    }

    private fun updateUIChange() {
        Message().let {
            it.what = 100
            it.arg1 = -1
            mHandler?.sendMessage(it)
        }
    }

    private fun startDownloadDetect() {
        Message().let {
            it.what = 101
            it.arg1 = -1
            mHandler?.sendMessage(it)
        }
    }

    private fun startUploadDetect() {
        // Drops the pending download timer, so it cannot cancel anything after the hand-off to
        // upload.
        mHandler?.removeMessages(101)
        Message().let {
            it.what = 102
            it.arg1 = -1
            mHandler?.sendMessage(it)
        }
    }

    private fun finishDetect() {
        mIsFinished = true
        // Stops the dot animation and any pending stage timer before the result is handed over.
        mHandler?.removeCallbacksAndMessages(null)
        mBottomBtnClickListener?.invoke()
        dismiss()
    }


    private fun netPingDetect() {
        var p: Process? = null
        mDetectThread = Thread(Runnable {
            // Sends ten echo requests. The loss and rtt summary lines only appear once ping exits.
            p = Runtime.getRuntime().exec("ping -c 10 www.baidu.com")
            val inputStream = p!!.inputStream
            val buf = BufferedReader(InputStreamReader(inputStream))
            var hasDelay = false
            while (true) {
                // The loop ends when ping closes its output, or early once code 1000 has been
                // handled.
                var inputStr = buf.readLine() ?: break
                if (mIsPingError) {
                    break
                }
                Log.e("ping_detect", inputStr)
                //得到丢包率
                if (inputStr.contains("packet loss")) {
                    // For "10 packets transmitted, 10 received, 0% packet loss", i skips past
                    // "received, " to the '0' and j stops at '%', so the rate is 0.0. The
                    // duplicates and errors branches skip those extra fields instead.
                    val i: Int
                    if (inputStr.contains("duplicates")) {
                        i = inputStr.indexOf("duplicates", 0) + "duplicates".length + 2
                    } else if (inputStr.contains("errors")) {
                        i = inputStr.indexOf("errors", 0) + "errors".length + 2
                    } else {
                        i = inputStr.indexOf("received", 0) + "received".length + 2
                    }
                    val j = inputStr.indexOf("%", 0)
                    mNetDetectResult?.packageLossRate = inputStr.substring(i, j).toFloat()
                    Log.e("ping_detect", "丢包率:${mNetDetectResult?.packageLossRate}%")
                }
                //得到延迟
                if (inputStr.contains("avg")) {
                    // For "rtt min/avg/max/mdev = 12.345/23.456/34.567/1.234 ms", the first '/' at
                    // or after index 20 sits at 29 and the next '.' at 32. Substring(30, 32) is
                    // "23", so netDelay is 23, truncated to whole ms.
                    val i = inputStr.indexOf("/", 20)
                    val j = inputStr.indexOf(".", i)
                    mNetDetectResult?.netDelay = inputStr.substring(i + 1, j).toInt()
                    hasDelay = true
                    Log.e("ping_detect", "延迟:${mNetDetectResult?.netDelay}")
                    //开始下载测试
                    if (!mIsCancel)
                        // Called from the worker thread. It only posts to mHandler, so the
                        // download itself starts on the main thread.
                        startDownloadDetect()
                }
            }
            buf.close()
            p?.destroy()
            // Ping finished without a delay figure and nobody cancelled. Posting 1000 moves
            // handleException onto the handler's thread.
            if (!hasDelay && !mIsPingError && !mIsCancel) {
                mHandler?.sendEmptyMessage(1000)
            }
        })
        mDetectThread?.start()
    }

    private fun downloadSpeedDetect() {
        if (mOkHttpDownloadHelper == null) {
            mOkHttpDownloadHelper = OkDownloadHelper()
        }
        // The file goes under the app's external cache dir, in a net_detect folder, named
        // test.jpg.
        val testUploadFileFolder =
                context!!.externalCacheDir.toString() + File.separator + "net_detect"
        mTestUploadFilePath = testUploadFileFolder + File.separator + "test.jpg"
        // Taken just before download is called, so the measured time includes connection setup.
        mDownloadTimeTag = System.currentTimeMillis()
        Log.e("download_detect", "开始时间:${mDownloadTimeTag}")
        mOkHttpDownloadHelper?.download(
                context,
                mTestDownloadFilePath,
                testUploadFileFolder,
                "test.jpg",
                object : OkDownloadHelper.FileDownloadListener {
                    override fun loadSuccess(folderPath: String, name: String) {
                        Log.e("download_detect", "结束时间:${System.currentTimeMillis()}")
                        val downloadTime =
                                (System.currentTimeMillis() - mDownloadTimeTag).toFloat() / 1000//多少秒
                        // Example: 10960 kb downloaded in 4.0 s gives 2740 kb/s.
                        mNetDetectResult?.downloadSpeed = mFileSize / downloadTime
                        Log.e("download_detect", "下载速度:${mFileSize / downloadTime}kb/s")
                        startUploadDetect()
                    }

                    override fun loadFailure(folderPath: String, errorMsg: String) {
                        Log.e("download_detect", "异常:${errorMsg}")
                        val file = File(mTestUploadFilePath)
                        if (file.exists()) {
                            // A partial file still yields a speed: for example, 5242880 bytes /
                            // 1024 = 5120 kb over the elapsed seconds.
                            mFileSize = file.length() / 1024
                            Log.e("download_detect", "文件大小:${mFileSize}")

                            val downloadTime =
                                    (System.currentTimeMillis() - mDownloadTimeTag).toFloat() / 1000//多少秒
                            mNetDetectResult?.downloadSpeed = mFileSize / downloadTime
                            Log.e("download_detect", "下载速度:${mFileSize / downloadTime}kb/s")
                        } else {
                            // -1 marks that no figure could be taken, and the upload stage still
                            // runs.
                            mNetDetectResult?.downloadSpeed = -1f
                        }
                        startUploadDetect()
                    }
                }, this)
    }

    /**
     * Sends the file just downloaded. Timing starts at the service's START event, not here.
     */
    private fun uploadSpeedDetect() {
        val file = SimpleUploadFile()
        file.localPath = mTestUploadFilePath
        context?.startService(
                SimpleUploadService.createUploadIntent(
                        context!!, PartnerValue.FileUploadBizType.NET_DETECT,
                        PartnerValue.ResourceType.TYPE_PIC, arrayListOf(file)
                )
        )
    }

    /**
     * Receives upload status from the service after onCreate registers this fragment with
     * EventBusUtil. It stops receiving after onDestroy.
     */
    fun onEventMainThread(serviceEvent: UploadServiceEvent) {
        MLog.d("NetDetectDialogFragment", "onEventMainThread ${serviceEvent.uploadStatus}")

        //0, 1, 2, -1 分别代表 开始, 完成, 错误, 进度
        when (serviceEvent.uploadStatus) {
            UploadServiceEvent.START -> {
                mUploadTimeTag = System.currentTimeMillis()
                Log.e("upload_detect", "开始时间:${mUploadTimeTag}")
            }
            UploadServiceEvent.COMPLETE -> {
                Log.e("upload_detect", "结束时间:${System.currentTimeMillis()}")
                val uploadTime = (System.currentTimeMillis() - mUploadTimeTag).toFloat() / 1000//多少秒
                // Example: 10960 kb uploaded in 8.0 s gives 1370 kb/s.
                mNetDetectResult?.uploadSpeed = mFileSize / uploadTime
                Log.e("upload_detect", "上传速度:${mNetDetectResult?.uploadSpeed}")
                finishDetect()
            }
            UploadServiceEvent.ERROR -> {
                Log.e("upload_detect", "error")
                Log.e("upload_detect", "结束时间:${System.currentTimeMillis()}")
                val uploadTime = (System.currentTimeMillis() - mUploadTimeTag).toFloat() / 1000//多少秒
                // Only the part reported by the last PROGRESS event counts toward the speed here.
                mNetDetectResult?.uploadSpeed = (mFileSize * mUploadProgress).toFloat() / uploadTime
                Log.e("upload_detect", "上传速度:${mNetDetectResult?.uploadSpeed}")
                finishDetect()
            }
            UploadServiceEvent.CANCEL -> {
                Log.e("upload_detect", "cancel")
                Log.e("upload_detect", "结束时间:${System.currentTimeMillis()}")
                val uploadTime = (System.currentTimeMillis() - mUploadTimeTag).toFloat() / 1000//多少秒
                mNetDetectResult?.uploadSpeed = (mFileSize * mUploadProgress).toFloat() / uploadTime
                Log.e("upload_detect", "上传速度:${mNetDetectResult?.uploadSpeed}")
                finishDetect()
            }
            UploadServiceEvent.PROGRESS -> {
                mUploadProgress = serviceEvent.progress
                Log.e("upload_detect", "进度:${serviceEvent.progress}")
            }
        }
    }

    /**
     * Stops the ping thread, deletes the test file, unregisters the receiver and drops all pending
     * messages, so no stage fires after the dialog is gone.
     */
    override fun onDetach() {
        super.onDetach()
        mDetectThread?.interrupt()
        mIsFinished = false
        File(mTestUploadFilePath).delete()
        context?.unregisterReceiver(mNetWorkChangeReceiver)
        mHandler?.removeCallbacksAndMessages(null)
    }
}
