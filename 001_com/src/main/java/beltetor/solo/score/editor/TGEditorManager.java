package beltetor.solo.score.editor;

import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.util.TGContext;

/**
 * 编辑后刷新界面
 */
public class TGEditorManager {

    private final TGContext context;

    private TGEditorManager(TGContext context) {
        this.context = context;
    }

    public static TGEditorManager getInstance(TGContext context) {
        synchronized (context) {
            String key = TGEditorManager.class.getName();
            TGEditorManager instance = (TGEditorManager) context.getAttribute(key);
            if (instance == null) {
                instance = new TGEditorManager(context);
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public void redrawCursorView() {
        TGSongViewController.getInstance(context).redrawCursorView();
    }

    public void redraw() {
        TGSongViewController.getInstance(context).redraw();
    }
}
