/*
 * Groups the saved mode with the two records needed to restore normal and small window placement;
 * PlayerModeChangeHelper fills it before leaving a mode and reads it when returning.
 */
package com.beltetor.media.mode;

public class PlayerWindowStorage {
    private int mWindowMode;//保存全屏，竖屏，小窗口
    /**
     * Both records exist from construction so callers can use the getters directly; the
     * three-argument constructor and the setters replace them with whatever is passed, null
     * included.
     */
    private PlayerNormalModeStorage mNormalModeStorage = new PlayerNormalModeStorage();
    private PlayerWindowModeStorage mWindowModeStorage = new PlayerWindowModeStorage();

    public PlayerWindowStorage() {
    }

    public PlayerWindowStorage(int type, PlayerNormalModeStorage normalModeStorage, PlayerWindowModeStorage windowModeStorage) {
        this.mWindowMode = type;
        this.mNormalModeStorage = normalModeStorage;
        this.mWindowModeStorage = windowModeStorage;
    }


    public int getWindowMode() {
        return mWindowMode;
    }

    public void setWindowMode(int windowMode) {
        mWindowMode = windowMode;
    }

    public PlayerNormalModeStorage getNormalModeStorage() {
        return mNormalModeStorage;
    }

    public void setNormalModeStorage(PlayerNormalModeStorage normalModeStorage) {
        mNormalModeStorage = normalModeStorage;
    }

    public PlayerWindowModeStorage getWindowModeStorage() {
        return mWindowModeStorage;
    }

    public void setWindowModeStorage(PlayerWindowModeStorage windowModeStorage) {
        mWindowModeStorage = windowModeStorage;
    }
}
