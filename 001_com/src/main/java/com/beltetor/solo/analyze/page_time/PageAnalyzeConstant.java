package com.beltetor.solo.analyze.page_time;

/**
 * BIZ_TYPE and BIZ_ID values sent with page stay time. TYPE_TOOL is the only type whose upload is
 * allowed with a zero bizId.
 */
public interface PageAnalyzeConstant {
    /**
     * BIZ_TYPE: 课程
     */
    int TYPE_LIVE = 1;
    /**
     * BIZ_TYPE: 专栏
     */
    int TYPE_COLUMN = 2;
    /**
     * BIZ_TYPE: 乐理知识
     */
    int TYPE_ASPECT = 3;
    /**
     * BIZ_TYPE: 资讯
     */
    int TYPE_POST = 4;
    /**
     * BIZ_TYPE: 工具
     */
    int TYPE_TOOL = 5;
    /**
     * BIZ_TYPE: 乐曲
     */
    int TYPE_MUSIC = 6;
    /**
     * BIZ_TYPE: PGC 页面、声音社会页面、电子琴页面
     */
    int TYPE_PGC = 0;

    /**
     * BIZ_ID：0
     */
    int ID_TUNA = 0;
    /**
     * BIZ_ID：1
     */
    int ID_METROL = 1;
    /**
     * BIZ_ID：2
     */
    int ID_SCORE = 2;

    /**
     * BIZ_TYPE/BIZ_ID：7、序号
     */
    int FINISH_TRAINING = 7;
}
