/*
 * Defines the shared success flag for the serializable detect result classes.
 */
package com.beltetor.partner.liveBase.deviceDetect.dto

import java.io.Serializable

abstract class BaseDetectResult(var isSuccess: Boolean) : Serializable
