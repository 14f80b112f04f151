/*
 * Process-wide holder for the chapter, business id, plan and business type of the lesson being
 * studied. The training screens read these values when they save study time, and each one is zero
 * until it is set.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time;

public class VipLearningTimeStorage {
    private long chapterId;
    private long bizId;
    private long planId;
    private int bizType;

    private static VipLearningTimeStorage sInstance;

    /**
     * The null check and creation run under the class lock, so concurrent first calls still create
     * only one instance.
     */
    public static VipLearningTimeStorage getInstance() {
        synchronized (VipLearningTimeStorage.class) {
            if (sInstance == null) {
                synchronized (VipLearningTimeStorage.class) {
                    sInstance = new VipLearningTimeStorage();
                }
            }
            return sInstance;
        }
    }

    /**
     * Replaces the shared object without locking; passing null makes the next getInstance create a
     * fresh, all-zero instance.
     */
    public static void setInstance(VipLearningTimeStorage instance) {
        sInstance = instance;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}
