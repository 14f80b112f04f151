/*
 * Holds mutable view adjustment values: a scale factor, a rotation, a center point given as
 * fractions that default to 0.5, and a fixed height. copyData copies the first four values from
 * another instance.
 */
package com.beltetor.partner.live.bean

class ViewAdjustParam {

    var scaleSize = 1f
    var rotation = 0.0
    var centerPointOffsetXPercentage = 0.5f
    var centerPointOffsetYPercentage = 0.5f

    var fixHeight = 0.toFloat()

    override fun toString(): String {
        return "scaleSize=\t$scaleSize\t\trotation=\t$rotation" + "\t\tpx=\t" + centerPointOffsetXPercentage + "\t\tpy=\t" + centerPointOffsetYPercentage
    }

    /**
     * A null argument leaves every field unchanged, and fixHeight is never copied.
     */
    fun copyData(param: ViewAdjustParam?) {
        if (param != null) {
            scaleSize = param.scaleSize
            rotation = param.rotation
            centerPointOffsetXPercentage = param.centerPointOffsetXPercentage
            centerPointOffsetYPercentage = param.centerPointOffsetYPercentage
        }
    }

}
