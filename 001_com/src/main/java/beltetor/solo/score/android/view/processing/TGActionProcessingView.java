package beltetor.solo.score.android.view.processing;

import beltetor.solo.score.android.util.UIThreadHelper;
import beltetor.solo.score.android.view.common.FSProgressDialogListener;

/**
 * 进度框的显示/隐藏：切到界面线程交给 FSProgressDialogListener，切换完成前 isUpdating 为 true
 */
public class TGActionProcessingView {

	private FSProgressDialogListener dialogListener;
	private volatile boolean updating;
	private volatile boolean destroyed;
	private int pendingUpdates;

	public void setDialogListener(FSProgressDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public boolean isVisible() {
		FSProgressDialogListener listener = this.dialogListener;
		return listener != null && listener.isVisible();
	}

	public boolean isUpdating() {
		return this.updating;
	}

	public void postUpdateProgressDialog(final boolean visible) {
		synchronized (this) {
			this.pendingUpdates++;
			this.updating = true;
		}
		UIThreadHelper.runOnUiThread(new Runnable() {
			public void run() {
				try {
					FSProgressDialogListener listener = dialogListener;
					if (listener != null && !destroyed) {
						if (visible) {
							listener.show();
						} else {
							listener.dismiss();
						}
					}
				} finally {
					synchronized (TGActionProcessingView.this) {
						if (--pendingUpdates == 0) {
							updating = false;
						}
					}
				}
			}
		});
	}

	public void destroy() {
		this.destroyed = true;
		this.dialogListener = null;
	}

	public boolean isDestroyed() {
		return this.destroyed;
	}
}
