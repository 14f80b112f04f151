package com.beltetor.partner.score.dto;

import java.io.Serializable;

/**
 * 曲谱广场搜索结果里的一本曲谱。
 */
public class ScoreInfo implements ScoreInfoImpl, Serializable {
    public long musicBookId;
    public String name;
    public String coverPath;

    @Override
    public long getScoreBookId() {
        return musicBookId;
    }

    @Override
    public String getScoreBookName() {
        return name == null ? "" : name;
    }

    @Override
    public String getCover() {
        return coverPath == null ? "" : coverPath;
    }
}
