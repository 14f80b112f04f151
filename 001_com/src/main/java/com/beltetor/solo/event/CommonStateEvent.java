/*
 * Carries one CommonState chosen at construction, which has no setter, plus a boolean that no
 * constructor takes. That boolean starts false and can only be changed afterwards through
 * setValue. Receivers get both through the getters.
 */
package com.beltetor.solo.event;

public class CommonStateEvent {
    private boolean value;

    public enum CommonState {
        IMLogined,
        Shield,
        TrainingFeedBack,
        LoginFromNeedLogin,
        NavigationToggleNeedClose,
        OrderConfirm,
        PrivateMessage,
        ClearWordHistory,
        CloseFullScreenByBackPressed,
        CloseFullScreen,
        TrainingTimeSync,
        PointsUnlock,
        PlayDownload,
        PlayTrainingPreVidew,
        StartTraining,
        PaySuccess,
        TrainingProgramPlan,
        TrainingAddCollect,
        ApkForceDownload,
        FingerRoomBack,
        WithdrawSuccess,
        CATEGORY_REFRESH,
        CourseUpdateNotify
    }

    private CommonState commonState;

    public CommonStateEvent(CommonState commonState) {
        this.commonState = commonState;
    }

    public CommonState getCommonState() {
        return commonState;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
