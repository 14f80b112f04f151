/*
 * Handles the result of an audio transfer for EvaluationEditActivity. On error it hides the
 * progress and shows a dialog whose two buttons either finish the activity or go on through
 * setAfterClassAudio. On success it works on the UI thread: it clears mIsConverting, keeps the
 * transferPath of each successful entry, deletes every oldPath, appends a header and the assembled
 * audio items to mAudioAdapter, and then calls setAfterClassAudio.
 */
package com.beltetor.partner.evaluate

import android.app.Dialog
import com.beltetor.library.utils.MLog
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.plugin.audio.transfer.AudioTransferCallback
import com.beltetor.solo.plugin.audio.transfer.bean.AudioTransferData
import java.io.File

/**
 * @ClassName: EvaluationEditActivityInitCallback
 * @description: 录音转码完成回调
 */
class EvaluationEditActivityInitCallback(private val activity: EvaluationEditActivity) : AudioTransferCallback {

    override fun onError(code: Int, msg: String) {
        // 未成功的直接提示异常，不保存
        activity.hideProgress()
        DialogUtil.showCommonDialog(activity, "获取课堂内录音总结失败", "可尝试重新进入再次获取", "重新进入",
                object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        activity.hideProgress(); activity.finish()
                    }
                },
                "我不需要",
                object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        activity.hideProgress(); activity.setAfterClassAudio()
                    }
                }, false)
    }

    override fun onSuccess(dataList: List<AudioTransferData>) {
        activity.runOnUiThread {
            activity.mIsConverting = false
            activity.hideProgress()
            // 转码完成,成功的保存下来
            val pathList = mutableListOf<String>()
            dataList.forEach {
                // A null isSuccess counts as a failure. The old file is deleted for failed entries
                // as well as successful ones.
                if (it.isSuccess ?: false) {
                    pathList.add(it.transferPath)
                }
                // 删除旧文件
                File(it.oldPath).delete()
            }
            MLog.e("EvaluationEditActivity", "转码完成，成功:${pathList.size},失败:${dataList.size - pathList.size}")
            // The header is added first so it sits above the audio items. If mAudioAdapter is
            // null, both additions are skipped, but setAfterClassAudio still runs.
            activity.mAudioAdapter?.addData("课内点评") // 添加header
            activity.mAudioAdapter?.addData(activity.assembleAudioFileToRes(pathList))
            activity.setAfterClassAudio()
        }
    }
}
