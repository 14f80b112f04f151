/*
 * A score entry that serves as ScoreInfoImpl and carries an isSelect flag that the history row's
 * add button sets.
 */
package com.beltetor.partner.timetable.dto

import com.Bean
import com.beltetor.partner.score.dto.ScoreInfoImpl

import java.io.Serializable

@Bean
data class CourseScoreInfo(
        var bookName: String?,  //乐谱书名
        var songName: String?,  //乐谱名
        var bookCover: String?,  //乐谱书封面
        var songId: Long?,  //乐谱id
        var bookId: Long?  //乐谱书id
) : Serializable, ScoreInfoImpl {

    //添加按钮状态
    var isSelect: Boolean = false

    constructor() : this(null, null, null, null, null)

    /**
     * Nullable fields fall back to "" or 0L, so these getters never return null.
     */
    override fun getCover(): String {
        return bookCover ?: ""
    }

    override fun getScoreBookName(): String {
        return bookName ?: ""
    }

    override fun getScoreBookId(): Long {
        return bookId ?: 0L
    }
}
