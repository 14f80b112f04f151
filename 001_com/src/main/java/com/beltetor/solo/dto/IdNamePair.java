package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class IdNamePair extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private boolean selected;

    public IdNamePair() {
    }

    public IdNamePair(Long id, String name) {
        setId(id);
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
        return getId() == null ? null : String.valueOf(getId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
