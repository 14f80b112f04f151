package beltetor.solo.score.action;

import java.util.HashMap;
import java.util.Map;

import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

/**
 * 按名字登记和执行动作；执行前先问拦截器，有拦截器返回 true 时不执行
 */
public class TGActionManager {

    private final Map<String, TGAction> actions = new HashMap<String, TGAction>();
    private TGActionInterceptor interceptor;
    private TGActionContextFactory actionContextFactory;

    public static TGActionManager getInstance(TGContext context) {
        synchronized (context) {
            String key = TGActionManager.class.getName();
            TGActionManager instance = (TGActionManager) context.getAttribute(key);
            if (instance == null) {
                instance = new TGActionManager();
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public synchronized void mapAction(String name, TGAction action) {
        actions.put(name, action);
    }

    public synchronized TGAction getAction(String name) {
        return actions.get(name);
    }

    public void setInterceptor(TGActionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setActionContextFactory(TGActionContextFactory actionContextFactory) {
        this.actionContextFactory = actionContextFactory;
    }

    public TGActionContext createActionContext() throws TGActionException {
        if (actionContextFactory == null) {
            throw new TGActionException("no action context factory");
        }
        return actionContextFactory.createActionContext();
    }

    public void execute(String name, TGActionContext context) throws TGActionException {
        TGAction action = getAction(name);
        if (action == null) {
            throw new TGActionException("action not found: " + name);
        }
        if (interceptor != null && interceptor.intercept(name, context)) {
            return;
        }
        MLog.d(MLog.TAG_ACTION, "TGActionManager->execute " + name);
        action.execute(context);
    }
}
