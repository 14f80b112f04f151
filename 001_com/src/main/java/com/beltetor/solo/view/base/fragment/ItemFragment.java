/*
 * Turns each waterfall input into row descriptors: a channel response becomes one channel-info
 * row, and any other input becomes a picture row, an info row and a counter row for the same item.
 * Also opens the login dialog when a login-request event arrives with source 1 while its activity
 * is visible.
 */
package com.beltetor.solo.view.base.fragment;

import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ItemChannelInfoViewHolder;
import com.beltetor.solo.viewholder.ItemCounterViewHolder;
import com.beltetor.solo.viewholder.ItemInfoViewHolder;
import com.beltetor.solo.viewholder.ItemMainPicViewHolder;

import java.util.ArrayList;

public class ItemFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // isLast and isFirst are ignored; the order of the three rows added here is the order in
        // which they appear.
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                if (input instanceof ItemChannelResponse) {
                    outputs.add(new WaterfallViewDataObject(ItemChannelInfoViewHolder.class, input));
                } else {
                    // Any input that is not a channel response is cast here, so other types throw
                    // ClassCastException.
                    outputs.add(new WaterfallViewDataObject(ItemMainPicViewHolder.class, (ItemWaterfallResponse) input));
                    outputs.add(new WaterfallViewDataObject(ItemInfoViewHolder.class, (ItemWaterfallResponse) input));
                    outputs.add(new WaterfallViewDataObject(ItemCounterViewHolder.class, (ItemWaterfallResponse) input));
                }
            }
        };
    }

    /**
     * Requires the host activity to be a TuoActivity, and only popup source 1 is handled; other
     * sources are ignored.
     */
    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        //要正在显示中的fragment才响应一下
        if (((TuoActivity) getActivity()).isCurrentActivityVisible && needLoginFragmentPopupRequestEvent.getPopupSource() == 1) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getActivity().getSupportFragmentManager());
        }
    }
}
