/*
 * Holds one integer count in a public, mutable field.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.model;

public class EvaluateCount {

    public int count;

    public EvaluateCount(int count) {
        this.count = count;
    }
}
