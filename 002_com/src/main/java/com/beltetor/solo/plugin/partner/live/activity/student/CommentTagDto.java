package com.beltetor.solo.plugin.partner.live.activity.student;

import java.io.Serializable;

/**
 * 课后评价标签：按评分分组下发，学生可多选。
 */
public class CommentTagDto implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
