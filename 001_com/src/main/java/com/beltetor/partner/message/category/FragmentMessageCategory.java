/*
 * Pages through one category of the user's messages by POSTing a query of 20, the category id and
 * a locally kept page index. Each successful response restyles the inner fragment's background and
 * hands it the page, with first-page and last-page flags taken from the server's pagination. It
 * then advances the counter, and it installs an empty footer when page one has no messages.
 * assembly turns each message on the page into a category item row. Only the first-page network is
 * supplied; the more-page network is null.
 */
package com.beltetor.partner.message.category;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.common.emptyVH.ViewEmptyCommon;
import com.beltetor.partner.message.category.dto.UserMessageQuery;
import com.beltetor.partner.message.category.dto.UserMessageResponse;
import com.beltetor.partner.message.category.viewholder.VHMessageCategoryItem;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.uploader.util.ListUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentMessageCategory extends SimpleFragment {
    /**
     * Starts at 1 and goes up by one after each successful response, so the next request asks for
     * the following page. A first load or a refresh sets it back to 1.
     */
    public int pageIndex = 1;

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public String getUrl() {
                return String.format(Locale.US, "/api/v1.0/users/%d/message/getUserMessageList", AccountManagerPartner.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                // A base query at page 1 is treated as a fresh load, so the counter restarts.
                // Otherwise the counter left by earlier responses picks the page: after two
                // successful loads it is 3, and page 3 is requested.
                if (getSimpleQuery().pageIndex == 1) {
                    pageIndex = 1;
                }
                // The category id comes from the arguments that ActivityMessageCategory puts on
                // the fragment.
                return new UserMessageQuery(20, getArguments().getInt(ActivityMessageCategory.CATEGORY_ID), pageIndex);
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<ArrayList<UserMessageResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<UserMessageResponse>> userMessageResponses) {
                        View view = getInnerFragment().getView();
                        // The background is set again on every successful page.
                        view.setBackgroundColor(DisplayUtil.getColor(getContext(), R.color.white_seven));
                        // The page counts as first when the server echoes page index 1, and as
                        // last when the server reports no further pages.
                        getInnerFragment().receiveData(userMessageResponses,
                                userMessageResponses.getPagination().getPageIndex() == 1,
                                !userMessageResponses.getPagination().hasMorePages());
                        // The counter advances only here, after a successful response, so a failed
                        // request asks for the same page again.
                        pageIndex++;
                        // The empty footer is shown only when the first page comes back empty.
                        if (userMessageResponses.getPagination().getPageIndex() == 1
                                && ListUtils.isEmpty(userMessageResponses.getPageData())) {
                            getInnerFragment().getAdapter().customEmptyFooter(ViewEmptyCommon.getView(getContext(), R.drawable.piano_ic_record_empty, "暂时还没有消息"));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Carries the full nested generic type to fastjson, which erasure would otherwise
                // lose.
                return new TypeReference<TuoResult<PaginationResult<ArrayList<UserMessageResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // Marks this request as paged, unlike the message-center summary.
                return true;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object pageData, ArrayList<WaterfallViewDataObject> result, boolean hideRefresher, boolean isFirstPage, String emptyTip) {
        super.assembly(pageData, result, hideRefresher, isFirstPage, emptyTip);
        // pageData is the paged response passed to receiveData above, cast back to its concrete
        // type.
        PaginationResult<ArrayList<UserMessageResponse>> pageResult = (PaginationResult<ArrayList<UserMessageResponse>>) pageData;
        // With null page data, only the rows the base assembly added remain.
        if (pageResult.getPageData() != null) {
            for (UserMessageResponse msg : pageResult.getPageData()) {
                result.add(new WaterfallViewDataObject(VHMessageCategoryItem.class, msg));
            }
        }
    }
}
