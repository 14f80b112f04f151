/*
 * Pairs an open-or-close flag with a handle-type string; the constructor sets both, and setters
 * can change them afterwards.
 */
package com.beltetor.solo.dto.analyze;

public class MessageSettingAnalyze {

    private boolean isToOpen;

    private String handleType;

    public MessageSettingAnalyze(boolean isToOpen, String handleType) {
        this.isToOpen = isToOpen;
        this.handleType = handleType;
    }

    public boolean isToOpen() {
        return isToOpen;
    }

    public void setToOpen(boolean toOpen) {
        isToOpen = toOpen;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
