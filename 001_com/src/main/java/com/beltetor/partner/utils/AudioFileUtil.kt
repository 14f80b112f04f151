package com.beltetor.partner.utils

import java.io.IOException
import java.io.OutputStream

/**
 * WAV（16 位 PCM）文件头
 */
object AudioFileUtil {

    private const val BITS_PER_SAMPLE = 16

    /**
     * 生成 44 字节的 WAV 文件头；totalLength 为整个文件的长度（含文件头）。
     */
    fun generateWavFileHeader(totalLength: Long, sampleRate: Int, channelCount: Int): ByteArray {
        val dataLength = Math.max(0L, totalLength - 44)
        return buildHeader(dataLength, sampleRate, channelCount)
    }

    /**
     * 向输出流写入 WAV 文件头；dataLength 为音频数据的长度（不含文件头）。
     */
    @Throws(IOException::class)
    fun writeWavFileHeader(out: OutputStream, dataLength: Int, sampleRate: Int, channelCount: Int) {
        out.write(buildHeader(dataLength.toLong(), sampleRate, channelCount))
    }

    private fun buildHeader(dataLength: Long, sampleRate: Int, channelCount: Int): ByteArray {
        val byteRate = sampleRate.toLong() * channelCount * BITS_PER_SAMPLE / 8
        val blockAlign = channelCount * BITS_PER_SAMPLE / 8
        val riffLength = dataLength + 36
        val h = ByteArray(44)
        writeAscii(h, 0, "RIFF")
        writeInt(h, 4, riffLength)
        writeAscii(h, 8, "WAVE")
        writeAscii(h, 12, "fmt ")
        writeInt(h, 16, 16)
        writeShort(h, 20, 1) // PCM
        writeShort(h, 22, channelCount)
        writeInt(h, 24, sampleRate.toLong())
        writeInt(h, 28, byteRate)
        writeShort(h, 32, blockAlign)
        writeShort(h, 34, BITS_PER_SAMPLE)
        writeAscii(h, 36, "data")
        writeInt(h, 40, dataLength)
        return h
    }

    private fun writeAscii(b: ByteArray, off: Int, s: String) {
        for (i in s.indices) b[off + i] = s[i].code.toByte()
    }

    private fun writeInt(b: ByteArray, off: Int, v: Long) {
        b[off] = (v and 0xff).toByte()
        b[off + 1] = (v shr 8 and 0xff).toByte()
        b[off + 2] = (v shr 16 and 0xff).toByte()
        b[off + 3] = (v shr 24 and 0xff).toByte()
    }

    private fun writeShort(b: ByteArray, off: Int, v: Int) {
        b[off] = (v and 0xff).toByte()
        b[off + 1] = (v shr 8 and 0xff).toByte()
    }
}
