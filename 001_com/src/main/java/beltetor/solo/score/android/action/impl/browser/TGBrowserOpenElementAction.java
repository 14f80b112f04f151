/*
 * Action that opens a song file from a path and hands its input stream to the song-read action
 * through the same action context. When asked, it first decrypts the file into a temporary file.
 * Once the read action returns or throws, the stream is closed and any temporary file deleted. A
 * missing file ends the action quietly, and other failures are rethrown wrapped in
 * TGActionException.
 */
package beltetor.solo.score.android.action.impl.browser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.editor.action.file.TGReadSongAction;
import beltetor.solo.score.util.DecodeUtils;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

public class TGBrowserOpenElementAction extends TGActionBase {

    public static final String NAME = "action.browser.open-element";

    public static final String ATTRIBUTE_PATH = "path";
    public static final String ATTRIBUTE_DECRYPT = "decrypt";

    public static final boolean useFile = true;

    private static final String TAG = TGBrowserOpenElementAction.class.getSimpleName();

    public TGBrowserOpenElementAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(final TGActionContext context) {
        MLog.d("TAG_LOAD", TAG + "->processAction start");
        try {
            String filePath = (String) context.getAttribute(ATTRIBUTE_PATH);
            // The Boolean is unboxed, so a missing decrypt attribute throws NullPointerException,
            // which surfaces as TGActionException.
            boolean isDecrypt = (Boolean) context.getAttribute(ATTRIBUTE_DECRYPT);
            File file = new File(filePath);
            // A nonexistent path returns without reading anything and reports no error to the
            // caller.
            if (!file.exists()) {
                MLog.d("TGBrowserOpenElementAction", "processAction file is not exits");
                return;
            }
            InputStream is = null;
            File tempFile = null;
            if (isDecrypt) {
                // The decrypted copy is read instead of the original, and the finally block
                // deletes it.
                tempFile = DecodeUtils.decryptFile(file);
                is = new FileInputStream(tempFile);
            } else {
                is = new FileInputStream(file);
            }
            if (is != null) {
                try {
                    // The stream is closed as soon as execute returns, so the read action must
                    // consume it within that call.
                    context.setAttribute(TGReadSongAction.ATTRIBUTE_INPUT_STREAM, is);
                    TGActionManager.getInstance(getContext()).execute("action.song.read", context);
                } finally {
                    is.close();
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
            }
            MLog.d("TAG_LOAD", TAG + "->processAction end");
        } catch (Throwable throwable) {
            throw new TGActionException(throwable);
        }
    }
}
