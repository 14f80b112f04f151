package com.beltetor.solo.quick_know.detail;

import com.beltetor.solo.base.IPresenter;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;

/**
 * 秒懂讲堂详情页与 presenter 之间的约定
 */
public interface QuickKnowDetailContract {
    interface Presenter extends IPresenter<View> {
        /**
         * 请求详情，结果交给 View.initView
         */
        void requestData(long quickKnowId);

        /**
         * 播放结束时重新请求，结果交给 View.refreshRecommendView
         */
        void refreshRecommend(long quickKnowId);
    }

    interface View extends IView {
        void initView(QuickKnowResourceInfoResponse quickKnowResourceInfoResponse);

        void refreshRecommendView(QuickKnowResourceInfoResponse quickKnowResourceInfoResponse);
    }
}
