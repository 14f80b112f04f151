/*
 * Extends the basic evaluation with what the review screen shows: a text comment, an audio comment
 * with its length, a list of pieces, the LessonEvaluationDSR performance entries, and the
 * teacher's and student's profiles.
 */
package com.beltetor.solo.plugin.partner.evaluate.report.dto;

import com.beltetor.solo.plugin.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.util.List;

/**
 * Every added field is a reference type and starts null.
 */
public class LessonEvaluationDetailResponse extends LessonEvaluationResponse {
    /**
     * 星评附属评价内容
     */
    private String commentContent;

    /**
     * 星评语言评价
     */
    private String commentAudio;

    /**
     * 评论语音的时长
     */
    private Long commentAudioDuration;

    /**
     * 曲目
     */
    private List<String> musicBook;

    /**
     * 课堂表现
     */
    private List<LessonEvaluationDSR> lessonEvaluationDSR;

    /**
     * 老师信息
     */
    private UserResponse teacherInfo;

    /**
     * 学生信息
     */
    private UserResponse studentInfo2;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentAudio() {
        return commentAudio;
    }

    public void setCommentAudio(String commentAudio) {
        this.commentAudio = commentAudio;
    }

    public List<String> getMusicBook() {
        return musicBook;
    }

    public void setMusicBook(List<String> musicBook) {
        this.musicBook = musicBook;
    }

    public List<LessonEvaluationDSR> getLessonEvaluationDSR() {
        return lessonEvaluationDSR;
    }

    public void setLessonEvaluationDSR(List<LessonEvaluationDSR> lessonEvaluationDSR) {
        this.lessonEvaluationDSR = lessonEvaluationDSR;
    }

    public UserResponse getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(UserResponse teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Both student accessors are overridden to use studentInfo2, so the inherited studentInfo
     * field is bypassed; code holding this object as a LessonEvaluationResponse still reads and
     * writes studentInfo2.
     */
    @Override
    public UserResponse getStudentInfo() {
        return studentInfo2;
    }

    @Override
    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo2 = studentInfo;
    }

    /**
     * Length of the comment audio; VHReviewDetail passes it to the player as an int, and only when
     * it is not null.
     */
    public Long getCommentAudioDuration() {
        return commentAudioDuration;
    }

    public void setCommentAudioDuration(Long commentAudioDuration) {
        this.commentAudioDuration = commentAudioDuration;
    }
}
