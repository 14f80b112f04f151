/*
 * Pairs an image name with its path; both default to null.
 */
package com.beltetor.partner.score.dto

import java.io.Serializable

class ImgResourceInfo(
        var name : String? = null,
        var path : String? = null
):Serializable
