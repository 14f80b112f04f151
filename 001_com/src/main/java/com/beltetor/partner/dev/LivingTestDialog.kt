package com.beltetor.partner.dev

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.beltetor.solo.router.FRouter

/**
 * 开发者工具：输入课程 id，直接进入一对一或多人直播间测试
 */
class LivingTestDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(pad, pad, pad, pad)

        val title = TextView(context)
        title.text = "直播测试"
        title.gravity = Gravity.CENTER
        root.addView(title)

        val etBizId = EditText(context)
        etBizId.hint = "课程id"
        etBizId.inputType = InputType.TYPE_CLASS_NUMBER
        root.addView(etBizId, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val etBizType = EditText(context)
        etBizType.hint = "课程类型（biz_type）"
        etBizType.inputType = InputType.TYPE_CLASS_NUMBER
        root.addView(etBizType, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val btnSingle = Button(context)
        btnSingle.text = "进入一对一直播间"
        btnSingle.setOnClickListener { enter("/live/single", etBizId.text.toString(), etBizType.text.toString()) }
        root.addView(btnSingle)

        val btnMultiple = Button(context)
        btnMultiple.text = "进入多人直播间"
        btnMultiple.setOnClickListener { enter("/live/multiple", etBizId.text.toString(), etBizType.text.toString()) }
        root.addView(btnMultiple)

        setContentView(root)
    }

    private fun enter(path: String, bizIdText: String, bizTypeText: String) {
        val bizId = bizIdText.toLongOrNull()
        if (bizId == null) {
            Toast.makeText(context, "请输入课程id", Toast.LENGTH_SHORT).show()
            return
        }
        FRouter.build(path)
                .withInt("biz_type", bizTypeText.toIntOrNull() ?: 0)
                .withLong("biz_id", bizId)
                .navigation()
        dismiss()
    }
}
