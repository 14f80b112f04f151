/*
 * Settings page content: fetches the current user's profile with a single GET, shows it in the
 * inner fragment, saves it in UserSession and lays it out as one VHSetting row. The request,
 * callback and parse type match FragmentMine's. Paging is off, and there is no next-page request.
 */
package com.beltetor.solo.plugin.partner.user.mine.setting;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentSetting extends SimpleFragment{

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // The user id is read when the URL is built, so the profile fetched belongs to
                // whoever is signed in at that moment; Locale.US keeps %d as ASCII digits.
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

                    // VHSetting reads the profile back from UserSession and changes its onOff
                    // value after a successful switch change.
                    public void onProfileLoaded(UserProfileResponse userProfile) {
                        getInnerFragment().receiveData(userProfile, true, true);
                        UserSession.getInstance().setUserProfile(userProfile, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The callback's UserProfileResponse parameter depends on this parse type, so
                // changing one means changing the other.
                return new TypeReference<TuoResult<UserProfileResponse>>() {
                };
            }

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
     * The whole page is one row, and VHSetting gets the profile as its model.
     */
    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        outputs.add(new WaterfallViewDataObject(VHSetting.class, input));
    }
}
