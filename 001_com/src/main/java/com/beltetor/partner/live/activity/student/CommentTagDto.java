package com.beltetor.partner.live.activity.student;

import java.io.Serializable;

/**
 * 学生课后评价的标签。
 */
public class CommentTagDto implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
