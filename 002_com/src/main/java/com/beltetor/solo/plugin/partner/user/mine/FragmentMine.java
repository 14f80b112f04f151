/*
 * Profile tab: loads the signed-in user's profile in a single request and shows it as a header row
 * and an item row. The base class gets that request from getFirstPageNetwork. Its callback passes
 * the profile to the inner fragment and saves it in UserSession, and assembly turns the data into
 * the two rows. Paging is off, and there is no next-page request. initData runs again each time
 * the fragment becomes visible to the user.
 */
package com.beltetor.solo.plugin.partner.user.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.base.FragmentMainCommonActionBar;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.partner.user.mine.viewholder.VHMineHeader;
import com.beltetor.solo.plugin.partner.user.mine.viewholder.VHMineItem;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentMine extends FragmentMainCommonActionBar {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab title is set once the view exists.
        setContent("我的");
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        // Describes a single GET with no body; the URL is built at request time, so it always uses
        // the current UserSession user id.
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Example: user id 42 gives /api/v1.0/users/42/userProfile; Locale.US keeps %d as
                // ASCII digits whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/users/%d/userProfile", UserSession.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<UserProfileResponse>() {
                    @Override
                    public void onBizSuccess(UserProfileResponse o) {
                        onProfileLoaded(o);
                    }

                    // Shows the profile first and then caches it in UserSession, where other code
                    // such as VHSetting reads it back.
                    public void onProfileLoaded(UserProfileResponse userProfile) {
                        getInnerFragment().receiveData(userProfile, true, true);
                        UserSession.getInstance().setUserProfile(userProfile, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the parser the body is a TuoResult wrapping a UserProfileResponse. The
                // parameter type of onBizSuccess relies on it.
                return new TypeReference<TuoResult<UserProfileResponse>>() {
                };
            }

            // No paging, matching getMorePageNetwork returning null.
            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    /**
     * input is the profile passed to receiveData; both rows get the same object. The super call
     * runs first, so any rows it adds come before these two.
     */
    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        outputs.add(new WaterfallViewDataObject(VHMineHeader.class, input));
        outputs.add(new WaterfallViewDataObject(VHMineItem.class, input));
    }

    /**
     * Reloads on each switch to this tab, so profile changes made elsewhere appear; hiding the tab
     * triggers nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }


}
