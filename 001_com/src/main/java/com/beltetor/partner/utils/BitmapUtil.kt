package com.beltetor.partner.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * 图片处理
 */
object BitmapUtil {

    /**
     * 在图片右下角加文字水印（多行用 \n 分隔），返回新图；src 为 null 时返回 null。
     * textSize、color、paddingRight、paddingBottom 为 null 时按图片大小取默认值。
     */
    fun addTextWatermark(src: Bitmap?, content: String?, textSize: Float?, color: Int?,
                         paddingRight: Float?, paddingBottom: Float?): Bitmap? {
        if (src == null) return null
        val result = src.copy(src.config ?: Bitmap.Config.ARGB_8888, true) ?: return null
        if (content.isNullOrEmpty()) return result
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color ?: Color.argb(160, 255, 255, 255)
        paint.textSize = textSize ?: Math.max(12f, result.width / 30f)
        paint.textAlign = Paint.Align.RIGHT
        val right = result.width - (paddingRight ?: paint.textSize)
        val lines = content.split("\n")
        var y = result.height - (paddingBottom ?: paint.textSize) - (lines.size - 1) * paint.textSize * 1.2f
        for (line in lines) {
            canvas.drawText(line, right, y, paint)
            y += paint.textSize * 1.2f
        }
        return result
    }
}
