/*
 * Shows the delivery address on the order confirmation screen and lets the user pick another one.
 * bindData registers with EventBus and takes the bound address. When no address is bound and no
 * request is pending, it asks ShippingAddressMananger for the default address, and refresh then
 * switches between the address widget and a status text. onEvent keeps the shown address in step
 * with edits to or deletion of that same address, and both detach callbacks unregister from
 * EventBus. Tapping the row opens address selection on the hosting TuoActivity with request code
 * 115.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.EditShippingAddressEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_shipping_address)
public class OrderConfirmShippingAddressViewHolder extends WaterfallRecyclerViewHolder {
    private ShippingAddressWidget shippingAddressWidget;
    private TextView isLoading;

    /**
     * Holds the currently chosen address. Null means none is chosen yet, which makes refresh show
     * the prompt text instead of the widget.
     */
    private UserShippingAddressInfoResponse shippingAddressInfo;

    public OrderConfirmShippingAddressViewHolder(View view, final Context ctx) {
        super(view);
        shippingAddressWidget = (ShippingAddressWidget) view.findViewById(R.id.shipping_address_widget);
        isLoading = (TextView) view.findViewById(R.id.tv_is_loading);

        // The listener reads shippingAddressInfo at click time, so the selection screen gets
        // whatever address is shown then, which may be null. The cast requires ctx to be a
        // TuoActivity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.redirectToShippingAddressSelect(ctx,shippingAddressInfo);
                ((TuoActivity) ctx).startActivityForResult(intent, 115);
            }
        });
    }

    /**
     * Prevents a second default-address request while one is pending. Every callback path clears
     * it again.
     */
    private boolean isLoadingAddrssInfo;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtil.unRegister(this);
    }

    /**
     * An event acts only when its id equals the shown address's id. While no address is shown,
     * every event is ignored.
     */
    public void onEvent(EditShippingAddressEvent response) {
        UserShippingAddressInfoResponse addressResp = response.addressInfoResponse;
        if (shippingAddressInfo != null && addressResp.getId().equals(shippingAddressInfo.getId())) {
            // 2: address updated, 3: address deleted
            if (response.operate == 2) {
                shippingAddressInfo = addressResp;
                refresh();
            } else if (response.operate == 3) {
                shippingAddressInfo = null;
                refresh();
            }
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Registration happens on each bind and is undone in both detach callbacks.
        EventBusUtil.register(this);
        // A null item keeps the previous address, so binding again without data does not clear a
        // choice already made.
        if (data != null) {
            shippingAddressInfo = (UserShippingAddressInfoResponse) data;
        }

        // Example: the first bind with null data and the flag false sends the request. A second
        // bind before the reply sees the flag true and, with no address yet, does nothing.
        if (shippingAddressInfo == null && !isLoadingAddrssInfo) {
            isLoadingAddrssInfo = true;
            ShippingAddressMananger.getInstance().getDefaultShippingAddress(context, new OkHttpRequestCallBack<UserShippingAddressInfoResponse>(context) {
                @Override
                public void onBizSuccess(UserShippingAddressInfoResponse data) {
                    isLoadingAddrssInfo = false;
                    shippingAddressInfo = data;
                    refresh();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    isLoadingAddrssInfo = false;
                    // On failure the address stays null, and the status text asks the user to
                    // choose one by hand.
                    isLoading.setText("获取默认地址失败,请手动选择");
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    isLoadingAddrssInfo = false;
                    isLoading.setText("获取默认地址失败,请手动选择");
                }
            });
        } else {
            if (shippingAddressInfo != null) {
                refresh();
            }
        }
    }

    private void refresh() {
        if (shippingAddressInfo == null) {
            //收货地址为空
            isLoading.setText("请选择收货地址");
            isLoading.setVisibility(View.VISIBLE);
            shippingAddressWidget.setVisibility(View.INVISIBLE);
        } else {
            isLoading.setVisibility(View.GONE);
            shippingAddressWidget.setVisibility(View.VISIBLE);
            shippingAddressWidget.setData(shippingAddressInfo);
        }
    }
}
