/*
 * Maps evaluation scores and badge type codes to star counts, praise text, badge drawables and
 * badge descriptions, and falls back to badge type 1 for unknown codes.
 */
package com.beltetor.partner.evaluate

import com.beltetor.partner.R

object EvaluationResTool {

    /**
     * Thresholds are strict except at 100: 95 gives 4 stars, 90 gives 3, 71 gives 2, and 70 or
     * below or a null score gives 1.
     */
    fun getEvaluateStarCount(score: Int?): Int {
        return score?.let {
            when {
                it >= 100 -> 5
                it > 90 -> 4
                it > 80 -> 3
                it > 70 -> 2
                else -> 1
            }
        } ?: 1
    }

    /**
     * Star counts 1 and 2, and any value outside 3 to 5, all share the lowest-level message.
     */
    fun getEvaluateStarTxt(starCount: Int): String {
        return when (starCount) {
            3 -> "仍需努力！"
            4 -> "表现不错！"
            5 -> "棒极了！"
            else -> "需要勤加练习哦！"
        }
    }

    /**
     * These selector drawables use the same type codes 1 to 7 as getBadgeImg and getBadgeDesc.
     */
    fun getSelectorBadgeImg(type: Int): Int {
        return when (type) {
            1 -> R.drawable.piano_selector_ic_badge_1
            2 -> R.drawable.piano_selector_ic_badge_2
            3 -> R.drawable.piano_selector_ic_badge_3
            4 -> R.drawable.piano_selector_ic_badge_4
            5 -> R.drawable.piano_selector_ic_badge_5
            6 -> R.drawable.piano_selector_ic_badge_6
            7 -> R.drawable.piano_selector_ic_badge_7
            else -> R.drawable.piano_selector_ic_badge_1
        }
    }

    fun getBadgeImg(type: Int): Int {
        return when (type) {
            1 -> R.drawable.piano_ic_badge_1_common
            2 -> R.drawable.piano_ic_badge_2_common
            3 -> R.drawable.piano_ic_badge_3_common
            4 -> R.drawable.piano_ic_badge_4_common
            5 -> R.drawable.piano_ic_badge_5_common
            6 -> R.drawable.piano_ic_badge_6_common
            7 -> R.drawable.piano_ic_badge_7_common
            else -> R.drawable.piano_ic_badge_1_common
        }
    }

    fun getBadgeDesc(type: Int): String {
        return when (type) {
            1 -> "弹琴最认真"
            2 -> "功课完成最佳"
            3 -> "进步最大"
            4 -> "失误最少"
            5 -> "节奏最棒"
            6 -> "手型最棒"
            7 -> "音乐性最好"
            else -> "弹琴最认真"
        }
    }

}
