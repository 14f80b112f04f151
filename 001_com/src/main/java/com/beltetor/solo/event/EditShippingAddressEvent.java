/*
 * Carries an integer operation code and an address, both public fields set together by the only
 * constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;

public class EditShippingAddressEvent {
    public int operate;


    public EditShippingAddressEvent(int operate, UserShippingAddressInfoResponse addressInfoResponse) {
        this.operate = operate;
        this.addressInfoResponse = addressInfoResponse;
    }

    public UserShippingAddressInfoResponse addressInfoResponse;
}
