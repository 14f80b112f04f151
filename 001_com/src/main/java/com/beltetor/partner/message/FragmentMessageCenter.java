/*
 * Loads the current user's message summary with one unpaginated GET and lays it out as list rows.
 * The first-page network object builds the URL from the account's user id, parses a
 * TuoResult-wrapped list and hands that list to the inner fragment as a single final page.
 * assembly then appends a split line and one summary row that holds the whole page data. On the
 * first page, when notifications are off for the app, a split line and a notification prompt row
 * come before them. onResume calls initData every time the fragment resumes.
 */
package com.beltetor.partner.message;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.plugin.partner.message.dto.UserMessageSummaryResponse;
import com.beltetor.partner.message.viewholder.VHMessageNotify;
import com.beltetor.partner.message.viewholder.VHMessageSummaryItem;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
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
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the %d user id in ASCII digits whatever the device language is.
                return String.format(Locale.US, "/api/v1.0/users/%d/message/getUserMessageSummary", AccountManagerPartner.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<ArrayList<UserMessageSummaryResponse>>() {
                    @Override
                    public void onBizSuccess(ArrayList<UserMessageSummaryResponse> result) {
                        // Both flags are true; the category fragment fills these positions with
                        // "is first page" and "no more pages", so the whole summary arrives as one
                        // last page.
                        getInnerFragment().receiveData(result, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Gives fastjson the full generic type, because erasure would otherwise lose the
                // element type of the list inside TuoResult.
                return new TypeReference<TuoResult<ArrayList<UserMessageSummaryResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // The summary is never paged, matching the null more-page network below.
                return false;
            }


        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void assembly(Object pageData, ArrayList<WaterfallViewDataObject> result, boolean hideRefresher, boolean isFirstPage, String emptyTip) {
        super.assembly(pageData, result, hideRefresher, isFirstPage, emptyTip);
        // A half-dp split line coloured white_four, shared by both separators below.
        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtil.dp2px(0.5f), R.color.white_four);
        // The prompt is only built on the first page, and only when the app's notifications are
        // switched off.
        if (!NotificationManagerCompat.from(AppHolder.getApplication()).areNotificationsEnabled() && isFirstPage) {
            result.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
            result.add(new WaterfallViewDataObject(VHMessageNotify.class, null));
        }
        result.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
        // The whole page data goes to a single summary row rather than one row per entry.
        result.add(new WaterfallViewDataObject(VHMessageSummaryItem.class, pageData));

    }

    @Override
    public void onResume() {
        // initData runs before the base resume, so a load is started on each resume.
        initData();
        super.onResume();
    }

}
