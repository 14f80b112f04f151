package com.beltetor.solo.event;

/**
 * isToEdit is the only state. It is set at construction and can be changed through setToEdit.
 */
public class TrainingDownloadEditEvent {
    private boolean isToEdit;

    public TrainingDownloadEditEvent(boolean isToEdit) {
        this.isToEdit = isToEdit;
    }

    public boolean isToEdit() {
        return isToEdit;
    }

    public void setToEdit(boolean toEdit) {
        isToEdit = toEdit;
    }
}
