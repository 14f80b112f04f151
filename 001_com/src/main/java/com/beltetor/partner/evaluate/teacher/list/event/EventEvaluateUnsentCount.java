package com.beltetor.partner.evaluate.teacher.list.event;

public class EventEvaluateUnsentCount {
    public int count;

    public EventEvaluateUnsentCount(int count) {
        this.count = count;
    }
}
