/*
 * Shows one order's detail screen for the orderCode passed in the intent. It fetches the detail
 * through TradeOrderManager, hands the result to the operate widget and to an
 * OrderDetailInnerFragment, and closes itself when the code is blank, the response is empty or the
 * request fails. While open it listens on EventBusUtil for OrderOperateEvent and reloads when the
 * event's code matches. Every reload reuses the same callback, so later results refresh the
 * existing fragment instead of adding a new one.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderOperateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.selfwidget.OrderOperateWidget;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

public class OrderDetailActivity extends CommonActionBar {

    private TradeOrderManager tradeOrderManager;
    /**
     * Read once from the "orderCode" extra; a blank value means there is nothing to load and the
     * screen closes at once.
     */
    private String orderCode;

    /**
     * Built once in onCreate and shared by the first load and by every event-driven reload.
     */
    private OkHttpRequestCallBack<TradeOrderDetailResponse> callBack;
    private TradeOrderDetailResponse tradeOrderDetailResponse;
    /**
     * Null until the first successful response; whether it is set decides between adding the
     * fragment and calling refresh on it.
     */
    private OrderDetailInnerFragment innerFragment;

    private OrderOperateWidget widget_order_operate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tradeOrderManager = TradeOrderManager.getInstance();
        orderCode = getIntent().getStringExtra("orderCode");

        LogUtils.i(OrderDetailActivity.class.getName(), orderCode);

        setContentView(R.layout.order_detail_aty);

        setCenterText("订单详情");

        widget_order_operate = (OrderOperateWidget) findViewById(R.id.widget_order_operate);
        widget_order_operate.setFinishAfterPay(true);

        // Event registration and the first request happen only in the else branch, so a blank code
        // neither loads data nor receives events.
        if (StringUtils.isBlank(orderCode)) {
            orderNotExist();
        } else {
            callBack = new OkHttpRequestCallBack<TradeOrderDetailResponse>(this) {
                @Override
                public void onBizSuccess(TradeOrderDetailResponse data) {
                    // A successful call with no body is handled the same way as a missing order.
                    if (data == null) {
                        orderNotExist();
                    } else {
                        tradeOrderDetailResponse = data;
                        widget_order_operate.setData(data);
                        // On the first result the detail travels to the fragment as the
                        // serializable "orderDetail" argument; later reloads go through refresh
                        // instead.
                        if (innerFragment == null) {
                            innerFragment = new OrderDetailInnerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetail", data);
                            innerFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, innerFragment).commit();
                        } else {
                            innerFragment.refresh(tradeOrderDetailResponse);
                        }
                    }
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    // Lets the superclass handle the failure first, then closes the screen 500 ms
                    // later on the main looper.
                    new Handler(OrderDetailActivity.this.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    new Handler(OrderDetailActivity.this.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            };
            // Dismisses the progress that loadData shows once a result arrives, whatever the
            // outcome.
            callBack.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            });
            EventBusUtil.register(this);
            loadData();
        }
    }

    public void onEvent(OrderOperateEvent event) {
        // Only events for this order trigger a reload; events for other orders are ignored.
        if (orderCode.equals(event.orderCode)) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    private void orderNotExist() {
        Toast.makeText(this, "订单不存在", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void loadData() {
        // Non-cancelable progress; it stays up until the callback's listener hides it.
        showProgress("", "正在加载", false);
        tradeOrderManager.getOrderDetailByOrderCode(this, orderCode, callBack);
    }
}
