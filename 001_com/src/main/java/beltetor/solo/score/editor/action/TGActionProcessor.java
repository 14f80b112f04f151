package beltetor.solo.score.editor.action;

import java.util.HashMap;
import java.util.Map;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionContextImpl;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

/**
 * 带着属性执行一个命名动作
 */
public class TGActionProcessor {

    private final TGContext context;
    private final String actionName;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public TGActionProcessor(TGContext context, String actionName) {
        this.context = context;
        this.actionName = actionName;
    }

    public TGContext getContext() {
        return context;
    }

    public String getActionName() {
        return actionName;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    protected TGActionContext createActionContext() {
        TGActionContext actionContext = new TGActionContextImpl();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            actionContext.setAttribute(entry.getKey(), entry.getValue());
        }
        return actionContext;
    }

    /**
     * 在当前线程执行；失败只记日志
     */
    public void process() {
        try {
            TGActionManager.getInstance(context).execute(actionName, createActionContext());
        } catch (TGActionException e) {
            onError(e);
        }
    }

    public void processOnNewThread() {
        new Thread(new Runnable() {
            public void run() {
                process();
            }
        }).start();
    }

    protected void onError(Throwable throwable) {
        MLog.d(MLog.TAG_EXCEPTION, "TGActionProcessor->" + actionName + " " + throwable);
    }
}
