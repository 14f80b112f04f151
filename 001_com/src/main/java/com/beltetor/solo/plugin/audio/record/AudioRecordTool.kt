/*
 * Records microphone audio to a file with a reused MediaRecorder and reports outcomes through an
 * AudioRecordCallback. Callers use the shared instance in this order: init, setFilePath,
 * startRecord, then stopRecord. destroy frees the recorder, and a later startRecord builds a new
 * one. startRecord prepares the file, configures mono AAC in MPEG-4, and picks a probed sample
 * rate. stopRecord measures the elapsed time, then keeps or deletes the file. The recording flag,
 * path and start time are the state the two methods share.
 */
package com.beltetor.solo.plugin.audio.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.text.TextUtils
import java.io.File
import java.io.IOException
import kotlin.LazyThreadSafetyMode

class AudioRecordTool private constructor() {

    private var mRecorder: MediaRecorder? = null
    private var mAudioRecordCallback: AudioRecordCallback? = null

    /**
     * True from a successful start until the next stop or destroy; blocks a second start.
     */
    private var mIsInRecording = false
    private var mStartTimeMills = 0L
    private var mElapseTimeMills = 0L

    private var mFilePath = ""

    /**
     * Rates that passed the probe, filled on first use and reused afterwards.
     */
    private val mSupportSampleRates = ArrayList<Int>()
    /**
     * Minimum length in seconds; any value of 0 or less disables the check in stopRecord.
     */
    private var mMinimumTime = -1

    fun init(audioRecordCallback: AudioRecordCallback, minimumTime: Int = -1) {
        this.mAudioRecordCallback = audioRecordCallback
        this.mMinimumTime = minimumTime
    }

    fun setFilePath(filePath: String) {
        this.mFilePath = filePath
    }

    fun startRecord() {
        if (mIsInRecording) {
            mAudioRecordCallback?.onError(-1, "正在使用录音功能，请关闭当前录音后再操作")
            return
        }

        if (TextUtils.isEmpty(mFilePath) || !mFilePath.contains(".mp3")) {
            mAudioRecordCallback?.onError(-1, "音频文件路径设置错误，请重试")
            return
        }

        configFileNameAndPath()

        // Only destroy() nulls the recorder; otherwise the one reset after the last recording is
        // reused.
        if (mRecorder == null) {
            mRecorder = MediaRecorder()
        }

        // MediaRecorder requires the source first, then the output format, then the file and
        // encoder settings; any other order throws IllegalStateException.
        mRecorder?.setAudioSource(AUDIO_SOURCE)
        mRecorder?.setOutputFormat(AUDIO_OUTPUT_FORMAT)
        mRecorder?.setOutputFile(mFilePath)
        mRecorder?.setAudioEncoder(AUDIO_ENCODER)
        mRecorder?.setAudioChannels(AUDIO_CHANNEL)
        mRecorder?.setAudioEncodingBitRate(AUDIO_ENCODING_BIT_RATE)

        val sampleRate: Int? = getSampleRate()
        // reset() returns the recorder to idle so a later start can configure it again.
        if (sampleRate == null) {
            mRecorder?.reset()
            mAudioRecordCallback?.onError(-1, "抱歉您的设备暂不支持音频的录制，可选择从本地上传音频文件")
            return
        } else {
            mRecorder?.setAudioSamplingRate(sampleRate)
        }

        try {
            mRecorder?.prepare()
            mRecorder?.start()
            mAudioRecordCallback?.onStart()
            // The flag and start time are set only after start() succeeds, so a failed prepare
            // leaves the tool ready to retry.
            mIsInRecording = true
            mStartTimeMills = System.currentTimeMillis()
        } catch (ex: IOException) {
            mRecorder?.reset()
            mAudioRecordCallback?.onError(-1, "录音设备启动异常，请重试")
        }

    }

    fun stopRecord() {
        try {
            // stop() can throw; the handler then clears the flag, resets the recorder and deletes
            // the unusable file.
            mRecorder?.stop()
        } catch (ex: Exception) {
            mIsInRecording = false
            mRecorder?.reset()
            File(mFilePath).delete()
            mAudioRecordCallback?.onError(-1, "录音保存失败，请重试")
            return
        }

        mAudioRecordCallback?.onStop()
        mIsInRecording = false
        mElapseTimeMills = System.currentTimeMillis() - mStartTimeMills

        // Example: with mMinimumTime = 3 and 2500 ms elapsed, 3000 > 2500, so the file is deleted;
        // with 3200 ms elapsed, onSuccess gets the path and 3200.
        if (mMinimumTime > 0 && mMinimumTime * 1000 > mElapseTimeMills) {
            File(mFilePath).delete()
            mAudioRecordCallback?.onError(-1, "录音时长未达到指定时间，保存失败")
        } else {
            mAudioRecordCallback?.onSuccess(mFilePath, mElapseTimeMills)
            // Clearing the path means setFilePath must be called before the next startRecord,
            // whose check rejects an empty path.
            mFilePath = ""
        }

        mRecorder?.reset()
    }

    fun destroy() {
        mRecorder?.release()
        mIsInRecording = false
        mRecorder = null
    }

    /**
     * Deletes anything already at the path, creates missing parent directories, then creates an
     * empty file for MediaRecorder to write into.
     */
    private fun configFileNameAndPath() {
        if (TextUtils.isEmpty(mFilePath) || !mFilePath.contains(".mp3")) {
            mAudioRecordCallback?.onError(-1, "音频文件路径设置错误，请重试")
        }

        try {
            val f = File(mFilePath)
            if (f.exists() || f.isDirectory) {
                f.delete()
            }

            if (!f.parentFile.exists()) {
                f.parentFile.mkdirs()
            }
            f.createNewFile()

        } catch (ex: Exception) {
            mAudioRecordCallback?.onError(-1, "音频文件生成失败，请重试")
        }
    }

    /**
     * Prefers 44100, otherwise the first supported rate in mValidSampleRates order, and null if
     * none passes. Example: if 48000 and 44100 pass, it returns 44100; if only 48000 and 16000
     * pass, it returns 48000.
     */
    private fun getSampleRate(): Int? {
        if (mSupportSampleRates.isNotEmpty()) {
            if (mSupportSampleRates.contains(44100)) {
                return 44100
            } else {
                return mSupportSampleRates[0]
            }
        } else {
            mValidSampleRates.forEach {
                if (isValidSampleRate(it)) {
                    mSupportSampleRates.add(it)
                }
            }

            if (mSupportSampleRates.size > 0) {
                if (mSupportSampleRates.contains(44100)) {
                    return 44100
                } else {
                    return mSupportSampleRates[0]
                }
            } else {
                return null
            }
        }
    }

    /**
     * A rate is supported when a mono 16-bit AudioRecord can be built at it without
     * IllegalArgumentException. The probe is released at once so it does not hold the microphone.
     */
    private fun isValidSampleRate(sample_rate: Int): Boolean {
        try {
            var buffer_size = AudioRecord.getMinBufferSize(sample_rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT)

            val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, sample_rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffer_size)

            recorder.release()
        } catch (exception: IllegalArgumentException) {
            return false
        }

        return true
    }

    companion object{
        /**
         * Created once, on first access, under synchronization.
         */
        val instance: AudioRecordTool by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            AudioRecordTool()
        }

        private val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        private val AUDIO_OUTPUT_FORMAT = MediaRecorder.OutputFormat.MPEG_4
        private val AUDIO_ENCODER = MediaRecorder.AudioEncoder.AAC
        private val AUDIO_CHANNEL = 1
        private val AUDIO_ENCODING_BIT_RATE = 192000

        // 已知的手机标准采样率
        private val mValidSampleRates = intArrayOf(192000, 176400, 96000, 88200, 50400, 50000, 48000,
        47250, 44100, 44056, 37800, 32000, 22050, 16000, 11025, 4800, 8000)

    }

}
