/*
 * Extends the personal real-info request with three SimpleOpus holders named front, back and
 * people. Each is a plain field with its own getter and setter, and no method reads or checks
 * another.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.BasePersonalRealInfo;

public class BaseApplyIdentifyModel extends BasePersonalRealInfo {
    private SimpleOpus frontOpus;
    private SimpleOpus backOpus;
    private SimpleOpus peopleOpus;

    public SimpleOpus getFrontOpus() {
        return frontOpus;
    }

    public void setFrontOpus(SimpleOpus frontOpus) {
        this.frontOpus = frontOpus;
    }

    public SimpleOpus getBackOpus() {
        return backOpus;
    }

    public void setBackOpus(SimpleOpus backOpus) {
        this.backOpus = backOpus;
    }

    public SimpleOpus getPeopleOpus() {
        return peopleOpus;
    }

    public void setPeopleOpus(SimpleOpus peopleOpus) {
        this.peopleOpus = peopleOpus;
    }
}
