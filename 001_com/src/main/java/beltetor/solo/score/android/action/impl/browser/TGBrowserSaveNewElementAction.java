/*
 * Action that passes its context unchanged to the browser save-element action. That action reads
 * the same "path" attribute to pick the destination file. Errors are rethrown wrapped in
 * TGActionException, so an exception from the inner action ends up wrapped twice.
 */
package beltetor.solo.score.android.action.impl.browser;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.util.TGContext;

public class TGBrowserSaveNewElementAction extends TGActionBase {

    public static final String NAME = "action.browser.save-new-element";

    public static final String ATTRIBUTE_PATH = "path";

    public TGBrowserSaveNewElementAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(final TGActionContext context) {
        try {
            String filePath = (String) context.getAttribute(ATTRIBUTE_PATH);
            // The same context object is passed on, so every attribute the caller set, such as
            // format or path, reaches the save-element action.
            TGActionManager.getInstance(getContext()).execute(TGBrowserSaveElementAction.NAME, context);
        } catch (Throwable throwable) {
            throw new TGActionException(throwable);
        }
    }
}
