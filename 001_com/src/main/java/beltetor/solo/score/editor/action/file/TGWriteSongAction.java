package beltetor.solo.score.editor.action.file;

import java.io.OutputStream;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.action.impl.browser.TGBrowserSaveElementAction;
import beltetor.solo.score.io.base.TGFileFormat;
import beltetor.solo.score.util.TGContext;

/**
 * 把当前曲谱写到输出流。本引擎只带读谱器，没有任何格式的写出器，所以总是报不支持的格式。
 */
public class TGWriteSongAction extends TGActionBase {

    public static final String NAME = "action.song.write";
    public static final String ATTRIBUTE_OUTPUT_STREAM = OutputStream.class.getName();

    public TGWriteSongAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(TGActionContext context) {
        TGFileFormat format = (TGFileFormat) context.getAttribute(TGBrowserSaveElementAction.ATTRIBUTE_FORMAT);
        throw new TGActionException("unsupported output format: " + (format != null ? format.getName() : "none"));
    }
}
