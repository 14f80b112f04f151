/*
 * Runs a microphone check inside a dialog: it shows a step indicator, a hint image with prompt
 * text, and a bottom button that starts a recording and later stops it. A tap on the button goes
 * through the audio permission check and then the storage permission check before
 * optionAudioRecord(true) starts the shared AudioRecordTool. The recording then ends on a second
 * tap, or on its own once the one-second Handler ticks reach 20 seconds. The flags
 * mIsAudioRecording, mIsRecordPause and mIsManualClose are shared by the click handlers, the
 * countdown and the recorder callback. When the recorder reports success, the dialog dismisses
 * itself and runs the full-button listener unless the user closed it with the close icon.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.SpannableUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.plugin.audio.record.AudioRecordCallback
import com.beltetor.solo.plugin.audio.record.AudioRecordTool
import com.beltetor.solo.utils.ToastUtil

import java.io.File

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 *  声音检测弹窗
 */
@RuntimePermissions
class AudioDetectDialogFragment : BaseDetectDialogFragment() {
    /** 底部按钮 */
    private var mBottomBtn: TextView? = null
    /** 底部按钮状态监听 */
    private var mBottomBtnClickListener: (() -> Unit)? = null

    /** 中间 实时状态 图片 */
    private var mContentSdv: SimpleDraweeView? = null
    /** 中间 实时状态 文字 */
    private var mContentTv: TextView? = null

    /** 录音单例类 */
    private var mAudioRecorder: AudioRecordTool? = null
    /** 正在录音 */
    private var mIsAudioRecording: Boolean = false
    /** 录音控制 */
    private var mHandler: Handler? = null
    /** 是否暂停录音 */
    private var mIsRecordPause = false
    /** 是否手动关闭 */
    private var mIsManualClose: Boolean = false

    /**
     * The left and right buttons are not used here. Both setters ignore their arguments and only
     * return this fragment, so chained builder calls still compile and run.
     */
    override fun setLeftBtnClick(content: String?, click: (() -> Unit)?) = apply {
    }

    override fun setRightBtnClick(content: String?, click: (() -> Unit)?) = apply {
    }

    override fun setFullBtnClick(content: String?, click: (() -> Unit)?) = apply {
        // This is the only stored callback. It runs from onSuccess, and only when the recording
        // ended without a tap on the close icon.
        mBottomBtnClickListener = click
    }

    companion object {
        /**
         * The step is kept in the fragment arguments under "cur_step", so the framework hands it
         * back to onCreateView when the fragment is recreated.
         */
        fun getInstance(curStep: Int): AudioDetectDialogFragment {
            val audioDetectFragment = AudioDetectDialogFragment()
            var bundle = Bundle()
            bundle.putInt("cur_step", curStep)
            audioDetectFragment.arguments = bundle

            return audioDetectFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        // Without arguments the step stays 0, which still highlights the first dot in initView.
        var step = 0
        if (arguments != null) {
            step = arguments!!.getInt("cur_step")
        }
        initView(contentView, step)
        return contentView
    }

    /** 初始化控件  */
    private fun initView(contentView: View, curStep: Int) {
        val llStepGroup = contentView.findViewById<LinearLayout>(R.id.ll_step)
        llStepGroup.visibility = View.VISIBLE
        //当前步骤是1
        if (curStep >= 0) {
            contentView.findViewById<ImageView>(R.id.iv_step_1).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }

        //当前步骤是2
        if (curStep > 1) {
            contentView.findViewById<View>(R.id.v_step_1).setBackgroundResource(R.color.piano_color_primary)
            contentView.findViewById<ImageView>(R.id.iv_step_2).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }

        //当前步骤是3
        if (curStep > 2) {
            contentView.findViewById<View>(R.id.v_step_2).setBackgroundResource(R.color.piano_color_primary)
            contentView.findViewById<ImageView>(R.id.iv_step_3).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }

        contentView.findViewById<ImageView>(R.id.iv_audio_detect_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flag is set before stopRecord, so an onSuccess that follows the stop skips
                // mBottomBtnClickListener and then resets the flag.
                mIsManualClose = true
                mAudioRecorder?.stopRecord()
                dismiss()
            }
        })

        // The image view is built in code and added to fl_container. setRecordViewState later
        // loads the idle or recording drawable into it through FrescoUtil.
        mContentSdv = SimpleDraweeView(contentView.context)
        // The 48dp side margins inset the image horizontally.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val hPadding = DensityUtil.dip2px(contentView.context, 48f)
        layoutParams.setMargins(hPadding, 0, hPadding, 0)
        val flContainer = contentView.findViewById<FrameLayout>(com.beltetor.solo.plugin.R.id.fl_container)
        flContainer.visibility = View.VISIBLE
        flContainer.addView(mContentSdv, layoutParams)

        mContentTv = contentView.findViewById(com.beltetor.solo.plugin.R.id.tv_content)
        mContentTv?.visibility = View.VISIBLE

        mBottomBtn = contentView.findViewById(R.id.tv_bottom_btn)
        if (mBottomBtn != null) {
            mBottomBtn!!.visibility = View.VISIBLE
            mBottomBtn!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    //正在录音时点击则停止录音
                    if (mIsAudioRecording) {
                        if (mIsRecordPause) {
                            return
                        }
                        mIsRecordPause = true
                        optionAudioRecord(false)
                        return
                    }

                    //检测录音权限
                    this@AudioDetectDialogFragment.getAudioPermissionWithPermissionCheck()
                }
            })
        }
        // The dialog opens in the idle state, with the "start" label and the idle hint.
        setRecordViewState(false)
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("AudioDetect", "onDetach")
        // Pending countdown messages are dropped, so no tick runs against the views after the
        // fragment leaves its activity.
        mHandler?.removeCallbacksAndMessages(null)
    }

    /** 开启或关闭录音  */
    private fun optionAudioRecord(isStart: Boolean) {
        // This guard matters because both the path creation and setRecordViewState dereference
        // context with !!.
        if (context == null) {
            return
        }

        //第一次需要自主初始化
        if (mAudioRecorder == null) {
            // The recorder singleton and its callback are set up lazily, on the first start or
            // stop, and only once per fragment instance.
            mAudioRecorder = AudioRecordTool.instance
            //初始化录音回调
            mAudioRecorder?.init(object : AudioRecordCallback {
                override fun onSuccess(filePath: String, duration: Long) {
                    // On success the view is reset and the dialog closes before the listener is
                    // decided.
                    setRecordViewState(false)
                    dismiss()

                    if (!mIsManualClose) {
                        //自动关闭后才出发点击跳转事件
                        mBottomBtnClickListener?.invoke()
                    }
                    //重置手动关闭状态
                    mIsManualClose = false
                }

                override fun onError(code: Int, msg: String) {
                    // An error shows a toast, clears the recording flag and the pending ticks, and
                    // returns to the idle view, so the next tap asks for permissions again.
                    ToastUtil.showErrorToast(context, msg)
                    mIsAudioRecording = false
                    mHandler?.removeCallbacksAndMessages(null)
                    setRecordViewState(false)
                }

                override fun onStart() {
                    // The countdown starts when the recorder reports that it has started, not when
                    // the button is tapped.
                    setRecordViewState(true)
                    startRecordHandler()
                }

                override fun onStop() {
                    setRecordViewState(false)
                }

            }, -1)
        }

        //开始或停止录音
        if (isStart) {
            // Clearing mIsRecordPause here reopens the stop tap for the new recording. Each start
            // also deletes the previous file through createAudioFilePath.
            mIsAudioRecording = true
            mIsRecordPause = false
            mAudioRecorder?.setFilePath(createAudioFilePath())
            mAudioRecorder?.startRecord()
        } else {
            mIsAudioRecording = false
            //如果手动停止，就清空handler的信息
            mHandler?.removeCallbacksAndMessages(null)
            mAudioRecorder?.stopRecord()
        }
    }

    /** 录音，20秒倒计时控制  */
    private fun startRecordHandler() {
        if (mHandler == null) {
            // The handler is created once and reused for later recordings. The callback consumes
            // every message it receives by returning true.
            mHandler = Handler(object : Handler.Callback {
                override fun handleMessage(message: Message): Boolean {
                    // arg1 holds the seconds already counted. Each what=100 tick adds one, updates
                    // the label and posts the next tick 1000 ms later. Trace: arg1 = 0 shows "1s";
                    // the tick carrying arg1 = 20 gives 21 > 20, so it stops the recording about
                    // 20 seconds after the first tick.
                    if (message.what == 100) {
                        val timer = message.arg1 + 1

                        if (timer > 20) {
                            if (mBottomBtn != null) {
                                mBottomBtn!!.text = String.format("正在处理", *arrayOfNulls<Any>(0))
                            }
                            // Setting the pause flag here blocks the button from issuing a second
                            // stop while the recorder finishes.
                            mIsRecordPause = true
                            optionAudioRecord(false)
                        } else {
                            if (mBottomBtn != null) {
                                mBottomBtn!!.text = String.format("停止录音(" + timer + "s)", *arrayOfNulls<Any>(0))
                            }

                            val msg = Message()
                            msg.what = 100
                            msg.arg1 = timer
                            if (mHandler != null) {
                                mHandler!!.sendMessageDelayed(msg, 1000)
                            }
                        }
                    }
                    return true
                }
            })
        }

        // The first tick goes out at once with arg1 = 0, so the label changes from "0s" to "1s"
        // right away.
        val msg = Message()
        msg.what = 100
        msg.arg1 = 0
        mHandler?.sendMessage(msg)

        val msg2 = Message()
        msg2.what = 101
        msg2.arg1 = 0
        mHandler?.sendMessage(msg2)
    }

    /** 设置录音视图状态  */
    private fun setRecordViewState(isRecord: Boolean) {
        // Both branches call context!!, so this must only run while the fragment is attached.
        if (isRecord) {
            FrescoUtil.displayImage(mContentSdv, R.drawable.piano_ic_detect_audio_recording_hint)
            mContentTv?.text = SpannableUtil.getBuilder("现在正在录音，请念出下段文字\n")
                    .append(context, "“我正在测试设备的话筒和声音”")
                    .setForegroundColor(ContextCompat.getColor(context!!, R.color.piano_color_primary))
                    .create(context)
            // This label shows the start value, which the immediate first tick replaces.
            mBottomBtn?.text = String.format("停止录音(0s)", *arrayOfNulls<Any>(0))
        } else {
            FrescoUtil.displayImage(mContentSdv, R.drawable.piano_ic_detect_audio_hint)
            mContentTv?.text = SpannableUtil.getBuilder("现在是话筒测试，请点击开始录音后念出下段文字\n")
                    .append(context, "“我正在测试设备的话筒和声音”")
                    .setForegroundColor(ContextCompat.getColor(context!!, R.color.piano_color_primary))
                    .create(context)
            mBottomBtn?.text = "开始检测录音"
        }
    }

    /** 提前创建录音存储文件路径  */
    private fun createAudioFilePath(): String {
        // The file name is fixed and sits in the external cache directory, so each recording
        // targets the same path.
        val audio = String.format("${context!!.externalCacheDir}${File.separator}detect_audio.mp3", *arrayOfNulls<Any>(0))

        val file = File(audio)
        if (file.exists()) {
            // Any file left from an earlier run is removed before the recorder receives the path.
            file.delete()
        }
        return audio
    }

    //region variant
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are handed to the PermissionsDispatcher helper, which calls the annotated
        // methods below according to the grant results.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun getAudioPermission() {
        getStoragePermissionWithPermissionCheck()
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun neverAskedAgainAudioPermission() {
        DialogUtil.showNoAnyCancelDialog(context!!, "", "获取音频权限失败,请获取权限后使用该功能", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun deniedAudioPermission() {
        DialogUtil.showNoAnyCancelDialog(context!!, "", "获取音频权限失败,请获取权限后使用该功能", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun getStoragePermission() {
        optionAudioRecord(true)
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun deniedWriteExternalStorage() {
        DialogUtil.showNoAnyCancelDialog(context!!, "获取存储权限失败,请获取权限后使用该功能", "", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun neverAskedAgainWriteExternalStorage() {
        DialogUtil.showNoAnyCancelDialog(context!!, "获取存储权限失败,请获取权限后使用该功能", "", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }
    //endregion
}
