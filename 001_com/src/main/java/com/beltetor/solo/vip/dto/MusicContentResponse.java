package com.beltetor.solo.vip.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class MusicContentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contentPath;
    private Map<String, String> extMap;
    private Integer sequence;

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * 图片宽高比, 由 extMap 的 "proportion"("宽:高") 解析为 {宽, 高}; 没有或格式不对时为 {1, 1}
     */
    @JSONField(serialize = false)
    public int[] getProportionArray() {
        int[] proportionArr = new int[]{1, 1};
        String proportion = extMap == null ? null : extMap.get("proportion");
        if (proportion != null) {
            String[] parts = proportion.split(":");
            if (parts.length == 2) {
                try {
                    proportionArr[0] = Integer.parseInt(parts[0].trim());
                    proportionArr[1] = Integer.parseInt(parts[1].trim());
                } catch (NumberFormatException e) {
                    proportionArr = new int[]{1, 1};
                }
            }
        }
        return proportionArr;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
