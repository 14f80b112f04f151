/*
 * Extends the create-teacher request with the data gathered across the teacher sign-up screens.
 * That data covers the instruments picked on the instrument screen, three identity-card photo
 * holders, excellent-student and teaching-experience entries, and a fixed-length array of
 * instrument verification entries. Every member is a plain getter or setter with no validation or
 * conversion, and all fields start null until set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.CreateTeacherRequest;

import java.util.ArrayList;

public class CreateTeacherModel extends CreateTeacherRequest {

    /**
     * 在选择乐器页面选中的乐器
     */
    private ArrayList<CourseIdNamePair> pickedInstruments;

    /**
     * 正面身份证
     */
    private SimpleOpus frontOpus;

    /**
     * 反面身份证
     */
    private SimpleOpus backOpus;

    /**
     * 手持身份证照片
     */
    private SimpleOpus peopleOpus;

    /**
     * 优秀学员
     */
    private ArrayList<TeacherExcellentStudentModel> teacherExcellentStudentModels;

    /**
     * 教学经历
     */
    private ArrayList<TeacherExperienceModel> teacherExperienceModels;
    /**
     * 乐器认证
     */
    private TeacherVerifyModel[] verifyModels;

    /**
     * Typed as the concrete ArrayList rather than List, so setters accept only that class. The
     * getter hands out the same instance, and edits through it change this model.
     */
    public ArrayList<CourseIdNamePair> getPickedInstruments() {
        return pickedInstruments;
    }

    public void setPickedInstruments(ArrayList<CourseIdNamePair> pickedInstruments) {
        this.pickedInstruments = pickedInstruments;
    }

    public SimpleOpus getFrontOpus() {
        return frontOpus;
    }

    public void setFrontOpus(SimpleOpus frontOpus) {
        this.frontOpus = frontOpus;
    }

    public SimpleOpus getBackOpus() {
        return backOpus;
    }

    public void setBackOpus(SimpleOpus backOpus) {
        this.backOpus = backOpus;
    }

    public SimpleOpus getPeopleOpus() {
        return peopleOpus;
    }

    public void setPeopleOpus(SimpleOpus peopleOpus) {
        this.peopleOpus = peopleOpus;
    }

    public ArrayList<TeacherExcellentStudentModel> getTeacherExcellentStudentModels() {
        return teacherExcellentStudentModels;
    }

    public void setTeacherExcellentStudentModels(ArrayList<TeacherExcellentStudentModel> teacherExcellentStudentModels) {
        this.teacherExcellentStudentModels = teacherExcellentStudentModels;
    }

    public ArrayList<TeacherExperienceModel> getTeacherExperienceModels() {
        return teacherExperienceModels;
    }

    public void setTeacherExperienceModels(ArrayList<TeacherExperienceModel> teacherExperienceModels) {
        this.teacherExperienceModels = teacherExperienceModels;
    }

    /**
     * Returns the array itself, so writing into a slot changes this model directly. Its entries
     * compare equal by course category id, so a lookup by value matches on category alone.
     */
    public TeacherVerifyModel[] getVerifyModels() {
        return verifyModels;
    }

    public void setVerifyModels(TeacherVerifyModel[] verifyModels) {
        this.verifyModels = verifyModels;
    }
}
