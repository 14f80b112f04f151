package com.beltetor.partner.browser

import android.content.Context
import android.content.res.AssetManager
import android.os.Build

/**
 * Android 5.0～7.1 上，WebView 弹出选择框等控件时会去本应用的资源里找 WebView 自己的资源而崩溃；
 * 这里把 WebView 的安装包加进本应用的 AssetManager，使这些资源能找到。
 */
object WebViewResourceHelper {

    private val WEBVIEW_PACKAGES = arrayOf("com.google.android.webview", "com.android.webview", "com.android.chrome")
    private var sAdded = false

    @Synchronized
    fun addChromeResourceIfNeeded(context: Context) {
        if (sAdded || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return
        }
        val sourceDir = findWebViewSourceDir(context) ?: return
        try {
            val addAssetPath = AssetManager::class.java.getDeclaredMethod("addAssetPath", String::class.java)
            addAssetPath.isAccessible = true
            addAssetPath.invoke(context.resources.assets, sourceDir)
            if (context.applicationContext !== context) {
                addAssetPath.invoke(context.applicationContext.resources.assets, sourceDir)
            }
            sAdded = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun findWebViewSourceDir(context: Context): String? {
        for (pkg in WEBVIEW_PACKAGES) {
            try {
                val info = context.packageManager.getApplicationInfo(pkg, 0)
                if (info.enabled && info.sourceDir != null) {
                    return info.sourceDir
                }
            } catch (e: Exception) {
                // 没有安装这个包，试下一个
            }
        }
        return null
    }
}
