/*
 * Converts a list of audio files to one target format, one file at a time, using
 * AndroidAudioConverter. init loads the converter and stores the listener, so it must run before
 * convertAudio. convertAudio builds one record per path and starts convertOption on a new thread.
 * convertOption converts the entry at mCurPos, and its callback calls handleNext. handleNext
 * retries a failed entry once, stores the outcome, and either converts the next entry or hands the
 * whole list to the listener and calls reset.
 */
package com.beltetor.solo.plugin.audio.transfer

import android.app.Application
import android.content.Context
import android.util.Log

import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.callback.ILoadCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat

import com.beltetor.solo.plugin.audio.transfer.bean.AudioTransferData

import java.io.File

/**
 * 音频格式转换工具
 */
class AudioTransferTool private constructor() {

    /**
     * Receives both setup errors and the final batch result.
     */
    private var mAudioTransferCallback: AudioTransferCallback? =
        null  //回调

    private var mContext: Context? = null

    /**
     * Becomes true only after the converter load succeeds.
     */
    private var mHasInit: Boolean = false

    private var mConvertType: AudioFormat? = null //转换类型
    /**
     * Index into mTransferDataList of the entry being converted; only handleNext advances it.
     */
    private var mCurPos: Int = 0 //当前的音频数组下标
    /**
     * The listener gets this same list instance, and reset clears it right after onSuccess
     * returns.
     */
    private val mTransferDataList = ArrayList<AudioTransferData>() //记录格式转换的信息

    /**
     * @param application Application实例
     */
    fun init(application: Application, audioRecordCallback: AudioTransferCallback) {
        // Stored before loading so that a load failure can be reported through it.
        mAudioTransferCallback = audioRecordCallback

        //初始化格式转换类
        AndroidAudioConverter.load(application, object : ILoadCallback {
            override fun onSuccess() {
                mHasInit = true
                Log.d("音频格式转换工具初始化", "成功")
            }

            override fun onFailure(error: Exception) {
                Log.d("音频格式转换工具初始化", "失败")
                mHasInit = false
                mAudioTransferCallback?.onError(-1, "音频格式转换工具初始化失败")
            }

        })
    }

    fun convertAudio(context: Context, filePaths: List<String>, convertTypeEnum: AudioFormat) {
        if (!mHasInit) mAudioTransferCallback?.onError(-1, "请先初始化格式转换工具")

        Log.e("convert_audio", "音频转换")
        this.mContext = context
        this.mConvertType = convertTypeEnum


        // Every batch restarts at the first path, replacing the previous records.
        mCurPos = 0
        assembleTransferData(filePaths)

        // Each following conversion starts from the previous one's completion callback.
        Thread {
            convertOption()
        }.start()
    }

    private fun convertOption() {
        val file = File(mTransferDataList[mCurPos].oldPath)
        // Clears stale output first, so converting song.m4a to mp3 deletes an existing song.mp3.
        checkFileValid(mTransferDataList[mCurPos].oldPath)
        val convertCallback = object : IConvertCallback {
            override fun onSuccess(convertedFile: File?) {
                // A null file is recorded as an empty transferPath.
                handleNext(true, convertedFile?.absolutePath ?: "", "")
            }

            override fun onFailure(error: Exception?) {
                handleNext(false, "", "格式转换失败:${error?.message}")
            }
        }
        try {
            AndroidAudioConverter.with(mContext)
                .setFile(file)
                .setFormat(mConvertType)
                .setCallback(convertCallback)
                .convert()
        } catch (e: Exception) {
            // A failure to start goes through the same retry path as a converter failure.
            handleNext(false, "", "格式转换异常:${e.message}")
        }

    }

    // 删除目标格式下已存在的同名文件
    private fun checkFileValid(filePath: String) {
        // For "/a/b.m4a" and format "mp3" this gives "/a/b.mp3".
        var preFilePath = filePath.substringBeforeLast(".") + "."
        preFilePath += mConvertType?.format
        val preFile = File(preFilePath)
        // Skipped when source and target are the same file, as when converting mp3 to mp3.
        if (preFile.absolutePath != File(filePath).absolutePath && preFile.exists()) {
            preFile.delete()
        }
    }

    // 失败时先重试一次，之后再处理下一个
    private fun handleNext(isSuccess: Boolean, transferPath: String, errMsg: String) {
        // On the first failure the same index is rerun, so each file is attempted at most twice.
        if (!isSuccess && !mTransferDataList[mCurPos].hasRetry) {
            mTransferDataList[mCurPos].hasRetry = true
            convertOption()
            return
        }

        mTransferDataList[mCurPos].transferPath = transferPath
        mTransferDataList[mCurPos].isSuccess = isSuccess
        mTransferDataList[mCurPos].errMsg = errMsg

        mCurPos++
        if (mCurPos < mTransferDataList.size) {
            convertOption()
        } else {
            // Failed entries are reported here too, through their isSuccess and errMsg fields.
            mAudioTransferCallback?.onSuccess(mTransferDataList)
            reset()
        }
    }

    private fun reset() {
        mContext = null
        mConvertType = null
        mCurPos = 0
        mTransferDataList.clear()
    }

    private fun assembleTransferData(paths: List<String>) {
        // Records from any earlier batch are discarded.
        mTransferDataList.clear()
        paths.forEach {
            val transferData = AudioTransferData()
            transferData.oldPath = it
            mTransferDataList.add(transferData)
        }
    }

    companion object {
        //线程安全的懒加载单例
        val instance: AudioTransferTool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioTransferTool()
        }
    }
}
