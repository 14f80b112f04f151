/*
 * Process-wide holder for an optional ScoreInputService. init registers the service, and
 * onPicScoreMoreBtnVisible forwards the question to it.
 */
package com.beltetor.solo.plugin.score.input;

public class ScoreInputTool {

    private ScoreInputTool() {

    }

    private static ScoreInputTool mInstance;

    private ScoreInputService mService;

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static ScoreInputTool getInstance() {
        synchronized (ScoreInputTool.class) {
            if (mInstance == null) {
                synchronized (ScoreInputTool.class) {
                    mInstance = new ScoreInputTool();
                }
            }
        }
        return mInstance;
    }

    public void init(ScoreInputService service) {
        this.mService = service;
    }

    public boolean onPicScoreMoreBtnVisible() {
        // With no service registered, the button defaults to visible.
        return mService != null ? mService.onPicScoreMoreBtnVisible() : true;
    }
}
