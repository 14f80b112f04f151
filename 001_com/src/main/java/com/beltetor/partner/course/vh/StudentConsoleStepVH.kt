/*
 * Binds a ConsoleStepInfo to one row of a step timeline. The row gets an alternating background,
 * connector lines hidden at the first and last step, a marker and text color driven by status, and
 * an optional action button, sub-text and school block. Tapping the school address opens
 * showThirdMapDialog, which lists installed map apps in a ListPickerDialog whose
 * MapItemSelectListener starts navigation. Tapping the phone opens a confirm dialog that dials the
 * number. Each optional view gets its visibility set in both branches, so a reused holder never
 * shows a previous row's content.
 */
package com.beltetor.partner.course.vh

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtils
import com.beltetor.finger.util.StringUtils
import com.beltetor.partner.R
import com.beltetor.partner.course.dto.ConsoleStepInfo
import com.beltetor.partner.main.student.dto.SchoolInfo
import com.beltetor.partner.utils.CallDialogHelper
import com.beltetor.partner.utils.ThirdMapJumpUtil
import com.beltetor.finger.util.PhoneUtil
import com.beltetor.partner.view.ListPickerDialog
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.utils.ToastUtils
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_student_console_step)
class StudentConsoleStepVH(itemView: View?) : BaseWaterfallViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Binding is skipped silently when the payload is not a ConsoleStepInfo or there is no
        // context, so the row keeps whatever it showed before.
        if (data !is ConsoleStepInfo || context == null) return
        // Even positions use white and odd ones grey, so pos 3 gives grey_FAFAFA; the same color
        // id is reused to style the button below.
        val clickBgColor = if (pos % 2 == 0) R.color.white else R.color.grey_FAFAFA
        itemView.setBackgroundResource(clickBgColor)
        itemView.let { root ->
            root.findViewById<View>(R.id.view_top_line).visibility = if (data.isFirst) View.INVISIBLE else View.VISIBLE
            root.findViewById<View>(R.id.view_bottom_line).visibility = if (data.isLast) View.INVISIBLE else View.VISIBLE
            root.findViewById<ImageView>(R.id.iv_hint).setImageResource(
                    if (data.status == 1) R.drawable.piano_shape_layer_list_0097ff
                    else R.drawable.piano_shape_circle_cccccc)
            // Status 1 lets the marker fill its parent; any other status shrinks it to a centered
            // 7 dp square converted to pixels.
            val layoutParams = FrameLayout.LayoutParams(
                    if (data.status == 1) ViewGroup.LayoutParams.MATCH_PARENT
                    else DensityUtils.dp2px(context, 7f),
                    if (data.status == 1) ViewGroup.LayoutParams.MATCH_PARENT
                    else DensityUtils.dp2px(context, 7f))
            layoutParams.gravity = Gravity.CENTER
            root.findViewById<ImageView>(R.id.iv_hint).layoutParams = layoutParams

            root.findViewById<TextView>(R.id.tv_content).text = data.content
            root.findViewById<TextView>(R.id.tv_content).setTextColor(
                    ContextCompat.getColor(context,
                            when (data.status) {
                                1 -> R.color.piano_text_color_primary
                                2 -> R.color.pinkish_grey_two
                                else -> R.color.brownish_grey
                            }
                    )
            )
            // A null or empty title hides the button; otherwise the button is restyled and its
            // listener replaced on every bind.
            if (StringUtils.isEmpty(data.btnTitle)) {
                root.findViewById<TextView>(R.id.btn_option).visibility = View.GONE
            } else {
                root.findViewById<TextView>(R.id.btn_option).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.btn_option).text = data.btnTitle
                // Without btnBg the button shows primary-colored text on the row's color; with it,
                // the text takes the row color over the given drawable.
                if (data.btnBg == null) {
                    root.findViewById<TextView>(R.id.btn_option).setTextColor(ContextCompat.getColor(context, R.color.piano_color_primary))
                    root.findViewById<TextView>(R.id.btn_option).setBackgroundColor(ContextCompat.getColor(context, clickBgColor))
                } else {
                    root.findViewById<TextView>(R.id.btn_option).setTextColor(ContextCompat.getColor(context, clickBgColor))
                    root.findViewById<TextView>(R.id.btn_option).setBackgroundResource(data.btnBg!!)
                }
                root.findViewById<TextView>(R.id.btn_option).setOnClickListener {
                    // The callback is read at click time, so a null btnClick makes the tap do
                    // nothing.
                    data.btnClick?.invoke()
                }
            }
            if (StringUtils.isNotEmpty(data.subContent)) {
                root.findViewById<TextView>(R.id.tv_sub_content).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.tv_sub_content).text = data.subContent
            } else {
                root.findViewById<TextView>(R.id.tv_sub_content).visibility = View.GONE
            }
            // The block shows whenever schoolInfo is set, even if its name, address or phone are
            // null, which then show as empty text.
            if (data.schoolInfo == null) {
                root.findViewById<RelativeLayout>(R.id.rl_store_info_container).visibility = View.GONE
            } else {
                root.findViewById<RelativeLayout>(R.id.rl_store_info_container).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.tv_store_name).text = data.schoolInfo?.schoolName
                root.findViewById<TextView>(R.id.btn_address).text = data.schoolInfo?.address
                root.findViewById<TextView>(R.id.btn_address).setOnClickListener {
                    showThirdMapDialog(context, data.schoolInfo)
                }
                root.findViewById<TextView>(R.id.btn_phone).text = data.schoolInfo?.telephone
                root.findViewById<TextView>(R.id.btn_phone).setOnClickListener {
                    // Confirming dials the school telephone, or an empty string if it is null,
                    // then closes the dialog; the cancel button only dismisses it.
                    CallDialogHelper.showCallDialog(context, "拨打客服电话", data.schoolInfo?.telephone
                            ?: "", "呼叫",
                            object : PianoCommonDialog.PCDialogInterface {
                                override fun onClick(dialog: Dialog) {
                                    PhoneUtil.callDial(context, data.schoolInfo?.telephone
                                            ?: "")
                                    dialog.cancel()
                                }
                            },
                            "取消", CancelDialogListener(), true)

                }
            }
        }
    }

    /**
     * A null context or school info, or no installed map app, ends with a toast instead of the
     * picker.
     */
    private fun showThirdMapDialog(context: Context?, info: SchoolInfo?) {
        if (context == null || info == null) {
            ToastUtils.show(context, "地址信息异常")
            return
        }
        val thirdMapList = ThirdMapJumpUtil.getAvailableMap(context)
        if (thirdMapList.isEmpty()) {
            ToastUtils.show(context, "未安装地图软件，请前往应用市场安装")
            return
        }
        // LinkedHashMap keeps the order from getAvailableMap, so picker rows follow it; codes
        // other than 1 to 4 get no row.
        val itemMaps = LinkedHashMap<String, Int>()
        thirdMapList.forEach {
            when (it) {
                1 -> itemMaps["高德地图"] = it
                2 -> itemMaps["百度地图"] = it
                3 -> itemMaps["腾讯地图"] = it
                4 -> itemMaps["谷歌地图"] = it
            }
        }
        // The listener gets the same map so it can turn the chosen label back into its code.
        ListPickerDialog(context, "选择导航地图", itemMaps.keys.toList(), MapItemSelectListener(context, itemMaps, info)).show()
    }
}
