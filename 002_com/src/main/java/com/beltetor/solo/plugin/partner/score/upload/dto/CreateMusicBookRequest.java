/*
 * Serializable data holder for a request that ties a name and a list of music resource strings to
 * a lesson plan id, with plain getters and setters only; the setter stores the list by reference.
 */
package com.beltetor.solo.plugin.partner.score.upload.dto;

import java.io.Serializable;
import java.util.List;

public class CreateMusicBookRequest implements Serializable {
    /**
     * Stays 0 until set, as does every unset primitive here; name and the list stay null.
     */
    private long lessonPlanId;

    private String name;

    private List<String> musicResourceList;

    public long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMusicResourceList() {
        return musicResourceList;
    }

    public void setMusicResourceList(List<String> musicResourceList) {
        this.musicResourceList = musicResourceList;
    }
}
