/*
 * Thread-shared FIFO of reward requests that merges a repeat of a queued request by raising the
 * queued one's count. poll hands out the head and sets isWaiting, which nitifyQue clears.
 */
package com.beltetor.solo.view.prop;

import com.beltetor.solo.live.models.http.NewRewardRequest;

import java.util.ArrayList;
import java.util.List;

public class RewardQueue {
	private List<NewRewardRequest> mQueue = new ArrayList<NewRewardRequest>();

	public boolean isWaiting = false;

	public RewardQueue() {
	}

	public void add(NewRewardRequest request) {
		// Locks on the class, so every RewardQueue instance shares one lock; a repeat is found
		// through NewRewardRequest.equals.
		synchronized (RewardQueue.class) {
			if (mQueue.contains(request)) {
				int index = mQueue.indexOf(request);
				NewRewardRequest oldRequest = mQueue.get(index);
				oldRequest.setCount(oldRequest.getCount() + 1);
			} else {
				mQueue.add(request);
			}
		}
	}

	public NewRewardRequest poll() {
		synchronized (RewardQueue.class) {
			NewRewardRequest request = null;

			if (mQueue.size() > 0) {
				isWaiting = true;
				request = mQueue.get(0);
				mQueue.remove(0);
			}

			return request;
		}
	}

	public void nitifyQue() {
		isWaiting = false;
	}

	public void clear() {
		synchronized (RewardQueue.class) {
			mQueue.clear();
		}
	}
}
