/*
 * An empty type with no state; VHUnevaluateTips posts a new instance of it on the event bus.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.model;

public class UnevaluateTipsItem {

    public UnevaluateTipsItem() {
    }
}
