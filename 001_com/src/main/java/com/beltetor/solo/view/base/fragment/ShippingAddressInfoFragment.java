/*
 * Lists the user's shipping addresses in one of two modes and keeps the list in step with address
 * edits posted on the event bus. In select mode each address uses the selection row, and the one
 * whose id matches the address passed in the activity intent under addressInfo is flagged
 * selected; otherwise each uses the management row. onEvent rewrites the raw data list and
 * re-feeds it through receiveData, while modifyDefault clears the previous default on the
 * assembled rows. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.beltetor.solo.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.EditShippingAddressEvent;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ShippingAddressInfoManageViewHolder;
import com.beltetor.solo.viewholder.ShippingAddressInfoSelectViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShippingAddressInfoFragment extends WaterfallListFragment {

    /**
     * Chooses select rows over manage rows; it is read during assembly, so it takes effect for
     * data received after it is set.
     */
    private boolean isSelect;
    private UserShippingAddressInfoResponse selectedShippingAddress;

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {

        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, boolean isLast, boolean isFirst) {
                // In select mode every input is cast to UserShippingAddressInfoResponse, so the
                // list must hold only addresses.
                if (isSelect) {
                    UserShippingAddressInfoResponse tempResponse = (UserShippingAddressInfoResponse) input;
                    // The match sets the flag on the response object itself, so it is still set
                    // when that object is assembled again.
                    if (selectedShippingAddress != null && tempResponse.getId().equals(selectedShippingAddress.getId())) {
                        tempResponse.setSelect(true);
                        output.add(new WaterfallViewDataObject(ShippingAddressInfoSelectViewHolder.class, tempResponse));
                    } else {
                        output.add(new WaterfallViewDataObject(ShippingAddressInfoSelectViewHolder.class, input));
                    }
                } else {
                    output.add(new WaterfallViewDataObject(ShippingAddressInfoManageViewHolder.class, input));
                }
            }

        };
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        // Read after registering; when the intent lacks the extra this stays null and no row is
        // marked selected.
        selectedShippingAddress = (UserShippingAddressInfoResponse) getActivity().getIntent().getSerializableExtra("addressInfo");
    }

    /**
     * operate 1 adds, 2 replaces and 3 removes the address with the event's id; other values are
     * ignored. Example: operate 2 with isDefault 1 first clears the old default row, then swaps
     * the entry at its index and reassembles the list with the current end flag.
     */
    public void onEvent(EditShippingAddressEvent event) {
        UserShippingAddressInfoResponse addressResp = event.addressInfoResponse;
        if (event.operate == 1) {
            if (addressResp.getIsDefault() != null && addressResp.getIsDefault() == 1) {
                modifyDefault();
            }
            ArrayList<WaterfallBaseResp> data = getAdapter().getRealDataList();
            // New addresses go to the top of the list.
            data.add(0, addressResp);
            receiveData(data, true, getIsEnd());
        } else if (event.operate == 2 || event.operate == 3) {
            ArrayList<WaterfallBaseResp> data = getAdapter().getRealDataList();
            for (int i = 0; i < data.size(); i++) {
                UserShippingAddressInfoResponse oldResp = (UserShippingAddressInfoResponse) data.get(i);
                if (addressResp.getId().equals(oldResp.getId())) {
                    if (event.operate == 2) {
                        if (addressResp.getIsDefault() != null && addressResp.getIsDefault() == 1) {
                            modifyDefault();
                        }
                        // Removing then inserting at the same index keeps the edited address in
                        // its position.
                        data.remove(i);
                        data.add(i, addressResp);
                    } else if (event.operate == 3) {
                        data.remove(i);
                    }
                    receiveData(data, true, getIsEnd());
                    // Processing stops at the first matching id; an id not in the list changes
                    // nothing.
                    break;
                }
            }
        }
    }

    /**
     * Works on assembled rows, not the raw list, and only on rows of the two address holder types;
     * it clears isDefault on the first row that has it and returns, so at most one earlier default
     * is cleared.
     */
    private void modifyDefault() {
        ArrayList<WaterfallViewDataObject> data = getAdapter().getDataList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).classType == ShippingAddressInfoManageViewHolder.class || data.get(i).classType == ShippingAddressInfoSelectViewHolder.class) {
                Integer isDefault = (((UserShippingAddressInfoResponse) data.get(i).data).getIsDefault());
                if (isDefault != null && isDefault == 1) {
                    ((UserShippingAddressInfoResponse) data.get(i).data).setIsDefault(0);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
