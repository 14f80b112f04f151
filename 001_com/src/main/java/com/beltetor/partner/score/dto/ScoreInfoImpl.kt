/*
 * Declares non-null accessors for a score book's ID, its name and its cover image.
 */
package com.beltetor.partner.score.dto

interface ScoreInfoImpl {
    /**
     * 获取ID
     */
    fun getScoreBookId(): Long

    /**
     * 获取名称
     */
    fun getScoreBookName(): String

    /**
     * 获取封面图
     */
    fun getCover(): String
}
