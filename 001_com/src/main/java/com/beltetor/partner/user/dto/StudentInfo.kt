package com.beltetor.partner.user.dto

import com.Bean

import java.io.Serializable
import java.util.Date

/**
 * learnFrequency	String	学习频率 单位:day/month/week
 * inspectTime	Date	诊断时间
 * learnTips	List<String>	学琴小贴士
 * practiceProblem	String	练习问题
 * practiceRate	数字	练习频率通过率 如95
 */
@Bean
data class StudentInfo(
    var gradeSystem: String? = null,
    var inspectTime: Date? = null,
    var learnTotalTime: String? = null,
    var pianoGrade: String? =null,
    var practiceProblem:String? = null,
    var practiceProblemResult:String? = null,

    var learnFrequency: String? = null,
    var learnFrequencyTips:String? = null,
    var learnTips: List<String>? = null,
    var practiceRate: Int? = null,
    var practiceRateResult: String? = null,

    var studentTemperList: List<String>? = null,
    var userProfileResponse: UserProfileResponse? = null
) : Serializable {


}
