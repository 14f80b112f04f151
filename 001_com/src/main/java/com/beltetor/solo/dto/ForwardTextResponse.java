package com.beltetor.solo.dto;

import java.io.Serializable;

public class ForwardTextResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String pic;
    private String title;
    private Integer type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
