/*
 * Runs the recharge screen, where the user types an amount, submits it through RechargeHelper, and
 * may see a promotion banner taken from ServiceConfig. onCreate first binds the views and the
 * promotion, then registers listeners and builds the recharge callback, and only then creates the
 * helper with that callback and requests a token. The helper reports back through the callback.
 * Success hides progress and closes the screen, a recharge failure only hides progress, and a
 * token failure swaps the whole layout for an error page.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.recharge.RechargeCallback;
import com.beltetor.solo.recharge.RechargeHelper;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class RechargeActivity extends CommonActionBar {
    /**
     * 充值框
     */
    private EditText et_recharge_input_amount;

    /**
     * 提交订单View
     */
    private TextView iv_recharge_commit;

    /**
     * 充值金额提示
     */
    private TextView tv_recharge_action_hint;
    private TextWatcher watcher;

    private TextView tv_recharge_rule;
    private RechargeHelper mRechargeHelper;
    private RechargeCallback mRechargeCallback;
    private View view_promotion;
    private SimpleDraweeView promotionIcon;
    private TextView promotionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        initParams();
        setListener();
        // mRechargeCallback is assigned inside setListener, so this must come after setListener()
        // or the helper would receive null.
        mRechargeHelper = new RechargeHelper(RechargeActivity.this, mRechargeCallback);
        // If this token request fails, onTokenFailure replaces the layout, so the input views set
        // up above are no longer on screen.
        mRechargeHelper.requestToken();
    }

    public void initParams() {
        setCenterText("充值");
        tv_recharge_action_hint = (TextView) findViewById(R.id.tv_recharge_action_hint);
        iv_recharge_commit = (TextView) findViewById(R.id.iv_recharge_commit);
        tv_recharge_rule = (TextView) findViewById(R.id.tv_recharge_rule);

        // LinkMovementMethod lets clickable spans inside the rule text react to taps; the span set
        // below only removes their underline.
        tv_recharge_rule.setMovementMethod(LinkMovementMethod.getInstance());
        RechargeActivity.NoUnderlineSpan mNoUnderlineSpan = new RechargeActivity.NoUnderlineSpan();
        // The cast requires the TextView to hold its text as a Spannable; the NoUnderlineSpan then
        // covers every character from 0 to length.
        Spannable s = (Spannable) tv_recharge_rule.getText();
        s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        et_recharge_input_amount = (EditText) findViewById(R.id.et_recharge_input_amount);
        et_recharge_input_amount.clearFocus();

        //充值送promotion初始化
        view_promotion = findViewById(R.id.rl_promotion_container);
        promotionIcon = (SimpleDraweeView) findViewById(R.id.iv_promotion_icon);
        promotionTitle = (TextView) findViewById(R.id.tv_promotion_title);
        final LivePromotionResponse purse_promotion = ServiceConfig.getInstance().getPurse_promotion();
        // With no purse promotion configured, the whole promotion container is hidden and gets no
        // click handler.
        if (purse_promotion != null) {
            FrescoUtil.displayImage(promotionIcon, purse_promotion.getPromotionIconPath());
            String color = purse_promotion.getColor();
            // An empty color string keeps the title color from the layout instead of passing it to
            // DisplayUtil.getColor.
            if (!TextUtils.isEmpty(color)) {
                promotionTitle.setTextColor(DisplayUtil.getColor(color));
            }
            promotionTitle.setText(purse_promotion.getTitle());
            view_promotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The promotion's bizValue is handed to the router, so the banner's target
                    // comes from server config rather than from this screen.
                    FRouter.startRouter(purse_promotion.getBizValue(), RechargeActivity.this);
                }
            });
        } else {
            view_promotion.setVisibility(View.GONE);
        }

    }

    public void setListener() {
        watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the commit button's look and the empty-amount hint
                // always follow the current text.
                decideToShowCommit();
            }
        };
        et_recharge_input_amount.addTextChangedListener(watcher);
        // Both the commit button and the rule text dispatch to this activity's onClick, which
        // tells them apart by view identity.
        iv_recharge_commit.setOnClickListener(this);

        tv_recharge_rule.setOnClickListener(this);

        mRechargeCallback = new RechargeCallback() {
            @Override
            public void onSuccess(ThirdPayOrRechargeSuccessResponse successResponse) {
                hideProgress();
                finish();
            }

            @Override
            public void onFailure(String erro) {
                hideProgress();
            }

            @Override
            public void onTokenFailure() {
                // The error page replaces the content view, so the fields bound in initParams are
                // no longer shown.
                setContentView(R.layout.empty_error_page);
                hideProgress();
            }
        };

    }

    /**
     * Only checks that the text is non-empty, not that it is a number. Both branches set the same
     * label and differ only in background and hint, with orange for any text and gray plus
     * "充值金额不能为空" for empty.
     */
    public void decideToShowCommit() {
        if (StringUtils.isNotEmpty(et_recharge_input_amount.getText().toString())) {
            iv_recharge_commit.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
            iv_recharge_commit.setText("提交订单");
            tv_recharge_action_hint.setVisibility(View.INVISIBLE);
        } else {
            iv_recharge_commit.setBackground(getResources().getDrawable(R.drawable.cor_rect_5_gray));
            iv_recharge_commit.setText("提交订单");
            tv_recharge_action_hint.setText("充值金额不能为空");
            tv_recharge_action_hint.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP requests tagged with this activity so no callback touches the finished
        // screen.
        OkHttpUtils.getInstance().cancel(this);
        mRechargeHelper.onDestory();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_recharge_commit) {
            // Empty input is ignored here; the hint from decideToShowCommit already tells the user
            // why.
            if (StringUtils.isNotEmpty(et_recharge_input_amount.getText().toString())) {
                askForTransactionInfo();
                showProgress();
            }
        } else if (v == tv_recharge_rule) {
            startActivity(IntentUtils.redirectToHtml5(ResStringUtil.getFundsRuleUrl(), RechargeActivity.this));
        }

    }

    public void askForTransactionInfo() {
        showLoadingProgress(true, "支付中");
        // The raw text goes to the helper unparsed, so any amount validation happens inside
        // RechargeHelper.
        mRechargeHelper.doRecharge(et_recharge_input_amount.getText().toString());
    }

    /**
     * Overrides updateDrawState without calling super, so the paint never gets the underline flag
     * while the span's other behavior is unchanged.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
