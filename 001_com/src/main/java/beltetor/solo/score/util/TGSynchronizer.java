package beltetor.solo.score.util;

/**
 * 把任务交给界面线程执行；实际怎么交由 controller 决定
 */
public class TGSynchronizer {

    public interface TGSynchronizerController {
        void executeLater(Runnable target);
    }

    private TGSynchronizerController controller;

    public static TGSynchronizer getInstance(TGContext context) {
        synchronized (context) {
            String key = TGSynchronizer.class.getName();
            TGSynchronizer instance = (TGSynchronizer) context.getAttribute(key);
            if (instance == null) {
                instance = new TGSynchronizer();
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public void setController(TGSynchronizerController controller) {
        this.controller = controller;
    }

    /**
     * 没有 controller 时在当前线程直接执行
     */
    public void executeLater(Runnable target) {
        if (controller != null) {
            controller.executeLater(target);
        } else {
            target.run();
        }
    }
}
