/*
 * Waterfall list fragment that wraps each received object in one ItemSaleChannelViewHolder row,
 * attaching the params map held when the row is assembled. The host activity replaces that map
 * through setParams before handing over each reply, so rows carry the timeDiff that was current
 * for their reply. It also reacts to NeedLoginFragmentPopupRequestEvent by showing the login
 * dialog.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ItemSaleChannelViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 限时特卖
 */
public class ItemSaleChannelFragment extends WaterfallListFragment {

    /**
     * setParams replaces this map rather than filling it, so earlier rows keep the map they were
     * built with.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public ItemSaleChannelFragment() {
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallViewDataObject> replentishList, boolean isLast, boolean isReceiveDataFirstTime) {
                WaterfallViewDataObject data = new WaterfallViewDataObject(ItemSaleChannelViewHolder.class, obj);
                // The row keeps a reference to the map, not a copy of its entries.
                data.params = params;

                replentishList.add(data);
            }
        };
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    //Event start
    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        // The cast requires the host to be a TuoActivity, and the dialog is shown only while that
        // activity is visible and the event's popup source is 1.
        if (((TuoActivity) getActivity()).isCurrentActivityVisible) {
            //来源为1时弹出登录对话框Fragment
            if (needLoginFragmentPopupRequestEvent.getPopupSource() == 1) {
                CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getActivity().getSupportFragmentManager());
            }
        }
    }



    //Event end
}
