package com.beltetor.partner.evaluate.teacher.list.event;

public class EventRefreshEvaluateList {
}
