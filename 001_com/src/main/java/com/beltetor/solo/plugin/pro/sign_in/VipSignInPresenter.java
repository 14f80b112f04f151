/*
 * Drives the sign-in screen. Subscribe stores the view, getServerData loads a plan's clock-in data
 * into showSignInData, and signIn posts a sign-in and opens the share panel on success. Both
 * requests go through VipSignInDataRepository and are added to the base class's mSubscription.
 * Subscribe must be called first, because both requests pass mView to their subscribers and call
 * it in onNext.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.sign_in.data.VipSignInDataRepository;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.rx.HttpSubscriber;
import com.beltetor.solo.rx.RxTransformers;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipSignInPresenter extends BasePresenter<VipSignInContract.View> implements VipSignInContract.Presenter {

    private VipSignInContract.View mView;

    @Inject
    public VipSignInPresenter() {
    }

    @Override
    public void Subscribe(VipSignInContract.View iView) {
        mView = iView;
    }

    @Override
    public void getServerData(Long planId) {
        Subscription subscription = VipSignInDataRepository.getSignInData(planId)
                .compose(new RxTransformers<VipStudyPlanClockDataResponse>().httpSchedulersTransformer(mView))
                .subscribe(new HttpSubscriber<VipStudyPlanClockDataResponse>(mView) {

                    @Override
                    public void onNext(VipStudyPlanClockDataResponse response) {
                        mView.showSignInData(response);
                    }

                    // This override is empty, so HttpSubscriber's own completion handling, if any,
                    // does not run for this request.
                    @Override
                    public void onCompleted() {

                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void signIn(long planId) {
        // Unlike getServerData, this method sets its schedulers directly: the request runs on the
        // io scheduler, and the result is delivered on the Android main thread before the view is
        // touched.
        Subscription subscription = VipSignInDataRepository.signIn(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TuoResult>(mView) {
                    @Override
                    public void onNext(TuoResult response) {
                        mView.showSharePanel();
                    }
                });
        mSubscription.add(subscription);
    }
}
