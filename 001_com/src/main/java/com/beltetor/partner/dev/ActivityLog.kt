package com.beltetor.partner.dev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.ScrollView
import android.widget.TextView
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 开发者工具：显示本进程最近的日志（logcat），最新的在最下面
 */
class ActivityLog : Activity() {

    companion object {
        private const val MAX_LINES = 2000

        fun start(context: Context) {
            val intent = Intent(context, ActivityLog::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mScrollView: ScrollView
    private lateinit var mTvLog: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "日志"
        mScrollView = ScrollView(this)
        mTvLog = TextView(this)
        mTvLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        mTvLog.setTextColor(Color.parseColor("#333333"))
        mTvLog.setTextIsSelectable(true)
        val pad = (8 * resources.displayMetrics.density).toInt()
        mTvLog.setPadding(pad, pad, pad, pad)
        mScrollView.addView(mTvLog)
        setContentView(mScrollView)
        loadLog()
    }

    private fun loadLog() {
        mTvLog.text = "加载中…"
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val text = readLog()
            mainHandler.post {
                if (!isFinishing) {
                    mTvLog.text = if (text.isEmpty()) "暂无日志" else text
                    mScrollView.post { mScrollView.fullScroll(ScrollView.FOCUS_DOWN) }
                }
            }
        }.start()
    }

    private fun readLog(): String {
        val lines = ArrayList<String>()
        try {
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time", "--pid=" + android.os.Process.myPid()))
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    lines.add(line)
                    if (lines.size > MAX_LINES) lines.removeAt(0)
                    line = reader.readLine()
                }
            }
        } catch (e: Exception) {
            lines.add("读取日志失败：$e")
        }
        return lines.joinToString("\n")
    }
}
