/*
 * Pairs a file's local path with its published path, plus an untyped tag; both paths start empty.
 */
package com.beltetor.partner.upload.bean

import java.io.Serializable

class SimpleUploadFile : Serializable {
    var localPath: String = ""//本地地址
    var remotePath: String = ""//发布后地址
    var tag: Any? = null
}
