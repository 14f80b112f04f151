/*
 * Handles the server reply that supplies the IM signature. Success builds a TIMLoginParam from the
 * current user id and the returned sig, then starts IM login with CreateChatRoomCallBack. A
 * business failure counts a retry and calls doLogin again, while a system failure only shows an
 * error toast and does not retry.
 */
package com.beltetor.partner.live.activity

import com.beltetor.imlibrary.im.tencentIM.TIMLoginParam
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

class DoLoginCallBack : OkHttpRequestCallBack<IMLoginParams> {

    val outer: LiveBaseActivity2

    constructor(outer: LiveBaseActivity2) {
        this.outer = outer
    }

    override fun onBizSuccess(response: IMLoginParams?) {
        val imLoginParams = TIMLoginParam()
        imLoginParams.identifier = AccountManagerPartner.getInstance().userId.toString()
        // A null response leaves userSig null, but the login call is still made.
        imLoginParams.userSig = response?.sig
        outer.mImPresent?.loginIM(imLoginParams, CreateChatRoomCallBack(this))
    }

    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
        super.onSystemFailure(requestUrl, errorMsg)
        ToastUtil.showErrorToast(outer, errorMsg)

    }

    override fun onBizFailure(tuoResult: TuoResult<*>?) {
        super.onBizFailure(tuoResult)
        outer.mReLoginIMTimes++
        outer.doLogin()
    }


}
