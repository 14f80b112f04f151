/*
 * Action that opens an output file at the context's path and hands the writing to the song-write
 * action. It passes the stream through the shared action context. The stream is closed after the
 * write action returns or throws, and any failure is rethrown wrapped in TGActionException.
 */
package beltetor.solo.score.android.action.impl.browser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.util.IOUtils;
import beltetor.solo.score.editor.action.file.TGWriteSongAction;
import beltetor.solo.score.io.base.TGFileFormat;
import beltetor.solo.score.util.TGContext;

public class TGBrowserSaveElementAction extends TGActionBase {

    public static final String NAME = "action.browser.save-element";

    /**
     * The key is TGFileFormat's class name. processAction itself never reads it.
     */
    public static final String ATTRIBUTE_FORMAT = TGFileFormat.class.getName();

    public TGBrowserSaveElementAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(final TGActionContext context) {
        try {
            // Uses the literal key "path", the same string the other actions here use for
            // ATTRIBUTE_PATH.
            String filePath = (String) context.getAttribute("path");
            IOUtils.ensurePathExits(filePath);
            File file = new File(filePath);
            // Opening a FileOutputStream empties any existing file before the write action runs.
            OutputStream os = new FileOutputStream(file);
            try {
                context.setAttribute(TGWriteSongAction.ATTRIBUTE_OUTPUT_STREAM, os);
                TGActionManager.getInstance(getContext()).execute("action.song.write", context);
            } finally {
                os.close();
            }
        } catch (Throwable throwable) {
            throw new TGActionException(throwable);
        }
    }


}
