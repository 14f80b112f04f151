package beltetor.solo.score.android.view.tablature;

/**
 * 一个方向的滚动位置
 */
public class TGScrollAxis {
    private boolean enabled = true;
    private float value;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
