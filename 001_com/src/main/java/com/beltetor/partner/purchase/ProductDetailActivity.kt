/*
 * Runs the order confirmation screen for one goodsId/skuId pair, from loading the order to
 * confirming payment. getPrePayInfo fills the product, parameter, service, coupon and pay method
 * sections and stores the order id, biz type and price in fields. The pay button calls confirmPay,
 * and the reply sends control to the Alipay PayAction, a WeChat PayAction or, for a zero amount,
 * straight to payReverseCheck. Coupon choices and WeChat results come back through the two onEvent
 * overloads. The reverse check asks the server for the order result and leaves the screen on
 * success, so prepay info must load first to set mOrderId.
 */
package com.beltetor.partner.purchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.purchase.dto.ConfirmOrderInfo
import com.beltetor.partner.purchase.dto.ConfirmPayRequest
import com.beltetor.partner.purchase.dto.GetPrePayInfoRequest
import com.beltetor.partner.purchase.dto.PayReverseCheckInfo
import com.beltetor.partner.purchase.dto.PayReverseCheckRequest
import com.beltetor.partner.purchase.dto.PaymentMethodInfo
import com.beltetor.partner.purchase.dto.PianoCouponInfoResponse
import com.beltetor.partner.purchase.dto.PrePayInfo
import com.beltetor.partner.purchase.dto.ProductDescInfo
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.paylibrary.OnPayStatusListener
import com.beltetor.paylibrary.PayAction
import com.beltetor.paylibrary.PayRequest
import com.beltetor.paylibrary.wxpay.WXData
import com.beltetor.paylibrary.wxpay.WXPayRequest
import com.beltetor.solo.dto.Money
import com.beltetor.solo.event.CouponChooseEvent
import com.beltetor.solo.event.RechargeAskForResultEvent
import com.beltetor.solo.live.models.http.UserCouponInfoResponse
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.piano_activity_product_detail.*
import kotlinx.android.synthetic.main.piano_view_item_kv.view.*
import kotlinx.android.synthetic.main.piano_view_item_pay_method.view.*
import kotlinx.android.synthetic.main.piano_view_item_product_service.view.*

@Description(name = "Finger钢琴_【交易】确认订单")
@Route(path = "/product/order_detail")
class ProductDetailActivity : PBaseActivity() {

    // Marked for router injection; -1 means nothing was injected, and handleIntent then reads the
    // "goods_id" extra set by createIntent.
    @Autowired
    @JvmField
    var goodsId: Long = -1
    // Same rule as goodsId, falling back to the "sku_id" extra.
    @Autowired
    @JvmField
    var skuId: Long = -1
    // payWay of the selected pay row; -1 until fillPayMethodContainer picks one. It is sent with
    // confirmPay and payReverseCheck, and handlePrePayInfo branches on 2 and 1.
    private var mCurrentPayMethodType = -1
    // Order id taken from prepay info, -1 when absent; confirmPay and payReverseCheck both send
    // it, so it must be loaded before paying.
    private var mOrderId: Long = -1
    // True while an SDK payment has been launched and no result has come back; while true, the pay
    // button runs payReverseCheck on the existing order instead of requesting a new confirmation.
    private var mNeedPayReverseCheck = false
    // Base price from prepay info; the coupon handler derives the discounted text from it and
    // restores its priceDesc when the coupon is cleared.
    private var mCurrentPrice: Money? = null
    // null until a coupon event arrives, 0 for "no coupon"; getConfirmOrderInfo sends 0 in place
    // of null.
    private var mUseCouponId: Long? = null
    // Sent as payBizType in the reverse check; the value 16 selects router navigation after a
    // successful payment.
    private var mBizType = -1
    // Pay rows in insertion order, each tagged with its payWay so selection can be matched by tag;
    // created lazily on first use.
    private var mMethodsViews: MutableList<View>? = null
    // Kept so showPayHintDialog can dismiss a hint that is still open.
    private var mPayHintDialog: PianoCommonDialog? = null
    // Coupons from the latest prepay info, handed to the coupon chooser and counted in the coupon
    // row.
    private var couponList: List<UserCouponInfoResponse> = ArrayList()

    companion object {
        // Puts the ids under the same extra keys handleIntent reads when the injected fields are
        // still -1.
        fun createIntent(context: Context, goodsId: Long, skuId: Long): Intent {
            return Intent(context, ProductDetailActivity::class.java).putExtra("goods_id", goodsId).putExtra("sku_id", skuId)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_product_detail
    }

    // Event registration is paired with EventBusUtil.unRegister in onDestroy.
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        EventBusUtil.register(this)
        // Must run before reloadData, because the prepay request reads goodsId and skuId.
        handleIntent()
        enablePullRefresh()
        hideActionBar()
        btn_cancel.setOnClickListener { finish() }
        reloadData()
    }

    private fun handleIntent() {
        if (goodsId == (-1).toLong()) {
            goodsId = intent.getLongExtra("goods_id", -1)
        }
        if (skuId == (-1).toLong()) {
            skuId = intent.getLongExtra("sku_id", -1)
        }
    }

    // Always loads with isNeedPay false, so a reload refreshes the page without starting a
    // payment.
    override fun reloadData() {
        super.reloadData()
        getPrepayOrderInfo(false)
    }

    // Copies order state into the fields and rebuilds every section on each load, including click
    // listeners. When isNeedPay is true (the retry after status 7014), it goes straight on to
    // getConfirmOrderInfo with the refreshed mOrderId.
    private fun fillProductData(info: PrePayInfo, isNeedPay: Boolean) {
        // Missing orderId or bizType become -1, the same "unset" value the fields start with.
        mOrderId = info.orderId?.toLong() ?: -1
        mBizType = info.bizType?.toInt() ?: -1
        couponList = info.couponInfos ?: ArrayList()
        mCurrentPrice = info.amount
        // Only the first order item is shown; further items are not rendered.
        if (info.orderItemInfoList != null && (info.orderItemInfoList?.size ?: 0) > 0) {
            val product = info.orderItemInfoList!![0]
            FrescoUtil.displayImage(sdv_cover, product.coverPath)
            tv_title.text = product.title
            tv_desc.text = product.des
        }

        fillProductParams(info.orderDescList)
        tv_price_desc.text = String.format("合计：" + (info.amount?.priceDesc ?: null))

        fillProductServiceInfo(info.orderServiceDescList)

        //填充优惠券张数
        fillProductCouponInfo(couponList)
        // Rebound on every load so the chooser always receives the current couponList.
        rel_ticket.setOnClickListener {
            //跳转到选券页面
            this.startActivity(ProCouponChooseActivity.createIntent(this, couponList))
        }

        //合计
        tv_price.text = String.format((info.amount?.priceDesc).toString())

        fillPayMethodContainer(info.payWayInfoList)
        // One button serves two steps: it checks the pending payment if one is outstanding,
        // otherwise it requests a new confirmation.
        btn_pay.setOnClickListener {
            if (mNeedPayReverseCheck) {
                payReverseCheck()
            } else {
                getConfirmOrderInfo()
            }
        }

        if (isNeedPay) {
            getConfirmOrderInfo()
        }
    }

    // Rows are removed and rebuilt only for a non-empty list; a null or empty list just hides the
    // container.
    private fun fillProductParams(data: List<ProductDescInfo>?) {
        if (data != null && data.size > 0) {
            ll_product_params.removeAllViews()
            for (item in data) {
                val kvView = LayoutInflater.from(this).inflate(R.layout.piano_view_item_kv, null)
                kvView.tv_key.text = item.label
                kvView.tv_value.text = item.value
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ll_product_params.addView(kvView, lp)
            }
            ll_product_params.visibility = View.VISIBLE
        } else {
            ll_product_params.visibility = View.GONE
        }
    }

    // For example, 3 coupons give "3张可用"; zero hides the count.
    private fun fillProductCouponInfo(couponList: List<UserCouponInfoResponse>) {
        if (couponList.size > 0) {
            tv_ticket_count.visibility = View.VISIBLE
            tv_ticket_count.text = String.format(("" + couponList.size) + "张可用")
        } else {
            tv_ticket_count.visibility = View.GONE
        }
    }

    // Same rebuild rule as fillProductParams, with the service row layout and 6dp of top padding
    // per row.
    private fun fillProductServiceInfo(data: List<ProductDescInfo>?) {
        if (data != null && data.size > 0) {
            ll_product_service.removeAllViews()
            for (item in data) {
                val kvView = LayoutInflater.from(this).inflate(R.layout.piano_view_item_product_service, null)
                kvView.tv_service_name.text = item.label.toString().format()
                kvView.tv_service_value.text = item.value
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                kvView.setPadding(0, DisplayUtil.dp2px(6f), 0, 0)
                ll_product_service.addView(kvView, lp)
            }
            ll_product_service.visibility = View.VISIBLE
        } else {
            ll_product_service.visibility = View.GONE
        }
    }

    @SuppressLint("InflateParams")
    private fun fillPayMethodContainer(methods: List<PaymentMethodInfo>?) {
        if (methods != null && methods.size > 0) {
            ll_pay_methods.removeAllViews()
            // Cleared together with the container so the list matches the rows now shown.
            mMethodsViews?.clear()
            var hasSelectedType = false
            for (item in methods) {
                val methodsView = LayoutInflater.from(this).inflate(R.layout.piano_view_item_pay_method, null)
                FrescoUtil.displayImage(methodsView.sdv_pay_cover, item.icon)
                methodsView.tv_pay_name.text = item.payName
                // The tag carries payWay for resetPayMethodsStatus and for the first-row fallback
                // below.
                methodsView.tag = item.payWay

                if (mCurrentPayMethodType > 0 && mCurrentPayMethodType == item.payWay?.toInt()) {
                    methodsView.isSelected = true
                    hasSelectedType = true
                    mCurrentPayMethodType = item.payWay?.toInt() ?: -1
                }
                // Tapping a row's check button moves the selection to that row; a missing payWay
                // is passed as -1.
                methodsView.btn_check.setOnClickListener {
                    hasSelectedType = true
                    resetPayMethodsStatus(item.payWay ?: -1)
                }

                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(64f))
                ll_pay_methods.addView(methodsView, lp)
                if (mMethodsViews == null) {
                    mMethodsViews = ArrayList()
                }
                mMethodsViews!!.add(methodsView)
            }
            // No earlier choice matched, so the first row becomes the selection and its tag
            // becomes the current type.
            if (!hasSelectedType) {
                mMethodsViews?.get(0)?.isSelected = true
                mCurrentPayMethodType = mMethodsViews?.get(0)?.tag as Int
            }
            ll_pay_methods.visibility = View.VISIBLE
        } else {
            ll_pay_methods.visibility = View.GONE
        }
    }


    // Updates the current type and marks only the rows whose tag equals payType; does nothing when
    // there are no rows.
    internal fun resetPayMethodsStatus(payType: Int) {
        if (mMethodsViews != null && (mMethodsViews?.size ?: 0) > 0) {
            mCurrentPayMethodType = payType
            for (item in mMethodsViews!!) {
                item.isSelected = item.tag as Int == payType
            }
        }
    }

    // A null body shows the empty view; both failure callbacks call the base handler and then only
    // hide progress.
    private fun getPrepayOrderInfo(isNeedPay: Boolean) {
        showProgress()
        val request = GetPrePayInfoRequest()
        request.skuId = skuId
        request.goodsId = goodsId
        LoaderService.getPrePayInfo(request, object : OkHttpRequestCallBack<PrePayInfo>() {
            override fun onBizSuccess(data: PrePayInfo?) {
                hideProgress()
                if (data == null) {
                    showEmptyView()
                } else {
                    fillProductData(data, isNeedPay)
                }
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                hideProgress()
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                hideProgress()
            }

        }, this)
    }


    // Sends the current order, pay method and coupon id. The pay button stays disabled until one
    // of the callbacks runs, which blocks repeated submissions while a request is pending.
    private fun getConfirmOrderInfo() {
        showProgress()
        val request = ConfirmPayRequest()
        request.goodsId = goodsId
        request.skuId = skuId
        request.orderId = mOrderId

        request.payWay = mCurrentPayMethodType
        request.userCouponId = mUseCouponId ?: 0L
        btn_pay.isEnabled = false

        LoaderService.confirmPay(request, object : OkHttpRequestCallBack<ConfirmOrderInfo>() {
            override fun onBizSuccess(info: ConfirmOrderInfo?) {
                hideProgress()
                btn_pay.isEnabled = true
                if (info == null) {
                    ToastUtil.showErrorToast("获取订单信息失败,请重新下单")
                } else {
                    handlePrePayInfo(info)
                }
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                btn_pay.isEnabled = true
                hideProgress()
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                hideProgress()
                btn_pay.isEnabled = true
                // Status 7014 reloads prepay info with isNeedPay true, which refills the page and
                // then calls this method again automatically; any other failure shows the server
                // message in the hint dialog.
                if (tuoResult != null && 7014 == tuoResult.status) {
                    getPrepayOrderInfo(true)
                } else {
                    showPayHintDialog(tuoResult?.msg)
                }
            }

        }, this)
    }

    // An amount of 0.0 skips the payment SDKs and checks the order directly; otherwise the
    // selected type chooses the SDK, and any other type asks the user to pick a method.
    private fun handlePrePayInfo(info: ConfirmOrderInfo) {
        when {
            info.amount == 0.0 -> {
                payReverseCheck()
            }
        //微信
            mCurrentPayMethodType == 2 -> {
                useWXPay(info)
            }
        //支付宝
            mCurrentPayMethodType == 1 -> {
                useALiPay(info)
            }
        //未选择支付方式
            else -> {
                ToastUtil.showErrorToast("请选择支付方式")
            }
        }
    }


    /**
     * 使用支付宝支付
     */

    private fun useALiPay(info: ConfirmOrderInfo) {
        // Set before launching the SDK; every listener callback clears it. Success and failure
        // both run payReverseCheck so the outcome is decided by the server's order state, while a
        // cancel only clears the flag.
        mNeedPayReverseCheck = true
        PayAction(0, PayRequest(info.alipayRequestParam), this, object : OnPayStatusListener {
            override fun paySuccess(code: String?, msg: String?) {
                mNeedPayReverseCheck = false
                MLog.d("TAG_PAY", "Pay Success:\tpaySDKCode:\t$code,paySDKMsg:\t$msg")
                ToastUtil.showNormalToast(this@ProductDetailActivity, "支付成功")
                payReverseCheck()
            }

            override fun payFail(code: String?, msg: String?) {
                mNeedPayReverseCheck = false
                MLog.d("TAG_PAY", "Pay Fail:\tpaySDKCode:\t$code,paySDKMsg:\t$msg")
                ToastUtil.showErrorToast("支付失败:[$code]--$msg")
                payReverseCheck()
            }

            override fun payCancel(code: String?, msg: String?) {
                mNeedPayReverseCheck = false
                MLog.d("TAG_PAY", "Pay Cancel:\tpaySDKCode:\t$code,paySDKMsg:\t$msg")
            }

        }).doPay()
    }


    /**
     * 使用微信支付
     */

    private fun useWXPay(info: ConfirmOrderInfo) {
        // No listener is passed to PayAction here; the RechargeAskForResultEvent handler is what
        // clears the flag and starts the reverse check on this path.
        mNeedPayReverseCheck = true
        val request = WXPayRequest()
        request.setAppId(info.appId)
        request.setPackageValue(info.packageValue)
        request.setNonceStr(info.nonceStr)
        request.setPartnerId(info.partnerId)
        request.setSign(info.sign)
        request.setTimeStamp(info.timeStamp)
        request.setPrepayId(info.prepayId)

        // The appId is also stored in the shared WXData instance, not only in the request.
        WXData.getInstance().appId = info.appId

        PayAction(1, PayRequest(request), this, null).doPay()
    }

    /**
     * 选券结果回调
     * @param: event
     */

    fun onEvent(event: CouponChooseEvent) {
        // A null coupon means "no coupon" and restores the base price. The price is recomputed
        // only for CASH coupons that have an amount while a base price value is known; other
        // coupons update the label and id but keep the current total text.
        if (event.coupon != null) {
            val coupon = event.coupon
            val couponInfo = coupon!!.couponInfo
            tv_coupon_desc.text = String.format(((("" + couponInfo?.amount) + '元') + couponInfo?.name))
            if (couponInfo != null && couponInfo.type?.toInt() == PianoCouponInfoResponse.CouponType.CASH
                    && couponInfo.amount != null && mCurrentPrice?.value != null) {
                //折后价 = 当前价格 x 比例 - 金额
                val mCurrentPriceValue = ((mCurrentPrice?.value ?: 0) as Double) * ((mCurrentPrice?.measure?.rateToMax
                        ?: 0) as Double) - ((couponInfo.amount ?: 0) as Double)
                val df = DecimalFormat("0.00")
                df.roundingMode = RoundingMode.HALF_UP
                tv_price.text = String.format("${mCurrentPrice?.measure?.typeName
                        ?: ""} ${df.format(mCurrentPriceValue)}")
            }
            // This id is sent as userCouponId by the next getConfirmOrderInfo.
            mUseCouponId = event.coupon?.id ?: 0
        } else {
            tv_coupon_desc.text = "不使用"
            tv_price.text = String.format(mCurrentPrice?.priceDesc.toString())
            mUseCouponId = 0 //不使用优惠券
        }
    }

    /**
     * 支付结果回调
     */

    fun onEvent(event: RechargeAskForResultEvent) {
        // The flag is cleared for every status. RES_OK and unknown statuses are followed by a
        // reverse check, while RES_ERR_CANCEL is only logged.
        mNeedPayReverseCheck = false
        if ("RES_OK" == event.status) {
            MLog.d("TAG_PAY", "Pay Success:\tpaySDKCode:\t${event.status},paySDKMsg:\t${event.msg}")
            ToastUtil.showNormalToast(this, "支付成功")
            payReverseCheck()
        } else if ("RES_ERR_CANCEL" == event.status) {
            MLog.d("TAG_PAY", "Pay Cancel:\tpaySDKCode:\t${event.status},paySDKMsg:\t${event.msg}")
        } else {
            MLog.d("TAG_PAY", "Pay Fail:\tpaySDKCode:\t${event.status},paySDKMsg:\t${event.msg}")
            ToastUtil.showErrorToast(this, "支付失败:[${event.status}]--${event.msg}")
            payReverseCheck()
        }
    }


    /**
     * 支付结果反查
     */

    private fun payReverseCheck() {
        // Asks the server for the result using mOrderId, the pay method and mBizType. If
        // isServerSuccess is true, the user is sent on and the screen finishes; if it is false,
        // nothing further happens; a null body shows a hint. A business failure shows
        // "msg[status]" and leaves mNeedPayReverseCheck as it was, so the next press of the pay
        // button checks again.
        showProgress()
        val request = PayReverseCheckRequest()
        request.orderId = mOrderId
        request.payWay = mCurrentPayMethodType
        request.payBizType = mBizType
        LoaderService.payReverseCheck(request, object : OkHttpRequestCallBack<PayReverseCheckInfo>() {
            override fun onBizSuccess(data: PayReverseCheckInfo?) {
                mNeedPayReverseCheck = false
                hideProgress()
                if (data != null) {
                    if (data.isServerSuccess == true) {
                        // bizType 16 routes through FRouter with skuId in the query; every other
                        // type shows a toast and opens PayResultActivity with the product title.
                        if (mBizType == 16) {
                            FRouter.build(Uri.parse("ttpl://sl/member/order_result?skuId=$skuId")).navigation()
                        } else {
                            ToastUtil.showNormalToast(this@ProductDetailActivity, "购买成功")
                            startActivity(PayResultActivity.createIntent(this@ProductDetailActivity, tv_title.text.toString()))
                        }
                        finish()
                    }
                } else {
                    showPayHintDialog("未获取到支付结果")
                }

            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                showPayHintDialog("${tuoResult?.msg}[${tuoResult?.status}]")
                hideProgress()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                showPayHintDialog(errorMsg)
                hideProgress()
            }

        }, this)
    }

    private fun showPayHintDialog(msg: String?) {
        // A hint still open is replaced by the one with the new message.
        mPayHintDialog?.dismiss()
        // Both button callbacks are empty, and msg may be null when it comes from a failure
        // callback.
        mPayHintDialog = PianoCommonDialog(this, msg, "", "确定", PianoCommonDialog.PCDialogInterface { }, "取消", PianoCommonDialog.PCDialogInterface { }, false)
        mPayHintDialog?.show()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in afterCreate.
        EventBusUtil.unRegister(this)
        super.onDestroy()
    }

}
