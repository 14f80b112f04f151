/*
 * Holds the detail endpoint's response. It extends the base evaluation response with comment text
 * and audio, musicBook strings, rated dimensions, user info for teacher and student, and a list of
 * comment resources. The class only stores values through getters and setters. VHReviewDetail
 * reads them to fill the review page.
 */
package com.beltetor.partner.evaluate.report.dto;

import com.beltetor.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;

import java.io.Serializable;
import java.util.List;

public class LessonEvaluationDetailResponse extends LessonEvaluationResponse {
    private String commentContent;

    private String commentAudio;

    /**
     * VHReviewDetail casts this to ArrayList and passes it to ScreenshotRvAdapter, so it must be
     * parsed as an ArrayList or left null. Null or empty hides the picture section.
     */
    private List<String> musicBook;

    /**
     * VHReviewDetail shows only the first four entries, matched by position to its four rating
     * rows. It turns each entry's value into a label and icon.
     */
    private List<LessonEvaluationDSR> lessonEvaluationDSR;

    /**
     * VHReviewDetail shows the teacher's avatar and nick to students and the student's to every
     * other account.
     */
    private UserResponse teacherInfo;
    private UserResponse studentInfo;


    /**
     * Boxed, so it is null when the field is absent from the response.
     */
    private Long commentAudioDuration;

    /**
     * VHReviewDetail turns only entries with type 0 into audio players and skips all the others.
     */
    private List<LessonEvaluationResource> commentResourceList;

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
     * Overrides the parent's accessor pair so reads and writes go to this class's own studentInfo
     * field.
     */
    @Override
    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    @Override
    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Long getCommentAudioDuration() {
        return commentAudioDuration;
    }

    public void setCommentAudioDuration(Long commentAudioDuration) {
        this.commentAudioDuration = commentAudioDuration;
    }

    public List<LessonEvaluationResource> getCommentResourceList() {
        return commentResourceList;
    }

    public void setCommentResourceList(List<LessonEvaluationResource> commentResourceList) {
        this.commentResourceList = commentResourceList;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing LessonEvaluationDetailResponse.
     * VHReviewDetail passes resource to the audio player as both data source and view tag, and
     * passes duration to it unchanged.
     */
    public class LessonEvaluationResource implements Serializable {
        private int duration;
        private String resource;
        private int type;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
