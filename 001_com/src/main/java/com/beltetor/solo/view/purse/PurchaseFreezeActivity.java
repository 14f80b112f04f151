/*
 * Shows the detail of one freeze record. loadData reads the record id from the "id" intent extra
 * and requests the record through UserInfoManager. onSuccess then looks up the views and fills
 * them from the returned UserFreezePurseResponse.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.widget.TextView;

import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

/**
 * 冻结明细
 */
public class PurchaseFreezeActivity extends ActivityWithClickableErrorPage {


    /**
     * -1 marks "no id"; it matches the default passed to getLongExtra, so a missing extra is
     * detected in loadData.
     */
    private long logId           = -1;
    private ExpandSettingItemView esi_type;
    private TextView              tv_money;
    private ExpandSettingItemView esi_gmtTime;
    private ExpandSettingItemView esi_lessonName;
    private ExpandSettingItemView esi_unFreezeTime;
    private ExpandSettingItemView esi_freezeReason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("详情");
    }

    @Override
    public void loadData(OkHttpRequestCallBack callBack) {
        logId = getIntent().getLongExtra("id", -1);

        // Without an id the screen shows an error toast and closes, and no request is sent.
        if (logId == -1) {
            ToastUtil.showErrorToast("明细获取失败");
            this.finish();
            return;
        }
        UserInfoManager.getInstance().getFreezeLogDetail(this, callBack, logId, this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_freeze_detail;
    }


    @Override
    protected void onSuccess(OkHttpRequestCallBack callBack, Object data) {
        // Views are looked up only here, so initView must run before resolveFreezeResponse; until
        // then the view fields are null.
        initView();
        resolveFreezeResponse((UserFreezePurseResponse) data);
    }

    private void initView() {
        esi_type = (ExpandSettingItemView) findViewById(R.id.esi_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        esi_gmtTime = (ExpandSettingItemView) findViewById(R.id.esi_gmtTime);
        // The label of the time row is set in code rather than taken from the layout.
        esi_gmtTime.setLeftContent("冻结时间");
        esi_lessonName = (ExpandSettingItemView) findViewById(R.id.esi_lessonName);
        esi_unFreezeTime = (ExpandSettingItemView) findViewById(R.id.esi_unFreezeTime);
        esi_freezeReason = (ExpandSettingItemView) findViewById(R.id.esi_freezeReason);
    }

    private void resolveFreezeResponse(UserFreezePurseResponse response) {

        // Each row is filled directly from the response, with no empty-value checks, unlike the
        // purse log detail screen.
        esi_type.setText(response.getSubTypeTitle());
        esi_lessonName.setText(response.getBizName());
        // The amount text comes from getExchangeDesc with false, whereas the purse log detail
        // screen passes true.
        tv_money.setText(response.getAmountModified().getExchangeDesc(false));
        esi_gmtTime.setText(DateParseUtil.dateFormateYmdHm(response.getGmtCreate()));
        // Both the creation time and the planned unfreeze time go through the same date formatter.
        esi_unFreezeTime.setText(DateParseUtil.dateFormateYmdHm(response.getPlanningUnfreezeTime()));
        esi_freezeReason.setText(response.getFreezeReason());
    }

}
