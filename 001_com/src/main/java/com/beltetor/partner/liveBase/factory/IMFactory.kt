/*
 * Singleton holding one function that takes an Int SDK selector and returns Unit.
 */
package com.beltetor.partner.liveBase.factory

/**
 * 配置IM Presenter工厂
 */
object IMFactory {
    fun createIMInstance(sdkName: Int) {
    }
}
