package com.beltetor.partner.liveBase.interfaces

/**
 * 直播页面相关接口
 */
interface ILiveViewPresenter {
    /**
     * 弹框提示
     */
    fun showAlertDialog(content: String, btnTitle: String)
}
