package com.beltetor.solo.utils.helper;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.TrainingCollectEvent;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 * 章训练的收藏（参与）。已参与（participateStatus 为 1）的章不再重复提交；
 * 成功后广播 TrainingCollectEvent（type 2 = 章），并按来源 analyzeSource 记录参与训练事件。
 */
public class TrainingCollectHelper {

    private Context context;
    private String analyzeSource;

    public TrainingCollectHelper(Context context, String analyzeSource) {
        this.context = context;
        this.analyzeSource = analyzeSource;
    }

    public void collectChapter(final TrainingSpecialChapterResponse chapterResponse) {
        if (chapterResponse == null || chapterResponse.getId() == null
                || chapterResponse.getTrainingCategoryMiniResponse() == null
                || chapterResponse.getTrainingCategoryMiniResponse().getId() == null) {
            return;
        }
        if (chapterResponse.getParticipateStatus() != null && chapterResponse.getParticipateStatus().intValue() == 1) {
            return;
        }
        TrainingManager.getInstance().addUserTrainingParticipate(context, chapterResponse.getTrainingCategoryMiniResponse().getId(), 2,
                chapterResponse.getId(), new OkHttpRequestCallBack<Long>(context) {
                    @Override
                    public void onBizSuccess(Long data) {
                        chapterResponse.setParticipateStatus(1);
                        TrainingCollectEvent trainingCollectEvent = new TrainingCollectEvent();
                        trainingCollectEvent.type = 2;
                        trainingCollectEvent.bizId = chapterResponse.getId();
                        trainingCollectEvent.isCollect = true;
                        trainingCollectEvent.trainingChapterResponse = chapterResponse;
                        EventBusUtil.post(trainingCollectEvent);
                        AnalyzeUtil.sendEvent(context, EventDesc.e_train_005, "乐器名称",
                                StringUtils.nullToEmpty(chapterResponse.getTrainingCategoryMiniResponse().getName()), "来源", StringUtils.nullToEmpty(analyzeSource));
                    }
                });
    }
}
