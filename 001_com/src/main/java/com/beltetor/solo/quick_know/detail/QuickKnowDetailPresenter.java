package com.beltetor.solo.quick_know.detail;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.quick_know.detail.data.http.QuickKnowDetailService;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;
import com.beltetor.solo.rx.HttpSubscriber;
import com.beltetor.solo.rx.RxTransformers;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * 加载秒懂讲堂详情；播放结束后重新加载以刷新片尾推荐
 */
public class QuickKnowDetailPresenter extends BasePresenter<QuickKnowDetailContract.View> implements QuickKnowDetailContract.Presenter {
    private QuickKnowDetailContract.View mView;

    @Inject
    public QuickKnowDetailPresenter() {
    }

    @Override
    public void Subscribe(QuickKnowDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void requestData(long quickKnowId) {
        Subscription subscription = getResourceInfo(quickKnowId)
                .compose(new RxTransformers<QuickKnowResourceInfoResponse>().httpSchedulersTransformer(mView))
                .subscribe(new HttpSubscriber<QuickKnowResourceInfoResponse>(mView) {
                    @Override
                    public void onNext(QuickKnowResourceInfoResponse response) {
                        mView.initView(response);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void refreshRecommend(long quickKnowId) {
        Subscription subscription = getResourceInfo(quickKnowId)
                .compose(new RxTransformers<QuickKnowResourceInfoResponse>().httpSchedulersTransformer())
                .subscribe(new HttpSubscriber<QuickKnowResourceInfoResponse>() {
                    @Override
                    public void onNext(QuickKnowResourceInfoResponse response) {
                        mView.refreshRecommendView(response);
                    }
                });
        mSubscription.add(subscription);
    }

    private Observable<com.beltetor.library.net.result.TuoResult<QuickKnowResourceInfoResponse>> getResourceInfo(long quickKnowId) {
        QuickKnowDetailService service = RetrofitProvider.getInstance().create(QuickKnowDetailService.class);
        return service.getQuickKnowResourceInfo(quickKnowId);
    }
}
