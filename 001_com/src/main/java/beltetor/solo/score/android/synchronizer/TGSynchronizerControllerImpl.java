/*
 * Runs tasks on the Looper of the thread that built this controller. executeLater wraps each
 * target in a TGRunnable, then posts it through the handler from a short-lived background thread.
 */
package beltetor.solo.score.android.synchronizer;

import android.os.Handler;

import beltetor.solo.score.util.TGContext;
import beltetor.solo.score.util.TGSynchronizer;

public class TGSynchronizerControllerImpl implements TGSynchronizer.TGSynchronizerController{
	private TGContext context;
	private Handler handler;
	public TGSynchronizerControllerImpl(TGContext context){
		this.context = context;
		// The no-argument Handler binds to the current thread's Looper, so construct this on a
		// thread that has one.
		this.handler = new Handler();
	}
	public void executeLater(final Runnable target){
		final TGRunnable runnable = new TGRunnable(this.context,target);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				handler.post(runnable);
			}
		});
		thread.start();
	}
}
