/*
 * Serializable pair of a marker string and a QiniuLogBean list, both null after the no-argument
 * constructor.
 */
package com.beltetor.partner.utils.qiniu.bean

import java.io.Serializable

class QiniuResponse : Serializable {

    var marker: String? = null
    var items: List<QiniuLogBean>? = null

    constructor() {}

    constructor(marker: String, items: List<QiniuLogBean>) {
        this.marker = marker
        this.items = items
    }


}
