package com.beltetor.solo.plugin.pro.sign_in.data.dto;

import java.io.Serializable;

/**
 * 某项能力的学习时长（毫秒）
 */
public class VipStudyPlanAbilityStudyDurationResponse implements Serializable {
    private String ability;
    private Long studyDuration;

    public String getAbility() {
        return ability;
    }

    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }
}
