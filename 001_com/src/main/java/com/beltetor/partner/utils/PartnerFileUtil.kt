package com.beltetor.partner.utils

/**
 *
 * 文件工具补充
 *
 */
object PartnerFileUtil {
}
