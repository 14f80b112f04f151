package com.beltetor.solo.dto;

import java.io.Serializable;

public class LevelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String iconPath;
    private String name;
    private Money amount;
    private Long id;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
