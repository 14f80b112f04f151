/*
 * Picker callback that turns a chosen map label back into its map code and starts navigation to
 * the school's coordinates and address.
 */
package com.beltetor.partner.course.vh

import android.content.Context

import com.beltetor.partner.main.student.dto.SchoolInfo
import com.beltetor.partner.utils.ThirdMapJumpUtil
import com.beltetor.partner.view.ListPickerDialog

class MapItemSelectListener(private val context: Context, private val itemMaps: Map<String, Int>,
                            private val info: SchoolInfo) : ListPickerDialog.ItemSelectListener {
    override fun onItemSelected(pos: Int, text: String) {
        // A label missing from the map yields -1, and coordinates are passed as GCJ02.
        ThirdMapJumpUtil.jumpThirdMap(context, itemMaps[text]
                ?: -1, null, null, "",
                info.lat, info.lng, info.address,
                "GCJ02")
    }
}
