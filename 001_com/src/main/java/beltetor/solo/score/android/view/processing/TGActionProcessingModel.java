/*
 * Holds the latest processing flag and the time it was set. Each update overwrites both, so the
 * timestamp resets even when the flag is unchanged.
 */
package beltetor.solo.score.android.view.processing;

public class TGActionProcessingModel {
	
	private boolean processing;
	private long processingTime;
	
	public void update(boolean processing){
		this.processing = processing;
		this.processingTime = System.currentTimeMillis();
	}
	
	public boolean isProcessing() {
		return this.processing;
	}
	
	public long getProcessingTime() {
		return this.processingTime;
	}
}
