/*
 * Shows a progress dialog while an action is processing, but only after processing has lasted past
 * a short delay, and hides the dialog once processing ends. update records the state under the
 * lock and, if no worker is looping, starts a thread that runs process until the model and the
 * view are both idle. finish destroys the view, and after that update ignores further calls.
 */
package beltetor.solo.score.android.view.processing;

import beltetor.solo.score.android.view.common.FSProgressDialogListener;
import beltetor.solo.score.util.FSUtils;
import beltetor.solo.score.util.TGLock;

public class TGActionProcessingController {
	
	/**
	 * Milliseconds the model must stay processing, counted from its last update, before the dialog
	 * is posted.
	 */
	private static final long PROCESSING_DELAY = 100;
	
	private boolean running;
	
	private TGLock lock;
	private TGActionProcessingView view;
	private TGActionProcessingModel model;
	
	public TGActionProcessingController() {
		this.lock = new TGLock();
		this.view = new TGActionProcessingView();
		this.model = new TGActionProcessingModel();
	}
	
	public void setDialogListener(FSProgressDialogListener dialogListener) {
		if(FSUtils.isObjectNotNull(this.view)) {
			this.view.setDialogListener(dialogListener);
		}
	}
	
	public void update(boolean processing) {
		try {
			this.lock.lock();
			if(!this.isFinished()) {
				this.model.update(processing);
				// The running flag keeps a second worker from starting while one is still looping.
				// A later update(true) then only refreshes the model.
				if(this.running == false && this.model.isProcessing()) {
					this.running = true;
					this.start();
				}
			}
		} finally {
			this.lock.unlock();
		}
	}
	
	public void process() {
		while(this.running) {
			// tryLock lets the loop skip a pass instead of blocking while update or finish holds
			// the lock. It then yields and retries.
			if(this.lock.tryLock()) {
				try {
					if(!this.view.isUpdating()) {
						// Example: update(true) at 1000 ms posts the dialog on the first pass
						// after 1100 ms. Each further update resets the timestamp and pushes this
						// back.
						if(this.model.isProcessing() && !this.view.isVisible() && (this.model.getProcessingTime() + PROCESSING_DELAY) < System.currentTimeMillis()) {
							this.view.postUpdateProgressDialog(true);
						}
						if(!this.model.isProcessing() && this.view.isVisible()) {
							this.view.postUpdateProgressDialog(false);
						}
					}
					// The loop ends only when the model has stopped and the dialog is neither
					// changing nor shown.
					this.running = (this.model.isProcessing() || this.view.isUpdating() || this.view.isVisible());
				} finally {
					this.lock.unlock();
				}
			}
			Thread.yield();
		}
	}
	
	public void finish() {
		try {
			this.lock.lock();
			this.running = false;
			this.view.destroy();
		} finally {
			this.lock.unlock();
		}
	}
	
	public void start() {
		new Thread(new Runnable() {
			public void run() {
				process();
			}
		}).start();
	}
	
	public boolean isFinished() {
		return this.view.isDestroyed();
	}
}
