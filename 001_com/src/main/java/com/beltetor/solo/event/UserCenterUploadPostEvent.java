package com.beltetor.solo.event;

/**
 * The constructor sets size and isToDraft together, and each also has its own setter.
 */
public class UserCenterUploadPostEvent {

    private int size;
    private boolean isToDraft;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isToDraft() {
        return isToDraft;
    }

    public void setToDraft(boolean toDraft) {
        isToDraft = toDraft;
    }

    public UserCenterUploadPostEvent(int size, boolean isToDraft) {
        this.size = size;
        this.isToDraft = isToDraft;
    }
}
