/*
 * Toggle action for loop playback. Through the song view controller's circulation helper, it
 * starts a loop when loop mode is off and clears it when loop mode is on.
 */
package beltetor.solo.score.android.action.impl;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.android.TuxGuitar;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.view.tablature.TGCirculationHelper;
import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.util.TGContext;

public class FSSwitchCirculationAction extends TGActionBase {
    public static final String TAG = FSSwitchCirculationAction.class.getSimpleName();

    public static final String NAME = "action.circulation.switch";

    /**
     * Both fields are looked up once in the constructor. The action keeps using the helper that
     * existed at construction time.
     */
    private TGSongViewController viewController;
    private TGCirculationHelper circulationHelper;


    public FSSwitchCirculationAction(TGContext context) {
        super(context, NAME);
        viewController = TGSongViewController.getInstance(getContext());
        circulationHelper = viewController.getCirculationHelper();
    }

    @Override
    protected void processAction(final TGActionContext context) {
        TuxGuitar tuxGuitar = TuxGuitar.getInstance(getContext());
        tuxGuitar.getPlayer();
        // For example, the first run with loop mode off calls startLoop. If that turns loop mode
        // on, the next run calls clear.
        if (!circulationHelper.isLoopMode()) {
            circulationHelper.startLoop();
        } else {
            circulationHelper.clear();
        }
    }

}
