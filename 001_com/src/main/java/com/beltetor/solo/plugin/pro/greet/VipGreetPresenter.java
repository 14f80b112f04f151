/*
 * Fetches the console data for one study plan, hands it to the view, and shows the first-run guide
 * at most once. Subscribe must be called with the view before getServerData or needShowGuide,
 * because both use the stored view reference. Each request's subscription goes into the inherited
 * mSubscription, so it can be released along with the others.
 */
package com.beltetor.solo.plugin.pro.greet;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.greet.data.VipGreetDataRepository;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.rx.HttpSubscriber;
import com.beltetor.solo.rx.RxTransformers;

import javax.inject.Inject;

import rx.Subscription;

public class VipGreetPresenter extends BasePresenter<VipGreetContract.View> implements VipGreetContract.Presenter {
    private VipGreetContract.View mView;

    @Inject
    public VipGreetPresenter() {
    }

    @Override
    public void Subscribe(VipGreetContract.View view) {
        this.mView = view;
    }

    @Override
    public void getServerData(Long planId) {
        // With a null planId no request is sent and the view gets nothing.
        if (planId != null) {
            Subscription subscription = VipGreetDataRepository.getGreetData(planId)
                    .compose(new RxTransformers<VipUserStudyPlanConsoleResponse>().httpSchedulersTransformer(mView))
                    .subscribe(new HttpSubscriber<VipUserStudyPlanConsoleResponse>(mView) {
                                   @Override
                                   public void onNext(VipUserStudyPlanConsoleResponse vipUserStudyPlanConsoleResponse) {
                                       // The view's @NonNull contract is met because this callback
                                       // only receives emitted items.
                                       VipGreetPresenter.this.mView.showDataInfo(vipUserStudyPlanConsoleResponse);
                                   }
                               }
                    );
            mSubscription.add(subscription);
        }
    }

    @Override
    public void needShowGuide() {
        if (!VipGreetDataRepository.isShowedGreetGuide()) {
            mView.showFirstGuide();
            // The flag is stored right after the dialog is shown, so later calls skip the guide
            // however the dialog is closed.
            VipGreetDataRepository.setShowedGreetGuide();
        }
    }
}
