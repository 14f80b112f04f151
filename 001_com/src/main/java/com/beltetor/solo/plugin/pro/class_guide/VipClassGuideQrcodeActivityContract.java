/*
 * Declares the view and presenter pair for a page that shows a class-guide response: the presenter
 * fetches it by user, category and plan, and reports back through the view's display, refresh-stop
 * and back-dialog callbacks.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import com.beltetor.solo.base.IPresenter;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

public interface VipClassGuideQrcodeActivityContract {

    interface View extends IView {


        void showDataInfo(VipHeadMasterResponse data);

        void stopRefreshing();

        void initView();

        void showBackDialog(VipHeadMasterResponse data);
    }

    interface Presenter extends IPresenter<View> {

        void getServerData(long userId, long categoryId, long planId);

        void getBackDialogInfo();
    }
}
