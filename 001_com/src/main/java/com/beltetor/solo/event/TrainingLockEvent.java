package com.beltetor.solo.event;

/**
 * bizId is a boxed Long, so the event may carry null.
 */
public class TrainingLockEvent {
    public Long bizId;

    public TrainingLockEvent(Long bizId){
        this.bizId = bizId;
    }
}
