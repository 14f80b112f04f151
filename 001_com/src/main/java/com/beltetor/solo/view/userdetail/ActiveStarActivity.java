/*
 * Ranking screen for the active-star list. It picks sub-ranking type 2 for the base ranking
 * activity, sets the title, and sends an analytics event.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventDesc;

/**
 * 【拓展】活跃之星榜
 */
@Description(name = "【拓展】活跃之星榜")
public class ActiveStarActivity extends RankingListActivity {

	@Override
	protected int subRankingType() {
		return 2;
	}

	@Override
	void setTitleContent() {
		supportReturn().setCenterText("活跃之星");
		AnalyzeUtil.sendEvent(this, EventDesc.e_other_003,"活跃榜",AnalyzeUtil.getAnalyseEntryData());
	}

}
