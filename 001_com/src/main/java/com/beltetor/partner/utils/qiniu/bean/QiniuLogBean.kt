/*
 * Serializable holder for a key, a file size and a put time, all null by default.
 */
package com.beltetor.partner.utils.qiniu.bean

import java.io.Serializable

class QiniuLogBean : Serializable {

    var key: String? = null
    var fsize: Long? = null
    var putTime: Long? = null

    constructor() {}

    /**
     * The time argument is stored in putTime.
     */
    constructor(key: String?, fsize: Long?, time: Long?) {
        this.key = key
        this.fsize = fsize
        this.putTime = time
    }


}
