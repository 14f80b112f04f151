/*
 * Drives the order-confirmation screen for one item SKU. It asks the server for a price breakdown,
 * shows it in an inner list fragment, and asks again whenever quantity, point deduction or
 * shipping address changes. It then creates the trade order and starts a third-party payment.
 * Every price query goes through getPromotionDynamic with buyDataOrderChangeCallback: the first
 * reply builds the fragment, and later replies patch its rows in place. Values from the last
 * accepted reply (amount, points, promotion ids, inventory) are kept in fields and reused by the
 * next query and by the order-create request. Changes from the list rows arrive as event-bus
 * messages, so the registration in onCreate is paired with removal in onDestroy.
 */
package com.beltetor.solo.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.BuyDataOrderItemChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderItemChangeResponse;
import com.beltetor.solo.dto.BuyDataOrderItemPromotionResponse;
import com.beltetor.solo.dto.BuyDataOrderPromotionResponse;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderItemCreateRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.event.RemarkChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.pay.PayCallback;
import com.beltetor.solo.pay.ThirdPayAbstractModel;
import com.beltetor.solo.pay.ThirdPayFactory;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.OrderConfirmItemDetailViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPriceViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmShippingAddressViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmUsePointViewHolder;

import java.util.ArrayList;

public class OrderConfirmActivity extends CommonActionBar {

    private TradeOrderManager tradeOrderManager;
    /**
     * Purchasable limit for the SKU. It starts from the "inventory" extra, or 1 if that extra is
     * absent, and each price reply may narrow it in parseBuyDataOrderChangeResponse.
     */
    private Integer inventory;
    /**
     * Null until the first successful price reply; buyDataOrderChangeCallback uses that null state
     * to decide whether to build the list or patch it.
     */
    private OrderConfirmInnerFragment innerFragment;
    private UserShippingAddressInfoResponse userShippingAddressInfo;

    private OkHttpRequestCallBack<BuyDataOrderChangeResponse> buyDataOrderChangeCallback;
    private TextView orderConfirmTotalPrice;
    /**
     * Selected shipping address id. Null or non-positive blocks order creation, and it is sent
     * with every price query so shipping is priced for this address.
     */
    private Long addressId;
    private Button confirmBtn;
    private OkHttpRequestCallBack<TradeOrderCreateResultResponse> tradeOrderCreateCallBack;
    /**
     * Switch value the user is currently asking for; confirmedUsePointDeduction keeps the last
     * value a price reply accepted, so a failed query can roll the switch back.
     */
    private Boolean isUsePointDeduction = false;
    private Boolean confirmedUsePointDeduction = false;
    /**
     * Payment channel code passed both to ThirdPayFactory and to the order-create request, so the
     * two always agree.
     */
    private int payWay = 1;

    /**
     * Together with the fields below, holds values copied from the latest price reply
     * (buyerRemarks comes from RemarkChangeEvent); they are sent unchanged when the order is
     * created.
     */
    private Money amount;
    private Long deductionPoints;
    private ArrayList<Long> orderPromotionIds;
    private Long itemPromotionId;
    private ItemSkuResponse itemSkuResponse;
    private String buyerRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_aty);
        setCenterText("确认订单");
        setLeftImage(R.drawable.publish_return, null);
        orderConfirmTotalPrice = (TextView) findViewById(R.id.tv_order_confirm_total_price);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);

        // The listener reads tradeOrderManager and tradeOrderCreateCallBack at click time; both
        // are assigned further down in onCreate, before any click can be delivered.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero or negative id is treated the same as no address at all.
                if (addressId == null || addressId <= 0) {
                    Toast.makeText(OrderConfirmActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    // addressId is unboxed to long here, so the null check above has to come
                    // first.
                    TradeOrderCreateRequest orderCreateRequest = assemblyTradeOrderCreateRequest(itemSkuResponse, addressId, isUsePointDeduction);
                    // The progress dialog stays up until the callback hides it: in onBizSuccess,
                    // in onSystemFailure, or through showErrorAlertDialog on a business failure.
                    showProgress("", "正在创建订单", false);
                    tradeOrderManager.createTradeOrder(OrderConfirmActivity.this,
                            orderCreateRequest, tradeOrderCreateCallBack);
                }
            }
        });

        tradeOrderCreateCallBack = new OkHttpRequestCallBack<TradeOrderCreateResultResponse>(this) {
            @Override
            public void onBizSuccess(final TradeOrderCreateResultResponse data) {
                //创建订单成功，拉起第三方支付
                ThirdPayAbstractModel thirdPayModel = ThirdPayFactory.getPayModel(payWay, OrderConfirmActivity.this, new PayCallback() {
                    @Override
                    public void onPaySuccess(TradeOrderPaySuccessResponse paySuccessResponse) {
                        //支付成功，跳到支付结果页面
                        startActivity(IntentUtils.redirectToPaySuccess(OrderConfirmActivity.this, paySuccessResponse.getTradeOrderCode(), paySuccessResponse.getActualAmount(), userShippingAddressInfo));
                        finish();
                    }

                    @Override
                    public void onPayFailure() {
                        //支付失败
                        CustomAlertDialog alertDialog =
                                DialogUtil.createAlertDialog(OrderConfirmActivity.this,
                                        "温馨提示", "支付失败,请查看详情", new CustomAlertDialog.OnBtnClickListener() {
                                    @Override
                                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                        startActivity(IntentUtils.redirectToOrderDetail(OrderConfirmActivity.this, data.getTradeOrderCode()));
                                        customAlertDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                        finish();
                                    }
                                });
                        alertDialog.show();
                    }
                });
                // The prepay data from the create reply must be set before doPay so the payment
                // model has what it needs.
                thirdPayModel.setPrePayResponse(data.getTradeOrderPrePayResponse());
                thirdPayModel.doPay();
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // showErrorAlertDialog also hides the progress dialog and, once confirmed, closes
                // the screen.
                showErrorAlertDialog(tuoResult.getMsg());
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                hideProgress();
            }
        };

        buyDataOrderChangeCallback = new OkHttpRequestCallBack<BuyDataOrderChangeResponse>(this) {
            @Override
            public void onBizSuccess(final BuyDataOrderChangeResponse data) {
                // First reply: build the fragment from the reply. Any later reply takes the else
                // branch and updates the existing rows.
                if (innerFragment == null) {
                    innerFragment = new OrderConfirmInnerFragment();
                    // The reply may carry no address; addressId then stays null, and the confirm
                    // button asks the user to choose one.
                    if (data.getUserShippingAddressInfoResponse() != null) {
                        addressId = data.getUserShippingAddressInfoResponse().getId();
                        userShippingAddressInfo = data.getUserShippingAddressInfoResponse();
                    }
                    Bundle bundle = new Bundle();
                    // Must run before assemblyVO, because assemblyVO reads inventory and
                    // itemSkuResponse, which this call narrows and mutates.
                    parseBuyDataOrderChangeResponse(data);
                    OrderConfirmInnerFragment.VO vo = assemblyVO(data);
                    bundle.putSerializable("orderConfirmItemVO", vo);
                    innerFragment.setArguments(bundle);
                    innerFragment.setShowAllLoadedFooter(false);
                    renderTotalPrice(data);
                    // The pay bar stays hidden until the first set of prices is known.
                    findViewById(R.id.rl_order_confirm_pay_container).setVisibility(View.VISIBLE);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container_id, innerFragment)
                            .commit();
                } else {
                    // Rows are located by view-holder class. Each VO is built after parsing, so
                    // the price and point rows see the updated inventory and point state.
                    renderTotalPrice(data);
                    parseBuyDataOrderChangeResponse(data);
                    // Same SKU object as before, but with inventory and max count just rewritten;
                    // the notify redraws the item row with them.
                    updateSingleViewHolder(OrderConfirmItemDetailViewHolder.class, itemSkuResponse);
                    updateSingleViewHolder(OrderConfirmPriceViewHolder.class, assemblyVO(data));
                    updateSingleViewHolder(OrderConfirmUsePointViewHolder.class, assemblyVO(data));
                }
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                showErrorAlertDialog(tuoResult.getMsg());
                // 需要重置积分抵扣的ViewHolder
                resetUsePointViewHolder();
            }

            // 如果是积分抵扣引发的请求失败，需要重置积分viewHolder的开关
            private void resetUsePointViewHolder() {
                // The tag is set in onEvent(ReCalcPriceEvent) and is true only when the query was
                // triggered by a change of the point switch.
                Boolean isCauseByUsePoint = (Boolean) getUserTag();
                if (isCauseByUsePoint != null && isCauseByUsePoint) {
                    // Roll back to the last value a reply accepted, then redraw the point row so
                    // its switch matches.
                    isUsePointDeduction = confirmedUsePointDeduction;
                    int position = innerFragment.getAdapter().getFirstPositionByClassType(OrderConfirmUsePointViewHolder.class);
                    // getFirstPositionByClassType gives -1 when no point row exists; then there is
                    // nothing to redraw.
                    if (position > -1) {
                        innerFragment.getAdapter().notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                hideProgress();
                // 需要重置积分抵扣的ViewHolder
                resetUsePointViewHolder();
            }
        };

        tradeOrderManager = TradeOrderManager.getInstance();
        itemSkuResponse = (ItemSkuResponse) getIntent().getSerializableExtra("itemSkuResponse");
        // Defaults to 1 when the caller passed no inventory extra.
        inventory = getIntent().getIntExtra("inventory", 1);
        //加载收货地址
        showProgress("", "加载中", false);
        // This first query has no promotion ids, item promotion id or address id yet; the reply
        // supplies them for later queries.
        tradeOrderManager.getPromotionDynamic(this, assemblyOrderChargeRequest(itemSkuResponse), buyDataOrderChangeCallback);
        EventBusUtil.register(this);
    }

    /**
     * Replaces the data of the first row whose view-holder class is exactly classType and redraws
     * only that row; if no row matches, nothing happens. It needs innerFragment, which exists only
     * after the first price reply.
     */
    public void updateSingleViewHolder(Class classType, Object data) {
        ArrayList<WaterfallViewDataObject> dataList = innerFragment.getAdapter().getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).classType == classType) {
                dataList.get(i).data = data;
                innerFragment.getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * One-button error dialog. Confirming posts CommonStateEvent with the OrderConfirm state and
     * closes the screen, so any business error ends this flow. The cancel handler is empty because
     * the cancel button is hidden.
     */
    private void showErrorAlertDialog(String errorMsg) {
        CustomAlertDialog alertDialog = DialogUtil.createAlertDialog(OrderConfirmActivity.this, errorMsg, new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.OrderConfirm));
                customAlertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {

            }
        });
        alertDialog.setShowCancelBtn(false);
        alertDialog.show();
        // Hiding the progress here means callers need not do it themselves.
        hideProgress();
    }

    /**
     * Builds a fresh snapshot for the point and price rows on each call, combining current
     * activity state with the reply's money figures.
     */
    private OrderConfirmInnerFragment.VO assemblyVO(BuyDataOrderChangeResponse data) {
        OrderConfirmInnerFragment.VO vo = new OrderConfirmInnerFragment.VO();
        vo.inventory = inventory;
        vo.isUsePointDeduction = isUsePointDeduction;
        vo.itemSkuResponse = itemSkuResponse;
        vo.logisticsFee = data.getLogisticsFee();
        vo.addressInfoResponse = data.getUserShippingAddressInfoResponse();
        vo.deductionPoints = data.getDeductionPoints();
        vo.orderItemsAmount = data.getOrderItemsAmount();
        vo.itemPromotionTotalAmount = data.getOrderItemsPromotionTotalAmount();
        vo.orderPromotionTotalAmount = data.getOrderPromotionTotalAmount();
        vo.pointsDeductionAmount = data.getPointsDeductionAmount();
        return vo;
    }

    /**
     * Stores the reply values that later price queries and the order-create request echo back, and
     * narrows inventory to what may actually be bought.
     */
    private void parseBuyDataOrderChangeResponse(BuyDataOrderChangeResponse data) {
        amount = data.getAmount();
        deductionPoints = data.getDeductionPoints();
        // A reply has arrived, so the switch value it was requested with now counts as accepted.
        confirmedUsePointDeduction = isUsePointDeduction;
        // Promotion ids are echoed back in the next price query and in the create request.
        orderPromotionIds = ListUtils.transform(data.getBuyDataOrderPromotionResponseList(), new ListUtils.Function<BuyDataOrderPromotionResponse, Long>() {
            @Override
            public Long apply(BuyDataOrderPromotionResponse buyDataOrderPromotionResponse) {
                return buyDataOrderPromotionResponse.getId();
            }
        });
        ArrayList<BuyDataOrderItemChangeResponse> orderItemChangeResponseList = data.getBuyDataOrderItemChangeResponseList();
        if (ListUtils.isNotEmpty(orderItemChangeResponseList)) {
            // Only the first item line is read, since the order holds a single SKU.
            Integer availableQuantity = orderItemChangeResponseList.get(0).getAvailableQuantity();
            if (availableQuantity != null) {
                inventory = availableQuantity;
            }
        }
        BuyDataOrderItemPromotionResponse orderItemPromotionResponse = data.getBuyDataOrderItemChangeResponseList().get(0).getBuyDataOrderItemPromotionResponse();
        if (orderItemPromotionResponse != null) {
            itemPromotionId = orderItemPromotionResponse.getId();
            Integer maxBuyNum = orderItemPromotionResponse.getMaxNum();
            Integer promotionQuantity = orderItemPromotionResponse.getQuantity();
            // The XOR is true when exactly one of the two limits is present, and only that one
            // clamps. Example: inventory 10, max null, quantity 3 gives 3. With both present, max
            // 2, quantity 5 and inventory 10 give min(2, min(5, 10)) = 2. With both null,
            // inventory is left unchanged.
            if (maxBuyNum == null ^ promotionQuantity == null) {
                if (maxBuyNum == null) {
                    inventory = Math.min(promotionQuantity, inventory);
                } else {
                    inventory = Math.min(maxBuyNum, inventory);
                }
            } else if (maxBuyNum != null) {
                inventory = Math.min(maxBuyNum, Math.min(promotionQuantity, inventory));
            }
            // Copies the promotion's max count onto the SKU, even when it is null.
            itemSkuResponse.setMaxNum(orderItemPromotionResponse.getMaxNum());
        }
        // The item row reads its purchase limit from the SKU, so the narrowed inventory is written
        // back here.
        itemSkuResponse.setInventory(inventory);
    }

    private void renderTotalPrice(BuyDataOrderChangeResponse response) {
        // A reply without an amount leaves the previously shown total in place.
        if (response.getAmount() != null) {
            orderConfirmTotalPrice.setText(response.getAmount().getPriceDesc());
        }
    }

    /**
     * Handles recalculation requests from the list rows and from onActivityResult; each event
     * sends exactly one new price query.
     */
    public void onEvent(final ReCalcPriceEvent reCalcPriceEvent) {
        showProgress("", "加载中", false);
        // Becomes true only when the event carries a switch value, so a failed query rolls back
        // the point switch only when the switch caused it.
        Boolean isCauseByUsePoint = false;
        if (reCalcPriceEvent.isUsePointDeduction != null) {
            isUsePointDeduction = reCalcPriceEvent.isUsePointDeduction;
            isCauseByUsePoint = true;
        }
        if (reCalcPriceEvent.quantity != null) {
            // The quantity is stored on the shared SKU object, so both the price query and a later
            // order creation use it.
            itemSkuResponse.setQuantity(reCalcPriceEvent.quantity);
        }
        BuyDataOrderChangeRequest dataOrderChangeRequest = assemblyOrderChargeRequest(itemSkuResponse);
        dataOrderChangeRequest.setIsUsePointDeduction(isUsePointDeduction);
        // Set before the request so that this request's failure path reads this event's value; a
        // later event overwrites it.
        buyDataOrderChangeCallback.setUserTag(isCauseByUsePoint);
        tradeOrderManager.getPromotionDynamic(this, dataOrderChangeRequest, buyDataOrderChangeCallback);
    }

    /**
     * Returns the SKU object held by the item-detail row, or null if no such row exists.
     */
    private ItemSkuResponse getVO() {
        ItemSkuResponse itemSkuResponse = null;
        ArrayList<WaterfallViewDataObject> dataList = innerFragment.getAdapter().getDataList();
        if (ListUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).classType == OrderConfirmItemDetailViewHolder.class) {
                    itemSkuResponse = ((ItemSkuResponse) dataList.get(i).data);
                    break;
                }
            }
        }
        return itemSkuResponse;
    }

    /**
     * Builds the create-order request from the last accepted price reply plus the current
     * selections. buyerRemarks stays null until a RemarkChangeEvent arrives, and the order always
     * has exactly one item line.
     */
    private TradeOrderCreateRequest assemblyTradeOrderCreateRequest(ItemSkuResponse itemSkuResponse, long addressId, boolean usePointDeduction) {
        TradeOrderCreateRequest orderCreateRequest = new TradeOrderCreateRequest();
        orderCreateRequest.setPayWay(payWay);
        orderCreateRequest.setUserShippingAddressId(addressId);
        orderCreateRequest.setUserId(AccountManager.getInstance().getUserId());
        orderCreateRequest.setUserNick(AccountManager.getInstance().getUserNick());
        orderCreateRequest.setIsUsePointDeduction(usePointDeduction);
        orderCreateRequest.setBuyerRemarks(buyerRemarks);
        orderCreateRequest.setPayDeductionPoints(deductionPoints);
        orderCreateRequest.setAmount(amount);
        orderCreateRequest.setOrderPromotionIds(orderPromotionIds);

        TradeOrderItemCreateRequest itemCreateRequest = new TradeOrderItemCreateRequest();
        itemCreateRequest.setUserId(AccountManager.getInstance().getUserId());
        itemCreateRequest.setItemSkuId(itemSkuResponse.getId());
        itemCreateRequest.setItemSpecs(itemSkuResponse.getItemSkuSpecsDescs());
        itemCreateRequest.setItemId(itemSkuResponse.getItemId());
        itemCreateRequest.setItemName(itemSkuResponse.getItemName());
        itemCreateRequest.setQuantity(itemSkuResponse.getQuantity());
        // The first picture is used as the item image, so the SKU must have at least one picture.
        itemCreateRequest.setItemPic(itemSkuResponse.getPics().get(0));
        itemCreateRequest.setItemPromotionId(itemPromotionId);
        orderCreateRequest.setTradeOrderItemCreateRequestList(ListUtils.asList(itemCreateRequest));
        return orderCreateRequest;
    }

    public void onEvent(RemarkChangeEvent remarkChangeEvent) {
        // The remark is only stored here; it triggers no price query and is sent when the order is
        // created.
        buyerRemarks = remarkChangeEvent.remark;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBusUtil.unRegister(this);
    }

    /**
     * Builds the single-SKU price query. Before the first reply the promotion ids, item promotion
     * id and address id are null; after that it echoes back the reply values and the current
     * selections.
     */
    public BuyDataOrderChangeRequest assemblyOrderChargeRequest(ItemSkuResponse itemSkuResponse) {
        BuyDataOrderChangeRequest orderRequest = new BuyDataOrderChangeRequest();
        BuyDataOrderItemChangeRequest itemRequest = new BuyDataOrderItemChangeRequest();
        itemRequest.setItemId(itemSkuResponse.getItemId());
        itemRequest.setItemSkuId(itemSkuResponse.getId());
        itemRequest.setQuantity(itemSkuResponse.getQuantity());
        itemRequest.setItemPromotionId(itemPromotionId);
        orderRequest.setUserId(AccountManager.getInstance().getUserId());
        orderRequest.setOrderPromotionIds(orderPromotionIds);
        orderRequest.setBuyDataOrderItemChangeRequestList(ListUtils.asList(itemRequest));
        orderRequest.setIsUsePointDeduction(isUsePointDeduction);
        orderRequest.setUserShippingAddressId(addressId);
        return orderRequest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the address picker; only request code 115 with RESULT_OK is handled.
        if (resultCode == RESULT_OK && requestCode == 115) {
            ArrayList<WaterfallViewDataObject> dataList = innerFragment.getAdapter().getDataList();
            // The address row sits at index 0, matching the order in which the fragment builds its
            // rows.
            UserShippingAddressInfoResponse oldAddress = (UserShippingAddressInfoResponse) dataList.get(0).data;
            UserShippingAddressInfoResponse newAddress = (UserShippingAddressInfoResponse) data.getSerializableExtra("addressInfo");
            // The field is updated before the event is posted, so assemblyOrderChargeRequest sends
            // the new address with the recalculation.
            addressId = newAddress.getId();
            userShippingAddressInfo = newAddress;
            dataList.remove(0);
            dataList.add(0, new WaterfallViewDataObject(OrderConfirmShippingAddressViewHolder.class, newAddress));
            innerFragment.getAdapter().notifyItemChanged(0);
            // Asks for new prices only when the region may have changed: the old address was
            // missing, a city id is present on only one side, both lack a city and the provinces
            // differ, or the cities differ. Example: old city 5 to new city 5 sends nothing;
            // province 1 to province 2, both without a city, sends a query.
            if (oldAddress == null || (oldAddress.getCityId() == null && newAddress.getCityId() != null)
                    || (oldAddress.getCityId() != null && newAddress.getCityId() == null)
                    || (oldAddress.getCityId() == null && newAddress.getCityId() == null && !oldAddress.getProvinceId().equals(newAddress.getProvinceId()))
                    || (oldAddress.getCityId() != null && !oldAddress.getCityId().equals(newAddress.getCityId()))) {
                //不相等，需要重新计算邮费
                ReCalcPriceEvent event = new ReCalcPriceEvent();
                event.shippingAddressId = newAddress.getId();
                // Quantity comes from the item row, which holds the same itemSkuResponse object
                // the activity updates.
                event.quantity = getVO().getQuantity();
                event.isUsePointDeduction = isUsePointDeduction;
                // onEvent(ReCalcPriceEvent) in this registered activity picks the event up and
                // sends the price query.
                EventBusUtil.post(event);
            }
        }
    }

}
