/*
 * Serializable evaluation entry with an id, a name and a list of content strings. Its helpers
 * split it into one title object and one content object per string. The no-arg constructor sets
 * every field to null.
 */
package com.beltetor.partner.evaluate.dto

import com.Bean

import java.io.Serializable

@Bean
data class LessonEvaluationDSR(
    var id: Int?,
    var name:String?,
    var content:String?,
    var contentList:List<String>?,
    var value: Int?
) : Serializable {
    constructor():this(null,null,null,null,null)

    fun getDSRTitle():EvaluationDSRTitleInfo{
        return EvaluationDSRTitleInfo(id,name)
    }
    fun getDSRContentList():List<EvaluationDSRContentInfo>{
        val list=ArrayList<EvaluationDSRContentInfo>()
        if (contentList!=null&&contentList!!.isNotEmpty()){
            for (item in contentList!!){
                // Each content item carries the parent entry's id.
                list.add(EvaluationDSRContentInfo(id,item))
            }
        }
        return list
    }
}
