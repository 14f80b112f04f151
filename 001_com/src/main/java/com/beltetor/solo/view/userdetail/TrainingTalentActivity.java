/*
 * Configures the ranking-list screen for sub-type 3, sets its centred title through
 * supportReturn() and sends an analytics event each time the title is set.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventDesc;

@Description(name = "【拓展】训练达人榜")
public class TrainingTalentActivity extends RankingListActivity {

    @Override
    protected int subRankingType() {
        return 3;
    }

    @Override
    void setTitleContent() {
        supportReturn().setCenterText("训练达人");
        AnalyzeUtil.sendEvent(this, EventDesc.e_other_003, "达人榜", AnalyzeUtil.getAnalyseEntryData());
    }
}
