/*
 * Holds one sample of live network figures and exports part of it as JSON.
 */
package com.beltetor.partner.liveBase.dto

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class LiveNetInfo : Serializable {
    var time: Long = 0
    var receiveRate = 0f
    var transformRate = 0f
    var resolution = ""
    var receiveData: Long = 0
    var transformData: Long = 0

    fun toJsonString(): String {
        val jsonObject = JSONObject()
        // Only time, the two rates and resolution are written. A JSONException, for example from a
        // NaN rate, skips the remaining puts, and the keys already added are returned.
        try {
            jsonObject.put("time", time)
            jsonObject.put("receiveRate", receiveRate)
            jsonObject.put("transformRate", transformRate)
            jsonObject.put("resolution", resolution)
        } catch (e: JSONException) {

        }
        return jsonObject.toString()
    }
}
