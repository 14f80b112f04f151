/*
 * Fetches the tip content for one assessment category from the server and shows it in a dialog.
 * The request URL is filled with the logged-in user's id and the category id. On a business
 * success with non-null data, a LevelTestTipsDialog is built with that data and the plan id and
 * shown on the activity's fragment manager. A null reply shows nothing, and failures are not
 * handled here.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import java.util.Locale;

/**
 * @Description Vip等级评测---评测项目提示 <br/>
 */

public class LevelTestTipsHelper {

    /**
     * Filled by String.format with the user id, then the category id; Locale.US keeps both numbers
     * in ASCII digits.
     */
    private final String URL_TIPS = "/api/v1.0/users/%d/vip/grading/category/tips?categoryId=%d";
    private Activity mActivity;
    private Long mCategoryId;
    private Long mPlanId;




    /**
     * The plan id may be null, and within this helper it is only passed on to the dialog.
     */
    public LevelTestTipsHelper(Activity activity, long categoryId, Long planId) {
        mCategoryId = categoryId;
        mActivity = activity;
        mPlanId = planId;
    }

    /**
     * Unboxes categoryId, so it must not be null, and sets no plan id.
     */
    public LevelTestTipsHelper(Activity activity, Long categoryId) {
        this(activity, categoryId.longValue(), null);
    }

    public void showTips() {
        if (mCategoryId != null) {
            String checkUrl = ResStringUtil.getServerBuilder().append(String.format(Locale.US, URL_TIPS, AccountManager.getInstance().getUserId(), mCategoryId)).toString();
            OkHttpUtils.getInstance().sendAsync("GET", checkUrl, null, new OkHttpRequestCallBack<VipUserSelectCategoryTipsResponse>() {
                @Override
                public void onBizSuccess(VipUserSelectCategoryTipsResponse data) {
                    if (data != null) {
                        LevelTestTipsDialog levelTestTipsDialog = new LevelTestTipsDialog();
                        levelTestTipsDialog.setData(data, mPlanId);
                        levelTestTipsDialog.show(mActivity.getFragmentManager(), "");
                    }
                }

            }, this, new TypeReference<TuoResult<VipUserSelectCategoryTipsResponse>>() {
            });
        }
    }
}
