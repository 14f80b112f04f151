package com.beltetor.partner.score.dto;

import java.io.Serializable;

/**
 * 曲谱广场搜索结果里的一本曲谱。
 */
public class ScoreInfo implements Serializable {
    public long musicBookId;
    public String name;
    public String coverPath;
}
