package beltetor.solo.score.android.synchronizer;

import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

/**
 * 在界面线程上执行的任务，异常只记日志不让界面线程崩掉
 */
public class TGRunnable implements Runnable {

    private final TGContext context;
    private final Runnable target;

    public TGRunnable(TGContext context, Runnable target) {
        this.context = context;
        this.target = target;
    }

    public void run() {
        try {
            target.run();
        } catch (Throwable throwable) {
            MLog.d(MLog.TAG_EXCEPTION, "TGRunnable->run " + throwable);
        }
    }
}
