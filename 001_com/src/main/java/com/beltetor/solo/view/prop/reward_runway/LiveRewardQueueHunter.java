/*
 * Buffers reward runway entries in three lists by effect type and drains them in priority order.
 * add routes each entry to its list. An entry equal to one already queued (same user and gift) is
 * merged into that entry's count range instead of being queued again. hunt returns mine, then
 * special, then normal entries as one list and empties all three, under the same class lock that
 * addObj uses.
 */
package com.beltetor.solo.view.prop.reward_runway;

import com.beltetor.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRewardQueueHunter {
	private List<RewardRunwayInfo> mMineQueue = new ArrayList<RewardRunwayInfo>();

	private List<RewardRunwayInfo> mSpecialQueue = new ArrayList<RewardRunwayInfo>();

	private List<RewardRunwayInfo> mNormalQueue = new ArrayList<RewardRunwayInfo>();

	private final int MINE_QUEUE = RewardRunwayInfo.EFFECT_TYPE_ME;

	private final int NORMAL_QUEUE = RewardRunwayInfo.EFFECT_TYPE_NONE;

	private final int DOUBLE_HIT_QUEUE = RewardRunwayInfo.EFFECT_TYPE_DOUBLE;

	private final int SPECIAL_QUEUE = RewardRunwayInfo.EFFECT_TYPE_SPECIAL;

	public List<RewardRunwayInfo> hunt() {
		synchronized (LiveRewardQueueHunter.class) {
			List<RewardRunwayInfo> rewardRunwayInfoList = new ArrayList<RewardRunwayInfo>();

			// The drain order matches getRank: ME 0, SPECAIL 1, NORMAL 2.
			if (mMineQueue.size() > 0) {
				for (RewardRunwayInfo info : mMineQueue) {
					rewardRunwayInfoList.add(info);
				}
				mMineQueue.clear();
			}

			if (mSpecialQueue.size() > 0) {
				for (RewardRunwayInfo info : mSpecialQueue) {
					rewardRunwayInfoList.add(info);
				}
				mSpecialQueue.clear();
			}

			if (mNormalQueue.size() > 0) {
				for (RewardRunwayInfo info : mNormalQueue) {
					rewardRunwayInfoList.add(info);
				}
				mNormalQueue.clear();
			}
			return rewardRunwayInfoList;
		}
	}

	public void add(RewardRunwayInfo obj) {
		// Double-hit entries share the normal list; an effect type that matches no constant is
		// dropped.
		switch (obj.getEffectType()) {
			case MINE_QUEUE:
				addObj(mMineQueue, obj);
				break;
			case NORMAL_QUEUE:
			case DOUBLE_HIT_QUEUE:
				addObj(mNormalQueue, obj);
				break;
			case SPECIAL_QUEUE:
				addObj(mSpecialQueue, obj);
				break;
		}
	}

	private void addObj(List<RewardRunwayInfo> queue, RewardRunwayInfo obj) {
		synchronized (LiveRewardQueueHunter.class) {
			// Searches only the list chosen by effect type, so the same user and gift under
			// different effect types stay separate entries.
			RewardRunwayInfo containInfo = contain(queue, obj);
			// A repeat widens the queued entry's [low, high] count range. For example, queued 5
			// then 8 gives [5,8], and a later 3 gives [3,8]. While high is unset, a lower new count
			// becomes low and the old low becomes high, so 5 then 3 gives [3,5]. A repeat with a
			// null count changes nothing.
			if (containInfo != null) {
				if (obj.getTotalCount() != null) {
					// Mutates the queued entry's own array, since getTotalCountSection returns it
					// directly.
					Long[] totalCount = containInfo.getTotalCountSection();
					if (totalCount[1] == null) {
						totalCount[1] = obj.getTotalCount();
						if (totalCount[0] != null) {
							containInfo.sortAsc();
						}
					} else {
						if (obj.getTotalCount() > totalCount[1]) {
							totalCount[1] = obj.getTotalCount();
						} else if (obj.getTotalCount() < totalCount[0]) {
							totalCount[0] = obj.getTotalCount();
						}
					}
				}
			} else {
				queue.add(obj);
			}
		}
	}

	/**
	 * True while any list holds an entry not yet returned by hunt.
	 */
	public boolean hasData() {
		return mMineQueue.size() > 0 || mSpecialQueue.size() > 0 || mNormalQueue.size() > 0;
	}

	private RewardRunwayInfo contain(List<RewardRunwayInfo> queue, RewardRunwayInfo obj) {
		// Linear scan using RewardRunwayInfo.equals; returns the first match or null.
		if (ListUtils.isNotEmpty(queue)) {
			for (RewardRunwayInfo info : queue) {
				if (info.equals(obj)) {
					return info;
				}
			}
		}
		return null;
	}
}
