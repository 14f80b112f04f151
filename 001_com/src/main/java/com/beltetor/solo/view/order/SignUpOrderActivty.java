/*
 * Runs the sign-up order screen, which has three tabs: all orders, awaiting payment and awaiting
 * evaluation. On creation it fetches per-status order counts and marks the matching tabs with
 * dots. Order cancellation is driven by the event bus: an OrderCancelEvent stores the order code
 * and opens a context menu of close reasons anchored to the right header image. Picking a reason
 * sends a close request, and on success it posts an OrderRefreshEvent so the subscribed tab
 * fragments reload their lists.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.OrderCancelEvent;
import com.beltetor.solo.event.OrderRefreshEvent;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.TradeOrderCloseRequest;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.order.constant.TradeOrderCounter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/order")
public class SignUpOrderActivty extends BaseTabActivity {
    private TradeOrderCounter orderCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered for the activity's whole life so onEvent can receive OrderCancelEvent; the
        // matching unregister is in onDestroy.
        EventBusUtil.register(this);

        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待支付");
        titleList.add("待评价");
        // Title order must match the indices used in createTabFragment and setMsgDot: 0 is all
        // orders, 1 is awaiting payment, 2 is awaiting evaluation.
        setmTabTitles(titleList);

        super.onCreate(savedInstanceState);
        setCenterText("报名订单");
        // The right header image is the context-menu anchor, so openContextMenu on it in onEvent
        // shows the close reasons built in onCreateContextMenu.
        registerForContextMenu(getRightImage());
        getTradeOrderCount();
    }


    /**
     * Asynchronous; orderCounter stays null until onBizSuccess runs, and only then are the tab
     * dots applied.
     */
    private void getTradeOrderCount() {
        LiveManager.getInstance().getTradeOrderCount(this, new OkHttpRequestCallBack<TradeOrderCounter>() {
            @Override
            public void onBizSuccess(TradeOrderCounter data) {
                orderCounter = data;
                initDot();
            }
        }, this);
    }

    /**
     * Counts of zero or less leave a tab untouched; no dot is cleared here. For example, 2 unpaid
     * and 0 awaiting evaluation marks only tab 1.
     */
    private void initDot() {
        if (orderCounter.getWaitPayOrderCount() > 0) {
            setMsgDot(1);
        }
        if (orderCounter.getWaitEvaluateCount() > 0) {
            setMsgDot(2);
        }
    }

    /**
     * Any index outside 0 to 2 yields null.
     */
    @Override
    public Fragment createTabFragment(int index) {
        Fragment fragment = null;
        if (index == 0) {
            fragment = new AllMyOrderFragment();
        } else if (index == 1) {
            fragment = new UnPaidOrderFragment();
        } else if (index == 2) {
            fragment = new ToEvaluatedFragment();
        }
        return fragment;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Cleared first so reopening the menu does not stack duplicate items.
        menu.clear();
        // Item ids 1 to 5 are the keys the switch in onContextItemSelected maps back to the same
        // reason text.
        menu.
                add(Menu.NONE, 1, 1, "不想买了")
                .setActionView(v);
        menu.
                add(Menu.NONE, 2, 2, "购买其他类似课程")
                .setActionView(v);
        menu.
                add(Menu.NONE, 3, 3, "支付很麻烦或者遇到问题")
                .setActionView(v);
        menu.
                add(Menu.NONE, 4, 4, "价格太高")
                .setActionView(v);
        menu.
                add(Menu.NONE, 5, 5, "其他")
                .setActionView(v);
    }

    /**
     * Set by onEvent just before the menu opens; it names the order the chosen reason applies to.
     */
    private String orderCode;

    /**
     * The close request is built once and then reused, so the user id is read only on the first
     * cancellation. The order code and reason are overwritten each time. An unknown id keeps the
     * previous reason. For example, a cancel event for order A followed by item 4 sends order A
     * with reason 价格太高.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (closeRequest == null) {
            closeRequest = new TradeOrderCloseRequest();
            closeRequest.setUserId(AccountManager.getInstance().getUserId());
        }
        closeRequest.setTradeOrderCode(orderCode);
        switch (item.getItemId()) {
            case 1:
                closeRequest.setCloseReason("不想买了");
                break;
            case 2:
                closeRequest.setCloseReason("购买其他类似课程");
                break;
            case 3:
                closeRequest.setCloseReason("支付很麻烦或者遇到问题");
                break;
            case 4:
                closeRequest.setCloseReason("价格太高");
                break;
            case 5:
                closeRequest.setCloseReason("其他");
                break;
            default:
                break;
        }


        // The request is sent even when the default branch matched; only a business success
        // broadcasts the refresh.
        TradeOrderManager.getInstance().cancelOrder(this, orderCode, closeRequest, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtil.post(new OrderRefreshEvent(1));
            }
        });
        // Returning true marks the selection as handled here.
        return true;
    }

    /**
     * Reused across cancellations; see onContextItemSelected.
     */
    private TradeOrderCloseRequest closeRequest;

    /**
     * Event-bus handler: the order to cancel arrives here, and the reason menu is then shown for
     * it.
     */
    public void onEvent(OrderCancelEvent event) {
        orderCode = event.getTradeOrderCode();
        openContextMenu(getRightImage());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

}
