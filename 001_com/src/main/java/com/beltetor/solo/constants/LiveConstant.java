/*
 * Three key strings; COURSE_ID equals Constants.EXTRA_KEY.COURSE_ID, so both read the same
 * "courseId" entry.
 */
package com.beltetor.solo.constants;

public class LiveConstant {
    /**
     * 排期-修改排期 操作的机构页/老师页
     */
    public static final String OPERATE_PAGE="operatePage";
    /**
     * 排期-修改排期 之前的排课状态
     */
    public static final String COURSE_STATUS="courseStatus";
    /**
     * 排期-修改排期 其所属课程id
     */
    public static final String COURSE_ID="courseId";


}
