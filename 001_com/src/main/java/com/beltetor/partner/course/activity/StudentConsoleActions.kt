package com.beltetor.partner.course.activity

import android.app.Dialog
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.course.dto.StudentConsoleInfo
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.liveBase.deviceDetect.DeviceDetectProcessor
import com.beltetor.partner.liveBase.deviceDetect.dto.BaseDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.DeviceDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.NetDetectResult
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.utils.PrefUtils

/*
 * 学生上课控制台（StudentConsoleActivity）各步骤按钮的点击动作与弹窗回调。
 */

/**
 * 设备检测：检测摄像头、麦克风、扬声器（步骤 0、1、2），保存并上报结果。检测器创建一次后复用。
 */
class DeviceDetectAction(private val activity: StudentConsoleActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mDeviceDetectProcessor == null) {
            activity.mDeviceDetectProcessor = DeviceDetectProcessor(activity, mutableListOf(0, 1, 2)) { result: BaseDetectResult ->
                // 通过记 1，未通过记 0，按用户分别保存
                PrefUtils.setInt(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_DEVICE_DETECT_RESULT,
                        if (result.isSuccess) 1 else 0)
                activity.reportDeviceDetectResult(result as DeviceDetectResult)
            }
        }
        activity.mDeviceDetectProcessor?.startDetect(true)
    }
}

/**
 * 网络检测（步骤 6），上报结果。检测器创建一次后复用。
 */
class NetDetectAction(private val activity: StudentConsoleActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mNetDetectProcessor == null) {
            activity.mNetDetectProcessor = DeviceDetectProcessor(activity, mutableListOf(6)) { result: BaseDetectResult ->
                activity.reportNetDetectResult(result as NetDetectResult)
            }
        }
        activity.mNetDetectProcessor?.startDetect(false)
    }
}

/**
 * 打开学生课后评价页：课程 id、课程类型和讲师信息取自控制台数据，缺少的 id 记 -1。
 */
abstract class BaseEvaluateCourseAction(private val info: StudentConsoleInfo) : () -> Unit {
    override fun invoke() {
        StudentLiveEndActivity.toStudentEvaluate(info.scheduleId ?: -1,
                info.goodsType ?: -1,
                info.teacherIconResponse?.userId ?: -1,
                info.teacherIconResponse?.realName,
                info.teacherIconResponse?.iconPath)
    }
}

/** 陪练课的评价课程 */
class EvaluateCourseAction(info: StudentConsoleInfo) : BaseEvaluateCourseAction(info)

/** 主课的评价课程 */
class EvaluateCourseMainAction(info: StudentConsoleInfo) : BaseEvaluateCourseAction(info)

/** C2C 课的评价课程 */
class EvaluateCourseC2CAction(info: StudentConsoleInfo) : BaseEvaluateCourseAction(info)

/** 门店课的评价课程 */
class EvaluateStoreAction(info: StudentConsoleInfo) : BaseEvaluateCourseAction(info)

/**
 * “版本过低，请更新”提示（进直播间前的提示弹窗里）：点确定关闭。
 */
class LiveHintUpgradeCallback : PianoCommonDialog.PCDialogInterface {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}

/**
 * “版本过低，请更新”提示：点确定关闭。
 */
class UpgradeDialogCallback : PianoCommonDialog.PCDialogInterface {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
