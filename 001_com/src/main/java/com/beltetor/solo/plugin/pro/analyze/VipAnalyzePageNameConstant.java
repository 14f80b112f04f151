/*
 * Fixed page-name labels for the VIP screens, each beginning with the 【VIP】 tag. As interface
 * fields, they are implicitly public static final.
 */
package com.beltetor.solo.plugin.pro.analyze;

public interface VipAnalyzePageNameConstant {
    String COURSEWARE = "【VIP】上课界面_课件";
    String TRAINING = "【VIP】上课界面_练习";
    String HOMEWORK = "【VIP】上课界面_作业";
    String CHAPTER = "【VIP】乐章卡片";
    String KNOWLEDGE = "【VIP】上课界面_小知识";
    String CLASS_CODE = "【VIP】班导二维码";
    String COURSE_GREET = "【VIP】上课问候界面";
    String VIDEO = "【VIP】上课界面_正课";
    String TEST_GREET = "【VIP】测试引导界面";
    String TEST_HISTORY= "【VIP】历史测试记录界面";
}
