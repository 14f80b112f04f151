/*
 * Adapts one lesson response to the row contract, giving null-safe text for display and, on tap,
 * navigation chosen by lesson type. Before navigating it records the lesson's chapter, lesson,
 * type and plan ids in the shared VipLearningTimeStorage singleton. Most target activities start
 * with no arguments, and only the knowledge screen receives the lesson id directly.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.content.Context;

import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterContentResponse;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoActivity;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.VipKnowledgeActivity;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.course_detail.training.VipAudioTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;
import com.beltetor.solo.plugin.pro.input.ProInputTool;

public class VipChapterVHImpl implements VipChapterVH.IDataProvider {

    private VipUserStudyPlanChapterContentResponse mData;
    private Context mContext;

    /**
     * Fields are assigned first, then a null response throws RuntimeException, so a built instance
     * always holds non-null data for the getters to call.
     */
    public VipChapterVHImpl(Context context,VipUserStudyPlanChapterContentResponse data) {
        mData = data;
        mContext = context;
        if (data == null) {
            throw new RuntimeException("VipUserStudyPlanChapterContentResponse can not be null !");
        }
    }

    @Override
    public String getCover() {
        return mData != null ? mData.getBizCover() : "";
    }

    @Override
    public String getBizTitle() {
        // Title and description fall back to an empty string rather than null; the cover getter
        // does not, returning whatever bizCover holds.
        return mData.getBizTitle() != null ? mData.getBizTitle():"";
    }

    @Override
    public String getRealStudyDurationDes() {
        return mData.getRealStudyDurationDes() != null ?mData.getRealStudyDurationDes():"";
    }

    @Override
    public void intentTo() {
        // A null type skips both storage and navigation. Otherwise storage is written even for
        // types that open nothing, such as 5 or 6.
        if (mData.getBizType() != null) {
            //数据暂存
            VipLearningTimeStorage.getInstance().setChapterId(mData.getChapterId());
            VipLearningTimeStorage.getInstance().setBizId(mData.getBizId());
            VipLearningTimeStorage.getInstance().setBizType(mData.getBizType());
            VipLearningTimeStorage.getInstance().setPlanId(mData.getPlanId());
            //跳转
            switch (mData.getBizType()) {
                //视频微课
                case VipUserStudyPlanChapterContentResponse.bizType.VIDEO_COURSE:
                    // The video screen opens only when the ProInputTool click handler returns
                    // false; a true result means nothing opens here.
                    if (mData.getChapterId() != null && mData.getBizType() != null && !ProInputTool.getInstance()
                            .onVipChapterVideoClick(mContext,mData.getBizTitle())) {
                        VipVideoActivity.start();
                    }
                    break;
                //视频陪练
                case VipUserStudyPlanChapterContentResponse.bizType.VIDEO_TRAINING:
                    if (mData.getChapterId() != null && mData.getBizType() != null && !ProInputTool.getInstance()
                            .onVipChapterVideoTrainingClick(mContext,mData.getBizTitle())) {
                        VipVideoTrainingActivity.start();
                    }
                    break;
                //音频陪练
                case VipUserStudyPlanChapterContentResponse.bizType.AUDIO_TRAINING:
                    // Audio practice has no ProInputTool hook and opens whenever a chapter id is
                    // present.
                    if (mData.getChapterId() != null && mData.getBizType() != null) {
                        VipAudioTrainingActivity.start();
                    }
                    break;
                //知识微课
                case VipUserStudyPlanChapterContentResponse.bizType.KNOWLEDGE:
                    // Knowledge and text practice need both lesson and chapter ids; for example, a
                    // lesson with bizId 12 but a null chapterId opens nothing.
                    if (mData.getBizId() != null && mData.getChapterId() != null) {
                        VipKnowledgeActivity.start(mData.getBizId());
                    }
                    break;
                //文字陪练
                case VipUserStudyPlanChapterContentResponse.bizType.TEXT_TRAINING:
                    if (mData.getBizId() != null && mData.getChapterId() != null) {
                        VipTextTrainingActivity.start();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
