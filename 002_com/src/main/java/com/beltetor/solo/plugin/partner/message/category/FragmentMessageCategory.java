/*
 * Pages through the current user's messages in one category with POST requests. Each request body
 * carries 20, the category id from the fragment arguments and the fragment's own pageIndex. That
 * counter goes back to 1 when the base query is on its first page and rises after each successful
 * response. The callback tints the list background, passes the page with first and last flags
 * taken from the response's pagination, and adds an empty-state footer when the first page is
 * empty. assembly turns each message into one waterfall row.
 */
package com.beltetor.solo.plugin.partner.message.category;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.empty.EmptyViewFactory;
import com.beltetor.solo.plugin.partner.message.category.dto.UserMessageQuery;
import com.beltetor.solo.plugin.partner.message.category.dto.UserMessageResponse;
import com.beltetor.solo.plugin.partner.message.category.viewholder.VHMessageCategoryItem;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.uploader.util.ListUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentMessageCategory extends SimpleFragment {

    /**
     * 1-based page number sent with the next request, advanced after each successful response and
     * set back to 1 by a first load or a refresh.
     */
    public int pageIndex = 1;

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public boolean pagenation() {
                return true;
            }

            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public Object getRequestBody() {
                // A base query on page 1 marks a first load or a refresh, so the local counter is
                // reset; otherwise the value left by the last success is sent.
                if (getSimpleQuery().pageIndex == 1) {
                    pageIndex = 1;
                }
                // For example, category 7 after two successful pages sends 20, 7 and page 3;
                // missing arguments give a category id of 0.
                return new UserMessageQuery(20, getArguments().getInt("categoryId"), pageIndex);
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the user id in ASCII digits whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/users/%d/message/getUserMessageList", UserSession.getInstance().getUserId());
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<PaginationResult<ArrayList<UserMessageResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<UserMessageResponse>> o) {
                        deliverPage(o);
                    }

                    private void deliverPage(PaginationResult<ArrayList<UserMessageResponse>> o) {
                        // The background is repainted each time a page is delivered.
                        getInnerFragment().getView().setBackgroundColor(DimenUtils.getColor(getContext(), R.color.white_seven));
                        // The first flag comes from the response's own page index, not the local
                        // counter, and the last flag is the inverse of hasMorePages; for example,
                        // page 1 with more to come gives (true, false), and page 3 with none left
                        // gives (false, true).
                        getInnerFragment().receiveData(o, o.getPagination().getPageIndex() == 1, !o.getPagination().hasMorePages());
                        // Advanced only here, after a successful response, so the next request
                        // asks for the following page.
                        pageIndex++;
                        // The empty footer is added only when the first page has no data.
                        if (o.getPagination().getPageIndex() == 1 && ListUtils.isEmpty(o.getPageData())) {
                            getInnerFragment().getAdapter().customEmptyFooter(EmptyViewFactory.createEmptyView(getContext(), "暂时还没有消息"));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<ArrayList<UserMessageResponse>>>>() {
                };
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        // No separate network is used for later pages.
        return null;
    }


    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // input is expected to be the PaginationResult handed to receiveData; a null page list
        // adds no message rows.
        PaginationResult<ArrayList<UserMessageResponse>> result = (PaginationResult<ArrayList<UserMessageResponse>>) input;
        if (result.getPageData() != null) {

            // One VHMessageCategoryItem row per message, in the order the response lists them.
            for (UserMessageResponse userMessageResponse : result.getPageData()) {
                WaterfallViewDataObject waterfallItem = new WaterfallViewDataObject(VHMessageCategoryItem.class, userMessageResponse);
                outputs.add(waterfallItem);
            }
        }
    }
}
