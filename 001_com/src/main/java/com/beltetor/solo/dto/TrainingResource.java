/*
 * Serializable description of one training media resource, with a local path, remote and backup
 * URLs, and a free-form string map of extra attributes. The width-to-height proportion is stored
 * as text in that map under the key "proportion", in the form "width:height". getProportion and
 * setProportion read and write it, getProportionArray parses it, and getProportionWidthToHeight
 * turns it into a ratio. getVideoDataSource then packs the paths, the id and that ratio into a
 * VideoDataSource for playback.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.selfwidget.media.VideoDataSource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TrainingResource implements Serializable {

    private Long id;

    private Integer bizType;

    private Integer type;

    private String location;

    private String name;

    private String uniqueId;

    private Boolean isMultimediaResource;

    private String remoteLocation;

    private String resourceId;

    private String remoteBackupLocation;

    private String content;

    /**
     * Can stay null until setProportion creates it, so readers of this map must handle null.
     */
    private Map<String, String> extendInfo;

    private String zipFilePath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Boolean getIsMultimediaResource() {
        return isMultimediaResource;
    }

    public void setIsMultimediaResource(Boolean isMultimediaResource) {
        this.isMultimediaResource = isMultimediaResource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getRemoteLocation() {
        return remoteLocation;
    }

    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    public String getRemoteBackupLocation() {
        return remoteBackupLocation;
    }

    public void setRemoteBackupLocation(String remoteBackupLocation) {
        this.remoteBackupLocation = remoteBackupLocation;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Kept out of fastjson output, so the zip path exists only on the in-memory instance.
     */
    @JSONField(serialize = false)
    public String getZipFilePath() {
        return zipFilePath;
    }

    @JSONField(serialize = false)
    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Falls back to {1, 1} unless the proportion text splits on ':' into exactly two parts. Each
     * part is parsed in turn into the same array. "16:9" gives {16, 9}. "16:x" gives {16, 1},
     * because the first value was already stored before the exception was swallowed. "16:9:1"
     * gives {1, 1}.
     */
    @JSONField(serialize = false)
    public int[] getProportionArray() {
        int[] widthHeightIntArray = {1, 1};
        String widthHeight = getProportion();
        if (StringUtils.isNotBlank(widthHeight)) {
            String[] widthHeightStringArray = widthHeight.split(":");
            if (widthHeightStringArray != null && widthHeightStringArray.length == 2) {
                try {
                    widthHeightIntArray[0] = Integer.parseInt(widthHeightStringArray[0]);
                    widthHeightIntArray[1] = Integer.parseInt(widthHeightStringArray[1]);
                } catch (NumberFormatException e) {
                    //ignore
                }
            }
        }

        return widthHeightIntArray;
    }

    /**
     * Divides in float, so "16:9" gives about 1.78 and a missing proportion gives 1.0. A second
     * part of 0 yields Infinity, or NaN for "0:0", rather than an exception.
     */
    @JSONField(serialize = false)
    public float getProportionWidthToHeight() {
        int[] wh = getProportionArray();
        return wh[0] * 1.0f / wh[1];
    }

    /**
     * Returns an empty string when extendInfo is null, but null when the map exists without the
     * key, so callers must be prepared for both.
     */
    @JSONField(serialize = false)
    public String getProportion() {
        return extendInfo == null ? "" : extendInfo.get("proportion");
    }

    /**
     * Creates the map on first use, so a proportion can be stored on a resource whose extendInfo
     * was never set.
     */
    @JSONField(serialize = false)
    public void setProportion(String proportion) {
        if (extendInfo == null) {
            extendInfo = new HashMap<>();
        }
        extendInfo.put("proportion", proportion);
    }

    /**
     * Builds a new VideoDataSource on every call. A non-null local location marks the source as
     * local and becomes the video path; otherwise remoteLocation is used. remoteBackupLocation is
     * always passed as the backup path, and the id goes through StringUtils.nullToEmpty before
     * becoming the key id.
     */
    public VideoDataSource getVideoDataSource() {
        VideoDataSource dataSource = new VideoDataSource();
        dataSource.setResourceId(resourceId);
        dataSource.setBackupVideoPath(remoteBackupLocation);
        dataSource.setIsFromLocal(location != null);
        dataSource.setKeyId(StringUtils.nullToEmpty(id));
        dataSource.setProportion(getProportionWidthToHeight());
        dataSource.setVideoPath(location != null ? location : remoteLocation);

        return dataSource;
    }

}
