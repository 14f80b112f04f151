/*
 * Supplies one instrument card's cover, title, subtitle and click behaviour from a
 * MusicalPreferencesResponse, and serves as the base class for the variants that add service rows.
 * The click handler first records the choice in preferences. For a logged-in user it then syncs
 * the choice to the profile and the server and moves on. A guest is sent to the login screen
 * instead. In both branches the handler ends by finishing the hosting activity.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserTag;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.welcome.instrument.ChooseInstrumentActivity;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentItemViewHolder;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.List;

public class InstrumentItemViewHolderImpl implements InstrumentItemViewHolder.IProvider {

    protected MusicalPreferencesResponse mData;
    protected Context context;

    public InstrumentItemViewHolderImpl(MusicalPreferencesResponse data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public String getCover() {
        return mData.getCoverPath();
    }

    @Override
    public String getTitle() {
        // A name that fails StringUtils.isNotEmpty becomes "", so views are never handed a null
        // title. getDesc treats the sub-name the same way.
        return StringUtils.isNotEmpty(mData.getName()) ? mData.getName() : "";
    }

    @Override
    public String getDesc() {
        return StringUtils.isNotEmpty(mData.getSubName()) ? mData.getSubName() : "";
    }

    @Override
    public View.OnClickListener getItemClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written before the login check, so the choice is stored even
                // when the user is sent to log in first.
                AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_choose_musical_instrument, "INSTRUMENTATION", mData.getName());
                PrefUtils.setGuideSeen();
                PrefUtils.setLong("favoriteInstrumentId", mData.getId());
                PrefUtils.setLong("favorite_instrument_course_category_id", mData.getCategoryId());
                PrefUtils.setString("favoriteInstrumentIdName", mData.getName());
                PrefUtils.setBoolean("favorite_instrument_is_vip", mData.getVip());

                if (AccountManager.getInstance().isUserAuthLogined()) {
                    UserProfile userProfile = AccountManager.getInstance().getUserProfile();
                    if (userProfile != null) {
                        // The profile's tags are replaced by a list holding only this instrument.
                        // The profile is then saved back and broadcast, so UserProfileUpdateEvent
                        // listeners see the new tag.
                        userProfile.setUserTags(updateUserTags());
                        AccountManager.getInstance().setUserProfile(userProfile);
                        EventBusUtil.post(new UserProfileUpdateEvent(userProfile));
                    }

                    //send to server
                    ArrayList<UserTag> request = assembleRequest();
                    // The callback only logs a successful reply; nothing below depends on its
                    // outcome.
                    UserInfoManager.getInstance().sendFavoriteInstrument(request, AccountManager.getInstance().getUserId(), new OkHttpRequestCallBack<Void>() {
                        @Override
                        public void onBizSuccess(Void data) {
                            MLog.d("InstrumentItemViewHolderImpl->sendFavoriteInstrument", "onBizSuccess");
                        }
                    });

                    // The main page is started only when the host is ChooseInstrumentActivity;
                    // other hosts skip the redirect.
                    if (context != null && context instanceof ChooseInstrumentActivity) {
                        ChooseInstrumentActivity instrumentActivity = (ChooseInstrumentActivity) context;
                        instrumentActivity.startActivity(IntentUtils.redirectToMainPage(instrumentActivity));
                        instrumentActivity.finish();
                    }

                    // The evaluation guide opens only when the selected category counts as VIP and
                    // the guide flag is not yet set. The flag is set right after navigating, so
                    // the guide opens at most once.
                    if (!PrefUtils.getHasShowedVipGuide() && SelectCategoryHunter.isVipCategory()) {
                        FRouter.build("/member/evaluation_guide").withLong("categoryId", SelectCategoryHunter.getCategoryId()).navigation();
                        PrefUtils.setHasShowedVipGuide(true);
                    }

                } else {
                    // Guests go to login instead, with no profile update and no server call.
                    FRouter.build("/user/main_login").navigation();
                }

                // The context must be a non-null Activity here, because the cast throws for any
                // other context.
                Activity activity = (Activity) context;
                activity.finish();
            }
        };
    }

    /**
     * Returns a new list whose only entry is this response, so any tags the profile had before are
     * dropped.
     */
    private List<MusicalPreferencesBaseResponse> updateUserTags() {
        ArrayList<MusicalPreferencesBaseResponse> musicalPreferencesBaseResponses = new ArrayList<>();
        musicalPreferencesBaseResponses.add(mData);
        return musicalPreferencesBaseResponses;
    }

    /**
     * Builds the request body with a single UserTag made from this instrument's id and name.
     */
    private ArrayList<UserTag> assembleRequest() {
        ArrayList<UserTag> userTags = new ArrayList<>();
        userTags.add(new UserTag(mData.getId(), mData.getName()));
        return userTags;
    }
}
