/*
 * Serializable holder pairing a title id with its name; both default to null.
 */
package com.beltetor.partner.evaluate.dto

import java.io.Serializable

class EvaluationDSRTitleInfo(
        var id: Int? = null,
        var name: String? = null
) : Serializable
