/*
 * Serializable ticket summary: remaining lesson count, duration per lesson, name and two integer
 * type codes, all nullable and null by default.
 */
package com.beltetor.partner.user.register.dto

import com.Bean

import java.io.Serializable

@Bean
data class StudentTicketInfo(
        /**
         * 剩余课时
         */
        var leftAmount: Int? = null,
        /**
         * 每节时长
         */
        var lessonTime: Int? = null,
        var name: String? = null,
        var ticketType: Int? = null,
        var type: Int? = null
) : Serializable {

    /**
     * Only groups integer constants: regular course is 1, trial lesson is 2, and TYPE_NORMAL_25 is
     * 3; nothing here ties them to ticketType.
     */
    class TicketType {

        companion object {
            /**
             * 常规课
             */
            const val TYPE_NORMAL = 1
            const val TYPE_NORMAL_25 = 3
            /**
             * 试听课
             */
            const val TYPE_TRIAL = 2

        }
    }
}
