package beltetor.solo.score.android.view.tablature;

/**
 * <p>
 * This class holds the two dimensional scrolling state, one axis each for x and y.
 */
public class TGScroll {
    /**
     * No setters exist, so callers change scrolling through the returned axis objects.
     */
    private TGScrollAxis x = new TGScrollAxis();
    private TGScrollAxis y = new TGScrollAxis();

    public TGScrollAxis getX() {
        return x;
    }

    public TGScrollAxis getY() {
        return y;
    }
}
