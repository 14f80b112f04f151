package com.beltetor.solo.plugin.pro.course_detail.training.dto;

import java.io.Serializable;

/**
 * 陪练课时关联曲谱的简要信息
 */
public class MusicSimpleResponse implements Serializable {
    private long musicId;
    private String coverPic;
    private String title;

    public long getMusicId() {
        return musicId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getTitle() {
        return title;
    }
}
