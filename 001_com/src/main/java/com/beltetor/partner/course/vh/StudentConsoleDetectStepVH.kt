/*
 * Binds the device and network check row. It shows the stored device check result for the current
 * user and forwards taps on the two check buttons to callbacks carried by DetectConsoleStepInfo.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.view.View
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.course.dto.DetectConsoleStepInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.piano_vh_student_console_detect_step.view.*

@TuoViewHolder(layoutId = R.layout.piano_vh_student_console_detect_step)
class StudentConsoleDetectStepVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data == null || data !is DetectConsoleStepInfo) return
        if (context == null) return

        // The key is the user id text followed by a constant, so each user has their own result;
        // with nothing stored, -1 shows "not checked".
        val deviceDetectResult = PrefUtils.getInt(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_DEVICE_DETECT_RESULT, -1)
        when (deviceDetectResult) {
            0 -> itemView.tv_device_detect.text = "未通过"
            1 -> itemView.tv_device_detect.text = "已通过"
            else -> itemView.tv_device_detect.text = "未检测"
        }
        // Callbacks are read at tap time; a null one makes the tap do nothing.
        itemView.btn_device_detect.setOnClickListener {
            data.deviceDetectClickListener?.invoke()
        }
        itemView.btn_net_detect.setOnClickListener {
            data.netDetectClickListener?.invoke()
        }
    }
}
