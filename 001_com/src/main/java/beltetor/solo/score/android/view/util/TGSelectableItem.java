package beltetor.solo.score.android.view.util;

/**
 * 可选项：值和显示文字
 */
public class TGSelectableItem {
    private final Object item;
    private final String label;

    public TGSelectableItem(Object item, String label) {
        this.item = item;
        this.label = label;
    }

    public Object getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public String toString() {
        return label;
    }
}
