/*
 * Shows the user's profile page. It fetches the profile with one non-paged GET to a per-user URL
 * and wraps the response in a single waterfall item bound to MineFragmentVH. Through that item's
 * provider it exposes device and network detection. Device detection stores a pass/fail flag in
 * preferences keyed by user id, refreshes the page and reports the result. Network detection only
 * reports. Each time the page becomes visible it reloads its data, except for the first time after
 * onCreate.
 */
package com.beltetor.partner.main

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.liveBase.deviceDetect.DeviceDetectProcessor
import com.beltetor.partner.liveBase.deviceDetect.dto.BaseDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.DetectReportRequest
import com.beltetor.partner.liveBase.deviceDetect.dto.DeviceDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.NetDetectResult
import com.beltetor.partner.main.vh.MineFragmentVH
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject

import java.util.ArrayList
import java.util.Locale

class MineFragment : SimpleFragment() {
    companion object {
        fun getInstance(): MineFragment = MineFragment()
    }

    /**
     * Set in onCreate and cleared on the first visible hint, so only later visibility changes call
     * initDataProvider(true).
     */
    private var mIsFirstInit = false//是否第一次加载
    /**
     * Created on the first detectDevice call and reused afterwards, so the callback given at that
     * time stays in effect for this fragment's life.
     */
    var mDeviceDetectProcessor: DeviceDetectProcessor? = null
    /**
     * Created and reused the same way, with the single detect type 6.
     */
    var mNetDetectProcessor: DeviceDetectProcessor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsFirstInit = true
    }

    override fun getFirstPageNetwork(): INetwork {
        return object : SimpleFragment.INetwork {
            override fun getRequestBody(): Any? {
                return null
            }

            override fun getUrl(): String {
                // Locale.US keeps %d in ASCII digits whatever the device locale, e.g. userId 42
                // gives "/api/v1.0/users/42/userProfile".
                return java.lang.String.format(Locale.US, "/api/v1.0/users/%d/userProfile", AccountManagerPartner.getInstance().userId)
            }

            override fun getTypeReference(): TypeReference<*> {
                return object : TypeReference<TuoResult<UserProfileResponse>>() {}
            }

            /**
             * With this false and getMorePageNetwork returning null, only one page is ever
             * requested.
             */
            override fun pagenation(): Boolean {
                return false
            }

            override fun getCallBack(): OkHttpRequestCallBack<*> {
                return object : OkHttpRequestCallBack<UserProfileResponse>() {
                    override fun onBizSuccess(data: UserProfileResponse?) {
                        innerFragment.receiveData(data, true, true)
                    }
                }
            }

            override fun getHttpMethod(): String {
                return "GET"
            }
        }
    }

    override fun getMorePageNetwork(): INetwork? {
        return null
    }

    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)

        // A null input adds nothing, so the list keeps only what the super call left in it.
        if (input != null) {
            outputs?.add(WaterfallViewDataObject(MineFragmentVH::class.java, object : MineFragmentVH.IDataProvider {
                // The cast runs on every read; an input of another type fails here with
                // ClassCastException, not in assembly.
                override val data: UserProfileResponse? get() {
                    return input as UserProfileResponse
                }

                override fun detectDevice() {
                    if (mDeviceDetectProcessor == null) {
                        // Detect types 0, 1 and 2 are checked together; the host activity must be
                        // an AppCompatActivity or this cast fails.
                        mDeviceDetectProcessor = DeviceDetectProcessor(activity as AppCompatActivity, mutableListOf(0, 1, 2),
                                { baseDetectResult: BaseDetectResult ->
                                    if (baseDetectResult.isSuccess) {
                                        // Writes 1 on success and 0 on failure under the user id
                                        // followed by the constant, so each user on the device has
                                        // a separate flag.
                                        PrefUtils.setInt(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_DEVICE_DETECT_RESULT, 1)
                                    } else {
                                        PrefUtils.setInt(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_DEVICE_DETECT_RESULT, 0)
                                    }
                                    // The flag is written before onRefresh, so a reload that reads
                                    // it sees the new value; the report is sent afterwards.
                                    onRefresh()
                                    // Assumes the processor delivers a DeviceDetectResult for
                                    // these types; any other subtype throws ClassCastException.
                                    this@MineFragment.reportDeviceDetectResult(baseDetectResult as DeviceDetectResult)
                                })
                    }
                    mDeviceDetectProcessor?.startDetect(true)
                }

                override fun detectNet() {
                    if (mNetDetectProcessor == null) {
                        mNetDetectProcessor = DeviceDetectProcessor(activity as AppCompatActivity, mutableListOf(6),
                                { baseDetectResult: BaseDetectResult ->
                                    this@MineFragment.reportNetDetectResult(baseDetectResult as NetDetectResult)
                                })
                    }
                    // Unlike detectDevice, no flag is stored and no refresh happens; the result is
                    // only reported.
                    mNetDetectProcessor?.startDetect(false)
                }
            }))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //上报页面路径为
            //1、如果本人为学生，更换为：Finger钢琴_【TAB】我的
            //2、如果本人为教师，更换为：Finger钢琴_【讲师端】Tab3_我的
            AnalyzeUtil.sendPagePath(if (AccountManagerPartner.getInstance().isStudent) "Finger钢琴_【TAB】我的" else "Finger钢琴_【讲师端】Tab3_我的", context, true)
            // Switching back to this tab later reloads the profile through the inner fragment's
            // data provider.
            if (mIsFirstInit) {
                mIsFirstInit = false
            } else {
                innerFragment.dataProvider.initDataProvider(true)
            }
        }
    }

    /**
     * 上报设备检测结果
     */
    internal fun reportDeviceDetectResult(detectResult: DeviceDetectResult) {
        // Both report methods fill userId, bizType 2 and the device model as bizId in the same way
        // and differ only in how the params are filled.
        val request = DetectReportRequest()
        request.userId = AccountManagerPartner.getInstance().userId
        request.bizType = 2
        request.bizId = DeviceUtils.getAndroidModel()
        // A null or empty step map skips the loop, and params is then serialized from paramsMap
        // without any per-type entries.
        if (detectResult.mDetectStepResult != null && detectResult.mDetectStepResult!!.isNotEmpty()) {
            for (entry in detectResult.mDetectStepResult!!.entries) {
                request.setDeviceDetectParamsByDetectType(entry.key, entry.value)
            }
        }
        // Serialized after the per-type setters have run, so whatever they put in paramsMap is
        // included.
        request.params = JSONObject.toJSONString(request.paramsMap)

        // The response body is ignored; activity!! throws NullPointerException if the fragment is
        // no longer attached when this is called.
        LoaderService.reportDeviceDetectResult(request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {
            }
        }, activity!!)
    }

    /**
     * 上报网络检测结果
     */
    internal fun reportNetDetectResult(detectResult: NetDetectResult) {
        val request = DetectReportRequest()
        request.userId = AccountManagerPartner.getInstance().userId
        request.bizType = 2
        request.bizId = DeviceUtils.getAndroidModel()
        // One call fills the network params from the whole result before the same serialization
        // step.
        request.setNetDetectParams(detectResult)
        request.params = JSONObject.toJSONString(request.paramsMap)

        // As with the device report, success is ignored and the fragment must still be attached.
        LoaderService.reportNetDetectResult(request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {
            }
        }, activity!!)
    }
}
