/*
 * Adapts one VipLessonAttachmentInfoResponse to the courseware row's data contract, choosing the
 * view by the response's type. Type 1 feeds its icon to the picture view, and type 2 feeds it to
 * the music score widget along with the music id. A missing type is treated as -1, so neither view
 * is shown. Null title and description become empty strings. On tap, intentTo records the item's
 * ids in VipLearningTimeStorage and then routes to the picture pager or the score page, depending
 * on the type.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import android.content.Context;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.courseware.dto.VipLessonAttachmentInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;

import java.util.ArrayList;

public class VipChapterCoursewareVHImpl implements VipChapterCoursewareVH.IDataProvider {
    private Context mContext;
    private VipLessonAttachmentInfoResponse mData;

    public VipChapterCoursewareVHImpl(Context context, VipLessonAttachmentInfoResponse data) {
        mData = data;
        mContext = context;
        // Failing here lets every getter dereference mData without its own null check.
        if (mData == null) {
            throw new RuntimeException("VipLessonAttachmentInfoResponse can not be null !");
        }
    }


    @Override
    public String getTitle() {
        return mData.getTitle() != null ? mData.getTitle() : "";
    }

    @Override
    public String getDes() {
        return mData.getDes() != null ? mData.getDes() : "";
    }

    @Override
    public String getPic() {
        // The same icon field serves both views; the type picks which one gets it, so for a given
        // type at most one of getPic and getScoreCover is non-null.
        return 1 == getType() ? mData.getIcon() : null;
    }

    @Override
    public String getScoreCover() {
        return 2 == getType() ? mData.getIcon() : null;
    }

    @Override
    public long getMusicId() {
        // This is 0 for every type except 2, and for type 2 when the music id is missing.
        return 2 == getType() && mData.getMusicId() != null ? mData.getMusicId() : 0L;
    }

    @Override
    public void intentTo() {
        // The four ids are stored before any navigation, and this happens for every type, even
        // when no page is opened.
        VipLearningTimeStorage.getInstance().setChapterId(NullCheckUtil.checkNotNull(mData.getChapterId()));
        VipLearningTimeStorage.getInstance().setBizId(NullCheckUtil.checkNotNull(mData.getId()));
        VipLearningTimeStorage.getInstance().setBizType(NullCheckUtil.checkNotNull(mData.getBizType()));
        VipLearningTimeStorage.getInstance().setPlanId(NullCheckUtil.checkNotNull(mData.getPlanId()));
        // Types other than 1 and 2, including -1 for a missing type, open nothing.
        switch (getType()) {
            case 1:
                // A type 1 item with no contents opens nothing, though its ids were already stored
                // above.
                if (ListUtils.isNotEmpty(mData.getContents())) {
                    ImageViewPagerData imageViewPagerData = new ImageViewPagerData((ArrayList) mData.getContents(), 0, false);
                    FRouter.build("/member/course_wave_pic")
                            .withObject("imageData", imageViewPagerData)
                            .navigation();
                }
                break;
            case 2:
                // A type 2 item without a music id opens nothing, matching getMusicId returning 0
                // for it.
                if (mData.getMusicId() != null) {
                    FRouter.build("/member/score")
                            .withLong("musicId", mData.getMusicId())
                            .navigation();
                }
                break;
        }
    }

    @Override
    public String getTimeDes() {
        return NullCheckUtil.checkNotNull(mData.getStudyDurationDes());
    }

    /**
     * Maps a null type to -1 so the comparisons and the switch never unbox null.
     */
    private int getType() {
        return mData.getType() == null ? -1 : mData.getType();
    }
}
