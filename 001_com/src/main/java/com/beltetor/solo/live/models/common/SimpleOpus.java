/*
 * Describes one content item that is either text, a local file still to be uploaded, or content
 * already on a server. Each constructor sets the type together with the local-content and upload
 * flags. getShowPath and needCompress read those values back, so the constructor used, or later
 * setters, decide what both return.
 */
package com.beltetor.solo.live.models.common;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class SimpleOpus implements Serializable {

    private long taskSeq;

    /**
     * 时间
     */
    private Long time = 0L;

    /**
     * 服务器地址
     */
    private String opusResult;

    /**
     * 内容类型
     */
    private Integer type;

    /**
     * 是否需要上传
     */
    private boolean isNeedUpload;

    /**
     * 是否本地内容，否则取服务器内容
     */
    private boolean isLocalContent;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 扩展信息
     */
    private Map<String, String> extMap;

    public SimpleOpus() {

    }

    /**
     * 文本内容
     */
    public SimpleOpus(String content) {
        // Text goes into opusResult and isLocalContent stays false, so new SimpleOpus("hi") shows
        // "hi" through getShowPath, with type 1.
        this.opusResult = content;
        this.type = 1;
        this.isNeedUpload = false;
    }

    /**
     * 本地获取的文件
     */
    public SimpleOpus(String localPath, Integer type) {
        // Marks the item local and pending upload; opusResult stays null, and getShowPath returns
        // localPath.
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
    }

    public SimpleOpus(String localPath, Integer type, Long time) {
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
        // A null time here makes getTime throw NullPointerException, because getTime unboxes the
        // field to long.
        this.time = time;
    }

    /**
     * 服务器上已有的内容
     */
    public SimpleOpus(String remotePath, Map<String, String> extMap, Integer type) {
        // The remote path goes into opusResult, which getShowPath returns because isLocalContent
        // is false.
        this.opusResult = remotePath;
        this.type = type;
        this.extMap = extMap;
        this.isLocalContent = false;
        this.isNeedUpload = false;
    }

    public boolean isLocalContent() {
        return isLocalContent;
    }

    public void setLocalContent(boolean localContent) {
        isLocalContent = localContent;
    }

    public String getOpusResult() {
        return opusResult;
    }

    public void setOpusResult(String opusResult) {
        this.opusResult = opusResult;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isNeedUpload() {
        return isNeedUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        isNeedUpload = needUpload;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public long getTaskSeq() {
        return taskSeq;
    }

    public void setTaskSeq(long taskSeq) {
        this.taskSeq = taskSeq;
    }

    /**
     * Left out of fastjson output; returns localPath for local items and opusResult otherwise, and
     * either of them may be null.
     */
    @JSONField(serialize = false)
    public String getShowPath() {
        return isLocalContent ? localPath : opusResult;
    }

    /**
     * True only for type 2; the Integer is unboxed for the comparison, so a null type, as after
     * the no-arg constructor, throws NullPointerException.
     */
    @JSONField(serialize = false)
    public boolean needCompress() {
        return type == 2;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
