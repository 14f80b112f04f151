/*
 * Shows the detail of one purse log entry. loadData reads the entry id from the "purchaseLogId"
 * extra and requests it through UserInfoManager. onSuccess looks up the views and fills them from
 * the PurseLogDetailResponse. The business-name, extended-description and status-history rows are
 * shown or hidden depending on whether the response carries data for them. The status history is
 * built at run time, with one row per order log and the last row coloured green.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OrderLog;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

@Description(name = "【我的】零钱包-零钱明细-详情页")
public class PurchaseLogDetailActivity extends ActivityWithClickableErrorPage {

    /**
     * -1 means "no id" and equals the default given to getLongExtra, so an absent extra is caught
     * in loadData.
     */
    private long logId = -1;

    private ExpandSettingItemView esi_type;
    private ExpandSettingItemView esi_lessonName;
    private TextView               tv_money;
    private ExpandSettingItemView esi_gmtTime;
    private ExpandSettingItemView esi_tradeWay;
    private ExpandSettingItemView esi_tradeOrder;
    private ExpandSettingItemView esi_exchangeRemain;
    private ExpandSettingItemView esi_bizDesc;
    private LinearLayout          ll_statusList;
    private LinearLayout          trade_status_container;

    @Override
    public void loadData(OkHttpRequestCallBack callBack) {
        logId = getIntent().getLongExtra("purchaseLogId", -1);

        // With no id the activity shows an error toast and finishes without requesting anything.
        if (logId == -1) {
            ToastUtil.showErrorToast("明细获取失败");
            this.finish();
            return;
        }
        UserInfoManager.getInstance().getPurchaseLogDetail(this, callBack, logId, this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_purchase_log_detail;
    }


    @Override
    protected void onSuccess(OkHttpRequestCallBack callBack, Object data) {
        // The view fields stay null until initView runs, so it must come before resolveResponse.
        initView();
        resolveResponse((PurseLogDetailResponse) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_purchase_log_detail);

        setCenterText("详情");

        // The analytics event is sent on every creation of the activity, before any data has
        // loaded.
        AnalyzeUtil.sendEvent(this, EventDesc.e_user_016);
    }


    private void initView() {
        esi_type = (ExpandSettingItemView) findViewById(R.id.esi_type);
        esi_lessonName = (ExpandSettingItemView) findViewById(R.id.esi_lessonName);
        tv_money = (TextView) findViewById(R.id.tv_money);
        esi_gmtTime = (ExpandSettingItemView) findViewById(R.id.esi_gmtTime);
        esi_tradeWay = (ExpandSettingItemView) findViewById(R.id.esi_tradeWay);
        esi_tradeOrder = (ExpandSettingItemView) findViewById(R.id.esi_tradeOrder);
        esi_exchangeRemain = (ExpandSettingItemView) findViewById(R.id.esi_exchangeRemain);
        esi_bizDesc = (ExpandSettingItemView) findViewById(R.id.esi_bizDesc);
        ll_statusList = (LinearLayout) findViewById(R.id.status_list);
        trade_status_container = (LinearLayout) findViewById(R.id.trade_status_container);
    }

    private void resolveResponse(PurseLogDetailResponse response) {
        // An empty business name hides the row instead of showing a blank value.
        if (StringUtils.isNotEmpty(response.getBizName())) {
            esi_lessonName.setText(response.getBizName());
            esi_lessonName.setVisibility(View.VISIBLE);
        } else {
            esi_lessonName.setVisibility(View.GONE);
        }
        esi_type.setText(response.getUnifiedTypeTitle());
        tv_money.setText(response.getAmountModified().getExchangeDesc(true));
        esi_gmtTime.setText(DateParseUtil.dateFormateYmdHm(response.getGmtCreate()));
        esi_tradeWay.setText(response.getTradeChannelDesc());
        esi_tradeOrder.setText(response.getOuterOrderId());

        // When there is no after-amount the remaining-balance row is left as the layout defines
        // it.
        if (response.getAmountAfter() != null) {
            esi_exchangeRemain.setText(response.getAmountAfter().getPrice());
        }

        // The extended description row is shown only when there is text for it, and is hidden
        // otherwise.
        if (StringUtils.isNotEmpty(response.getExtendDesc())) {
            esi_bizDesc.setVisibility(View.VISIBLE);
            esi_bizDesc.setText(response.getExtendDesc());
        } else {
            esi_bizDesc.setVisibility(View.GONE);
        }

        // The status list and the trade_status view are shown or hidden together, depending on
        // whether there are any order logs.
        if (ListUtils.isNotEmpty(response.getOrderLogs())) {
            ll_statusList.setVisibility(View.VISIBLE);
            findViewById(R.id.trade_status).setVisibility(View.VISIBLE);

            OrderLog orderLog;
            // Each order log becomes a generated 45dp row, with the formatted time as the left
            // label and the remark as the text.
            for (int i = 0; i < response.getOrderLogs().size(); i++) {
                orderLog = response.getOrderLogs().get(i);
                ExpandSettingItemView temp = new ExpandSettingItemView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(45f));
                temp.setLayoutParams(params);
                temp.setText(orderLog.getRemark());
                temp.setLeftContent(DateParseUtil.dateFormate(orderLog.getGmtCreate()));
                temp.setLeftTextSize(DisplayUtil.sp2px(10));
                // Only the final entry is coloured; for example, with three logs only the row at i
                // == 2 gets growGreenColor.
                if (i == response.getOrderLogs().size() - 1) {
                    temp.setRightTextColor(DisplayUtil.getHostColor(R.color.growGreenColor));
                }
                ll_statusList.addView(temp);
            }
        } else {
            ll_statusList.setVisibility(View.GONE);
            findViewById(R.id.trade_status).setVisibility(View.GONE);
        }
    }

}
