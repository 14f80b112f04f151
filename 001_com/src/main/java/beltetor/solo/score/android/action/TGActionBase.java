package beltetor.solo.score.android.action;

import beltetor.solo.score.action.TGAction;
import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.util.TGContext;

/**
 * 有名字、绑定一个引擎上下文的动作
 */
public abstract class TGActionBase implements TGAction {

    private final TGContext context;
    private final String name;

    public TGActionBase(TGContext context, String name) {
        this.context = context;
        this.name = name;
    }

    public TGContext getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    /**
     * 谱面编辑入口（选择、光标）
     */
    public TGSongViewController getEditor() {
        return TGSongViewController.getInstance(context);
    }

    public void execute(TGActionContext actionContext) throws TGActionException {
        processAction(actionContext);
    }

    protected abstract void processAction(TGActionContext context);
}
