/*
 * Decides whether to offer a logged-in user recommended accounts to follow. It fetches the list
 * through UserInfoManager and, if any users arrive, shows them in a RecommendFollowingUsersDialog.
 * A shared preference flag is the only state, and once it is set later calls make no request.
 */
package com.beltetor.solo.view.recommend_user.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.welcome.RecommendFollowingUsersDialog;

import java.util.ArrayList;

public class ForumRecommendHelper {
    public static final void initRecommendFollowingUsers(Context context, final FragmentManager fragmentManager) {
        // A user id of 0 counts as not logged in; that or a set flag skips the request entirely.
        if (AccountManager.getInstance().getUserId() != 0 && !PrefUtils.getHasShownRecommendFollowingUsers()) {
            // Error and system error messages are turned off on this callback, so a failed request
            // stays silent.
            OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>> callBack = new OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>>(context) {
                @Override
                public void onBizSuccess(ArrayList<RecommendUserOutlineResponse> data) {
                    // A non-empty list goes to the dialog under recommendUserListKey; an empty
                    // result sets the flag here, so a user with nothing to recommend is not
                    // queried again.
                    if (ListUtils.isNotEmpty(data)) {
                        RecommendFollowingUsersDialog recommendFollowingUsersDialog = new RecommendFollowingUsersDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recommendUserListKey", data);
                        recommendFollowingUsersDialog.setArguments(bundle);
                        recommendFollowingUsersDialog.show(fragmentManager, null);
                    } else {
                        PrefUtils.setHasShownRecommendFollowingUsers(true);
                    }
                }
            }
                    .setDisableErrorInfo(true)
                    .setDisableSystemErrorInfo(true);
            UserInfoManager.getInstance().getRecommendFollowingUsers(context, callBack);
        }
    }
}
