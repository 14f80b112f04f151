/*
 * Sets out what the greeting screen's presenter and view must do for each other. The presenter
 * loads one plan's console data and decides whether to show the first-run guide. The view renders
 * that data, navigates to other screens and manages the overflow context menu.
 */
package com.beltetor.solo.plugin.pro.greet;

import android.support.annotation.NonNull;

import com.beltetor.solo.base.IPresenter;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;

public interface VipGreetContract {
    interface Presenter extends IPresenter<View> {
        /**
         * The shown presenter sends no request when planId is null.
         */
        void getServerData(Long planId);

        void needShowGuide();
    }

    interface View extends IView {
        void showFirstGuide();

        void showDataInfo(@NonNull VipUserStudyPlanConsoleResponse data);

        void goToLearningDataView();

        void goToChapterView();

        void close();

        void showMenu();

        void registerMenu();
    }
}
