/*
 * Base list screen for picking a VIP category. onViewCreated fills the user id and business type
 * into one GET URL, and getFirstPageNetwork describes that request to the SimpleFragment base. The
 * reply is typed as TuoResult<VipUserSelectCategoryResponse> and handed whole to the inner
 * fragment, with no second page. A subclass must set mBizType before it calls super.onViewCreated.
 * Subclasses such as the package fragment turn the reply into rows in their assembly method.
 */
package com.beltetor.solo.plugin.pro.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import java.util.Locale;

public class VipChooseCategoryFragment extends SimpleFragment {
    /**
     * Template with two %d slots, user id first and bizType second; onViewCreated overwrites this
     * field with the filled-in path, and getUrl returns it as it stands.
     */
    private String mUrl = "/api/v1.0/users/%d/vip/grading/select/category?bizType=%d";
    /**
     * -1 means unset; a subclass assigns BIZ_TYPE_TEST or BIZ_TYPE_PACKAGE, and that value fills
     * the bizType query parameter.
     */
    protected int mBizType = -1;
    protected static final int BIZ_TYPE_TEST = 0;//测试
    protected static final int BIZ_TYPE_PACKAGE = 1;//装备

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (-1 == mBizType) {
            throw new RuntimeException("Illegal BizType");
        }
        // Locale.US keeps plain ASCII digits on any device locale; e.g. user 42 with bizType 1
        // gives /api/v1.0/users/42/vip/grading/select/category?bizType=1.
        mUrl = String.format(Locale.US, mUrl, AccountManager.getInstance().getUserId(), mBizType);

        // Runs after the URL is filled, so from here on getUrl returns the final path.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return mUrl;
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack<VipUserSelectCategoryResponse> getCallBack() {
                return new OkHttpRequestCallBack<VipUserSelectCategoryResponse>() {
                    @Override
                    public void onBizSuccess(VipUserSelectCategoryResponse data) {
                        // The whole response goes to the inner fragment as a single block.
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }

            @Override
            public TypeReference<TuoResult<VipUserSelectCategoryResponse>> getTypeReference() {
                // The empty anonymous subclass keeps the full generic type at runtime, so fastjson
                // can build the nested response object.
                return new TypeReference<TuoResult<VipUserSelectCategoryResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // Only one request is made; getMorePageNetwork returns null to match.
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(final TuoResult responseResult) {
        // Hides the all-loaded footer and tints the list background before the base handles the
        // result.
        getInnerFragment().setShowAllLoadedFooter(false);

        // The tint is skipped when the fragment has no activity, because the colour lookup needs
        // one.
        if (getActivity() != null)
            getInnerFragment().getRecyclerView().setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getActivity(), R.color.color_1));

        super.beforeNetworkCallBack(responseResult);
    }
}
