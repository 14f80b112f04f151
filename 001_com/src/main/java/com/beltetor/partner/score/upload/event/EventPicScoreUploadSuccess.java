package com.beltetor.partner.score.upload.event;

/**
 * @className EventPicScoreUploadSuccess
 * @Description :上传成功
 */
public class EventPicScoreUploadSuccess {
}
