/*
 * Serializable bean for one song resource, the type used both in a profile's resource list and for
 * its audio resource. Lists of these feed the detail screen's pager adapter. Every field is a
 * boxed type, so any may be null when the response leaves it out.
 */
package com.beltetor.solo.plugin.partner.score.detail.dto;

import java.io.Serializable;

public class MusicResourceResponse implements Serializable {
    private Long resourceId;
    private Long songId;
    /**
     * Boxed Integer: unboxing a null resourceType or sequence throws NullPointerException.
     */
    private Integer resourceType;
    private Integer sequence;
    private String resourcePath;

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
