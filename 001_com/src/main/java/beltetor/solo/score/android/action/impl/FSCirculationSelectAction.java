/*
 * Action that takes a touch position from the action context and passes it to the editor's axis
 * selector to pick a circulation. It then redraws the cursor view so the new selection shows.
 */
package beltetor.solo.score.android.action.impl;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.editor.TGEditorManager;
import beltetor.solo.score.util.TGContext;

public class FSCirculationSelectAction extends TGActionBase {
    public static final String TAG = FSCirculationSelectAction.class.getSimpleName();

    public static final String NAME = "action.circulation.select";
    public static final String ATTRIBUTE_X = "positionX";
    public static final String ATTRIBUTE_Y = "positionY";

    public FSCirculationSelectAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(final TGActionContext context) {
        // The attributes are cast straight to Float, so a value of another type throws
        // ClassCastException here.
        Float mPositionX = (Float) context.getAttribute(ATTRIBUTE_X);
        Float mPositionY = (Float) context.getAttribute(ATTRIBUTE_Y);
        // Both coordinates must be present. If either is missing, the action does nothing, not
        // even a redraw.
        if (mPositionX != null && mPositionY != null) {
            getEditor().getAxisSelector().selectCirculation(mPositionX, mPositionY);
            TGEditorManager.getInstance(getContext()).redrawCursorView();
        }
    }

}
