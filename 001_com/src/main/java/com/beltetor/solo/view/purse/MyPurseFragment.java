/*
 * Shows the user's wallet balance with a counting-up animation, an earnings row with the
 * withdrawable amount, and buttons for exchange, recharge and the rules page. The balance is
 * fetched through PurseManager with one shared callback: on view creation, on pull-to-refresh, and
 * on resume after an event has marked the data stale. Event-bus registration and the requests tied
 * to this fragment follow the view's lifetime: registration happens in onCreateView, and
 * onDestroyView unregisters and cancels them.
 */
package com.beltetor.solo.view.purse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.event.RechargeSucceedEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.selfwidget.risenumview.RiseNumberTextView;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.List;

public class MyPurseFragment extends TuoFragment implements View.OnClickListener {
    private RiseNumberTextView tv_my_purse_amount;
    private TextView tv_my_purse_exchange, tv_my_purse_recharge, tv_my_purse_rule, tv_my_purse_rmb;
    private PurseManager manager;
    private SettingItemView siv_earn;
    private SwipeRefreshLayout ptr_container;
    private Money balence;
    private OkHttpRequestCallBack<PurseAmountResponse> callBack;
    private View vErro;
    /**
     * Set once the view exists, so setUserVisibleHint skips the page-path report for visibility
     * changes that arrive before the first onViewCreated.
     */
    private boolean isCreate;
    /**
     * Set by the event handlers below and consumed in onResume, so a balance change made on
     * another screen triggers one reload when this page comes back.
     */
    private boolean needRefresh = false;

    public static MyPurseFragment create() {
        return new MyPurseFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            AnalyzeUtil.sendPagePath("【我的资产】零钱", getActivity(), true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusUtil.register(this);
        View view = inflater.inflate(R.layout.aty_my_purse, container, false);
        tv_my_purse_amount = (RiseNumberTextView) view.findViewById(R.id.tv_my_purse_amount);
        tv_my_purse_exchange = (TextView) view.findViewById(R.id.tv_my_purse_exchange);
        tv_my_purse_recharge = (TextView) view.findViewById(R.id.tv_my_purse_recharge);
        tv_my_purse_rule = (TextView) view.findViewById(R.id.tv_my_purse_rule);
        tv_my_purse_rmb = (TextView) view.findViewById(R.id.tv_my_purse_rmb);
        siv_earn = (SettingItemView) view.findViewById(R.id.siv_earn);
        siv_earn.setIsShowNotificationNum(false);
        siv_earn.setLabel("我的收益");
        ptr_container = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        vErro = view.findViewById(R.id.v_erro);
        tv_my_purse_rule.setMovementMethod(LinkMovementMethod.getInstance());
        tv_my_purse_rmb.setText(getResources().getString(R.string.RMB));
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        // The cast requires the rule TextView to hold Spannable text. The span covers the full
        // length, 0 to s.length(), so no link in it is drawn underlined, while LinkMovementMethod
        // above keeps the links clickable.
        Spannable s = (Spannable) tv_my_purse_rule.getText();
        s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_my_purse_exchange.setOnClickListener(this);
        tv_my_purse_recharge.setOnClickListener(this);
        tv_my_purse_rule.setOnClickListener(this);
        siv_earn.setOnClickListener(this);
        ptr_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request runs asynchronously. loadFinish right after it clears the refresh
                // indicator and progress as soon as the request is issued, not when the callback
                // returns.
                manager.getCountBalance(getActivity(), AccountManager.getInstance().getUserId(), callBack, MyPurseFragment.this);
                loadFinish();
            }
        });
        // Must run before the next line, because it creates manager and callBack, which both the
        // initial fetch and the refresh listener use.
        initCallback();
        // The fragment passed as the last argument is the same object handed to OkHttpUtils.cancel
        // in onDestroyView.
        manager.getCountBalance(getActivity(), AccountManager.getInstance().getUserId(), callBack, this);
        return view;
    }

    private void initCallback() {
        manager = PurseManager.getInstance();
        callBack = new OkHttpRequestCallBack<PurseAmountResponse>(getActivity()) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // A network-level failure only reveals the error view; business failures go to the
                // base callback's handling.
                vErro.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBizSuccess(PurseAmountResponse data) {
                vErro.setVisibility(View.GONE);
                balence = data.getBalance();
                // getPriceByMax must yield a numeric string. It is parsed to a double and narrowed
                // to float for the animation, while the double itself goes with the analytics
                // event.
                double amount = Double.valueOf(balence.getPriceByMax());
                tv_my_purse_amount.withNumber((float) amount);
                tv_my_purse_amount.start();
                siv_earn.setIsShowNotificationString(true, String.format("%s可提现", data.getCanWithdrawIncome().getPriceDescD2()));
                AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_user_013, "余额", amount);
            }
        };
    }

    public void loadFinish() {
        ptr_container.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the request is issued, so several events before one resume
        // still cause only one fetch.
        if (needRefresh) {
            manager.getCountBalance(getActivity(), AccountManager.getInstance().getUserId(), callBack, this);
            needRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        OkHttpUtils.instance.cancel(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick reports as too quick are dropped for all four
        // targets.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == tv_my_purse_exchange) {
            startActivity(IntentUtils.redirectToPointExchange(getActivity()));
        } else if (v == tv_my_purse_recharge) {
            // Recharge opens only when isWeixinAvilible finds the required package; otherwise that
            // method has already shown an alert.
            if (isWeixinAvilible(getActivity())) {
                startActivity(IntentUtils.redirectToRecharge(getActivity()));
            }
        } else if (v == tv_my_purse_rule) {
            startActivity(IntentUtils.redirectToHtml5(ResStringUtil.getChangeRuleUrl(), getActivity()));
        } else if (v == siv_earn) {
            startActivity(IntentUtils.redirectToBalanceManageActivity(getActivity(), false));
        }
    }

    /**
     * Scans the installed packages for the name com.tencent.mm and returns true on the first
     * match. If the list is null or holds no match, it shows an alert through DialogUtil with the
     * given context and returns false, so callers need no message of their own.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        DialogUtil.createAlertDialogWithNoCancel(context, "温馨提示",
                "您的设备上没有安装微信，\r\n无法执行提现或充值的操作", null, "确定", null).show();

        return false;
    }


    /**
     * These handlers only mark the balance stale. The fetch waits for onResume, so it runs when
     * the page is in front.
     */
    public void onEvent(IncPointEvent event) {
        needRefresh = true;
    }

    public void onEvent(RechargeSucceedEvent event) {
        needRefresh = true;
    }

    public void onEvent(CommonStateEvent commonStateEvent) {
        // Of the common-state events, only WithdrawSuccess marks the balance stale.
        if (commonStateEvent.getCommonState() == CommonStateEvent.CommonState.WithdrawSuccess) {
            needRefresh = true;
        }
    }

    @SuppressLint("ParcelCreator")
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
