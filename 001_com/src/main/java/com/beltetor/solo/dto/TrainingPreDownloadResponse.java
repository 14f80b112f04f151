/*
 * Carries the result of a training download request: the download URL, the file's identity and
 * size, the training category and level it belongs to, an update flag, a chat room and a
 * participation status. getSizeStr formats the file size in megabytes, less a given number of
 * bytes. Unlike the cache DTOs, it does not extend WaterfallBaseResp and carries no serialization
 * annotations.
 */
package com.beltetor.solo.dto;

import java.text.DecimalFormat;

public class TrainingPreDownloadResponse {
    /**
     * Bytes per megabyte: 1024 * 1024 = 1048576.
     */
    private static final int B2MB = 1024 * 1024;
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private String downloadUrl;
    private Long categoryId;
    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private String fileUniqueId;
    private Long userId;
    private Long fileSize;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean isFileUpdate;
    private ChatRoomResponse chatRoomResponse;
    private Integer participateStatus;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getSizeStr(long range) {
        // Subtracts range bytes before converting. A fileSize of 10485760 with a range of 2097152
        // leaves 8388608 bytes, shown as "8.00"; with a range of 0 it shows "10.00". A range
        // larger than fileSize gives a negative figure, and a null fileSize gives an empty string.
        return fileSize != null ? decimalFormat.format((fileSize - range) * 1.0 / B2MB) : "";
    }

    public boolean isFileUpdate() {
        return isFileUpdate;
    }

    public void setIsFileUpdate(boolean isFileUpdate) {
        this.isFileUpdate = isFileUpdate;
    }

    public ChatRoomResponse getChatRoomResponse() {
        return chatRoomResponse;
    }

    public void setChatRoomResponse(ChatRoomResponse chatRoomResponse) {
        this.chatRoomResponse = chatRoomResponse;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }
}
