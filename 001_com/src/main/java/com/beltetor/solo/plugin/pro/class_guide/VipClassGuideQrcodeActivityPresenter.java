/*
 * Loads a class-guide response over HTTP and forwards it to a bound view. Subscribe must be called
 * before the other methods, since both dereference mView. getServerData caches the latest result,
 * and getBackDialogInfo later hands it to showBackDialog unchanged.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.class_guide.data.VipClassGuideQrcodeActivityDataRepository;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.rx.HttpSubscriber;
import com.beltetor.solo.rx.RxTransformers;

import javax.inject.Inject;

import rx.Subscription;
import java.util.Locale;

public class VipClassGuideQrcodeActivityPresenter extends BasePresenter<VipClassGuideQrcodeActivityContract.View> implements VipClassGuideQrcodeActivityContract.Presenter {

    private VipClassGuideQrcodeActivityContract.View mView;

    private VipHeadMasterResponse mVipHeadMasterResponse;

    @Inject
    public VipClassGuideQrcodeActivityPresenter() {
    }

    @Override
    public void Subscribe(VipClassGuideQrcodeActivityContract.View iView) {
        mView = iView;
    }

    @Override
    public void getServerData(long userId, long categoryId, long planId) {
        String urlForm = ProInputTool.getInstance().onVipHeadMasterServiceAdd();
        // Locale.US keeps the three long values in ASCII digits on any device; the template must
        // accept userId, categoryId and planId in that order.
        String url = String.format(Locale.US, urlForm, userId, categoryId, planId);

        // The view is handed both to the scheduler transformer and to HttpSubscriber, and the
        // resulting subscription is kept in the inherited mSubscription.
        Subscription subscribe = VipClassGuideQrcodeActivityDataRepository.getClassGuideInfo(url).compose(new RxTransformers<VipHeadMasterResponse>().httpSchedulersTransformer(mView))
                .subscribe(new HttpSubscriber<VipHeadMasterResponse>(mView) {
                    @Override
                    public void onNext(VipHeadMasterResponse vipHeadMasterResponse) {
                        mVipHeadMasterResponse = vipHeadMasterResponse;
                        mView.showDataInfo(vipHeadMasterResponse);
                        // stopRefreshing runs here and again in onCompleted or onError, so the
                        // view must tolerate repeated calls.
                        mView.stopRefreshing();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopRefreshing();
                    }
                });
        mSubscription.add(subscribe);
    }

    @Override
    public void getBackDialogInfo() {
        // Passes null if no load has delivered a response yet.
        mView.showBackDialog(mVipHeadMasterResponse);
    }
}
