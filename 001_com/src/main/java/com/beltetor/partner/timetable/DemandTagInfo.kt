/*
 * Serializable tag holding a name and id, where only id 1 counts as selected.
 */
package com.beltetor.partner.timetable

import com.Bean

import java.io.Serializable

@Bean
data class DemandTagInfo(var name: String = "",
                         var id: Int = 0) : Serializable {
    var type: Int? = null
    fun isSelect(): Boolean = id == 1
}
