/*
 * Holds a title, empty by default, and a nullable integer type.
 */
package com.beltetor.partner.liveBase.dto

class TechFixTagInfo {
    var title: String = ""
    var type: Int? = null
}
