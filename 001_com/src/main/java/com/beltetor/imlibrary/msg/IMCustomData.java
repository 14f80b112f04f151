package com.beltetor.imlibrary.msg;

/**
 * Payload of a custom message (JSON). userAction 2001 is a typing notification whose
 * customInfo.inputStatus is "onInput" or "stopInput".
 */
public class IMCustomData {
    public static final int USER_ACTION_INPUT = 2001;

    private int userAction;
    private CustomInfo customInfo;

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public CustomInfo getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }

    public static class CustomInfo {
        private String inputStatus;

        public String getInputStatus() {
            return inputStatus;
        }

        public void setInputStatus(String inputStatus) {
            this.inputStatus = inputStatus;
        }
    }
}
