/*
 * Carries a count set once at construction; there is no setter.
 */
package com.beltetor.solo.event;

public class DeleteDraftEvent {
    private int size;

    public DeleteDraftEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

}
