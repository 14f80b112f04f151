/*
 * Serializable holder pairing an id with one content name; id defaults to -1.
 */
package com.beltetor.partner.evaluate.dto

import java.io.Serializable

class EvaluationDSRContentInfo(
    var id:Int? = -1,
    var name:String? = null
) : Serializable
