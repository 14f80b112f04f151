/*
 * Builds one small row for each service entry of the bound MusicalPreferencesResponse, each
 * showing a title and an optional icon. The cover, title, subtitle and click handling come from
 * InstrumentItemViewHolderImpl, which also supplies mData and context.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentItemServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class InstrumentItemSpec4ViewHolderImpl extends InstrumentItemViewHolderImpl implements InstrumentItemServiceProvider {

    public InstrumentItemSpec4ViewHolderImpl(MusicalPreferencesResponse data, Context context) {
        super(data, context);
    }

    @Override
    public List<View> getServiceViewList() {
        List<View> viewList = new ArrayList<>();
        // A service list that fails ListUtils.isNotEmpty yields an empty list, not null, so
        // callers can iterate the result directly.
        if(ListUtils.isNotEmpty(mData.getServiceList())) {
            for (MusicalPreferencesResponse.Service service : mData.getServiceList()) {
                // The view is inflated without a parent, so the root's layout_ attributes are
                // ignored and the caller must attach each returned view itself.
                View view = LayoutInflater.from(context).inflate(R.layout.instrument_item_service, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_service_title);
                SimpleDraweeView sdvIcon = (SimpleDraweeView) view.findViewById(R.id.sdv_service_icon);
                tvTitle.setText(NullCheckUtil.checkNotNull(service.getTitle()));
                // The icon is requested only for a non-empty path; otherwise the drawee keeps
                // whatever the layout defines.
                if (!TextUtils.isEmpty(service.getIcon())) {
                    FrescoUtil.displayImage(sdvIcon,service.getIcon());
                }
                viewList.add(view);
            }
        }
        return viewList;
    }

}
