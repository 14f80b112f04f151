/*
 * Shows the current user's message summaries, fetched in one unpaged GET request. The INetwork
 * supplies the URL built from the user id and a type reference, so the response parses as a
 * TuoResult wrapping a summary list. Its callback hands that list to the inner fragment. assembly
 * appends a split line and a summary row for the input it is given; on the first page, when
 * notifications are off, it puts a split line and a notify row first. Data is requested again on
 * every resume.
 */
package com.beltetor.solo.plugin.partner.message;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.NotificationUtil;
import com.beltetor.solo.plugin.partner.message.dto.UserMessageSummaryResponse;
import com.beltetor.solo.plugin.partner.message.viewholder.VHMessageNotify;
import com.beltetor.solo.plugin.partner.message.viewholder.VHMessageSummaryItem;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentMessageCenter extends SimpleFragment {

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public boolean pagenation() {
                // No paging, and getMorePageNetwork returns null, so all summaries come from this
                // one request.
                return false;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public String getUrl() {
                // Locale.US keeps %d in ASCII digits whatever the device locale; for example, user
                // id 42 gives /api/v1.0/users/42/message/getUserMessageSummary.
                return String.format(Locale.US, "/api/v1.0/users/%d/message/getUserMessageSummary", UserSession.getInstance().getUserId());
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<ArrayList<UserMessageSummaryResponse>>() {
                    @Override
                    public void onBizSuccess(ArrayList<UserMessageSummaryResponse> o) {
                        deliverData(o);
                    }

                    private void deliverData(ArrayList<UserMessageSummaryResponse> o) {
                        // The list is passed as both the first and the last page, matching how the
                        // category list passes pageIndex == 1 and !hasMorePages.
                        getInnerFragment().receiveData(o, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<ArrayList<UserMessageSummaryResponse>>>() {
                };
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // Base rows are added first, so the rows below follow them.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // One config, a 0.5dp line in white_four, is shared by every split line added in this
        // call.
        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DimenUtils.dpToPx(0.5f), R.color.white_four);
        // The notify row appears only for the first page and only while notifications are off for
        // the current activity.
        if (!NotificationUtil.isNotificationEnabled(ActivityHolder.getActivity()) && isFirst) {
            WaterfallViewDataObject waterfallSplit = new WaterfallViewDataObject(SplitLineViewHolder.class, config);
            outputs.add(waterfallSplit);
            WaterfallViewDataObject waterfallSplit1 = new WaterfallViewDataObject(VHMessageNotify.class, null);
            outputs.add(waterfallSplit1);
        }

        WaterfallViewDataObject waterfallSplit = new WaterfallViewDataObject(SplitLineViewHolder.class, config);
        outputs.add(waterfallSplit);

        // The raw input becomes the data of the summary row.
        WaterfallViewDataObject waterfallItem = new WaterfallViewDataObject(VHMessageSummaryItem.class, input);
        outputs.add(waterfallItem);
    }

    @Override
    public void onResume() {
        // initData runs before super.onResume, so coming back to this screen fetches the summaries
        // again and re-checks whether notifications are enabled.
        initData();
        super.onResume();
    }
}
