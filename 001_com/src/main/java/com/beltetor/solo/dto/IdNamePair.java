package com.beltetor.solo.dto;

import java.io.Serializable;

public class IdNamePair implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Long id;

    private boolean selected;

    public IdNamePair() {
    }

    public IdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdNamePair(Long id, String name, boolean selected) {
        this(id, name);
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * id 的字符串形式, 没有 id 时为 null
     */
    public String getIdStr() {
        return id == null ? null : String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
