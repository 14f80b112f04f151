package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 从一组文字里选一项的弹窗：标题在上，每项一行，点一项即回调并关闭
 */
class ListPickerDialog(context: Context, private val title: String?, private val items: List<String>,
                       private val listener: ItemSelectListener?) : Dialog(context) {

    interface ItemSelectListener {
        fun onItemSelected(pos: Int, text: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        if (!title.isNullOrEmpty()) {
            val tvTitle = TextView(context)
            tvTitle.text = title
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvTitle.setTextColor(Color.parseColor("#333333"))
            tvTitle.gravity = Gravity.CENTER
            tvTitle.setPadding(pad, pad, pad, pad)
            root.addView(tvTitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        items.forEachIndexed { pos, text ->
            val tv = TextView(context)
            tv.text = text
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tv.setTextColor(Color.parseColor("#0097FF"))
            tv.gravity = Gravity.CENTER
            tv.setPadding(pad, pad, pad, pad)
            tv.setOnClickListener {
                listener?.onItemSelected(pos, text)
                dismiss()
            }
            root.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
        setCanceledOnTouchOutside(true)
    }
}
