/*
 * Runs the withdrawal screen. The user binds a WeChat account and enters a whole-yuan amount,
 * which is sent as a pre-withdraw request in cents. onCreate wires the views, builds the WeChat
 * login action, and then starts two async requests: one for account info to learn the binding, and
 * one for a one-time token that also carries the minimum amount and review status. Shared fields
 * such as isBind, underReview, minAmount and uniqueToken feed resetStatus, which decides whether
 * the confirm button is enabled. A successful withdrawal posts a WithdrawSuccess event and closes
 * the screen, and a system failure offers a retry dialog that rebuilds and resends the same
 * request.
 */
package com.beltetor.solo.view.purse;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.action.LoginAction;
import com.beltetor.social.bean.LoginResponse;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWithdrawCashRequest;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.social.SocialUtil;
import com.beltetor.solo.utils.AnalyzeHelper;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;

/**
 * 提现页面
 */
@Description(name = "【我的资产】提现")
public class WithdrawActivity extends CommonActionBar implements View.OnClickListener {
    private TextView tv_bindingStatus;
    private TextView tv_errorHint;
    private TextView tv_ruleLink;
    private TextView tv_remaining;
    private Button btn_confirm;
    private LoginAction mLoginAction;
    private EditText etv_withDrawNum;
    private LinearLayout ll_inputContainer;
    private InputMethodManager imm;
    private UserInfoManager manager;
    private Money money;
    /**
     * Set to true only by bindingComplete; nothing shown here resets it to false, and bindingInit
     * leaves it untouched.
     */
    private boolean isBind = false;
    /**
     * Stays null until the token response arrives, and both submit paths refuse to send while it
     * is null.
     */
    private String uniqueToken;

    private OkHttpRequestCallBack<ArrayList<AccountInfoDO>> infoCallback = new OkHttpRequestCallBack<ArrayList<AccountInfoDO>>(this) {
        @Override
        public void onBizSuccess(ArrayList<AccountInfoDO> data) {
            // Any one WeChat account in the list marks the screen as bound; entries of other types
            // are skipped by resolveBinding.
            for (AccountInfoDO single : data) {
                resolveBinding(single);
            }
        }
    };

    private OkHttpRequestCallBack<AccountInfoDO> bindCallback = new OkHttpRequestCallBack<AccountInfoDO>(this) {
        @Override
        public void onBizSuccess(AccountInfoDO data) {
            ToastUtil.showNormalToast(WithdrawActivity.this, "账号绑定成功");
            bindingComplete();
            AnalyzeHelper.bindAccount(WithdrawActivity.this, data);
        }
    };

    /**
     * Minimum whole-yuan amount, default 5, overwritten by the token response's min price when one
     * is present.
     */
    private int minAmount = 5;
    /**
     * Set when the token response reports a withdrawal under review. While it is true, resetStatus
     * keeps the confirm button disabled.
     */
    private boolean underReview = false;
    private OkHttpRequestCallBack<UniqueTokenResponse> tokenCallback = new OkHttpRequestCallBack<UniqueTokenResponse>(this) {
        @Override
        public void onBizSuccess(UniqueTokenResponse data) {
            uniqueToken = data.getToken();
            // With no min amount in the response, the default of 5 stays in force for validation
            // and for the hint text.
            if (data.getMinAmount() != null) {
                minAmount = Integer.parseInt(data.getMinAmount().getPrice());
            }
            // cashStatus 0 shows "审核中" and disables confirming. Any other value, or null, leaves
            // the button state to the current input and binding.
            if (data.getCashStatus() != null && data.getCashStatus() == 0) {
                // Must be set before disableButton so that later resetStatus calls, triggered by
                // typing or binding, do not re-enable the button.
                underReview = true;
                btn_confirm.setText("审核中");
                disableButton();
            } else {
                btn_confirm.setText("确定提现");
                // Re-checks the current input now that the token and minAmount are known, since
                // the user may have typed before the response came back.
                resetStatus(etv_withDrawNum.getText().toString());
            }

        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            // Without a token no withdrawal can be sent, so both failure paths replace the screen
            // with the error page.
            setContentView(R.layout.empty_error_page);
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            setContentView(R.layout.empty_error_page);
        }
    };

    private OkHttpRequestCallBack<PursePreWithdrawCashResponse> withdrawCallback = new OkHttpRequestCallBack<PursePreWithdrawCashResponse>(this) {
        @Override
        public void onBizSuccess(PursePreWithdrawCashResponse data) {
            hideProgress();
            // The server-provided message is shown before the event is posted and the activity
            // finishes.
            ToastUtil.showWithdrawSuccess(WithdrawActivity.this, data.getWithdrawMsg());
            EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.WithdrawSuccess));
            finish();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            hideProgress();
            // Business failures only show the server message; the user can edit the amount and
            // confirm again.
            ToastUtil.showWithdrawFailure(WithdrawActivity.this, tuoResult.getMsg());
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            hideProgress();

            // A new dialog is built on each system failure; its confirm button resends through
            // confirmOnClickListener.
            createRetryDialog().show();
        }
    };

    /**
     * Attached to bindCallback in initView so the non-cancelable progress shown during binding is
     * hidden once the bind response is handled.
     */
    private OkHttpRequestCallBackBase.AfterCallbackListener afterListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
        @Override
        public void execute(TuoResult responseResult) {
            hideProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initSocial's callbacks and initStatus (bindingInit,
        // tokenCallback) use the views it looks up.
        setContentView(R.layout.aty_withdraw);
        initView();
        initSocial();
        initStatus();
    }

    private void initView() {
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        tv_bindingStatus = (TextView) findViewById(R.id.tv_binding_status);
        tv_errorHint = (TextView) findViewById(R.id.tv_error_hint);
        tv_remaining = (TextView) findViewById(R.id.tv_remaining);
        tv_ruleLink = (TextView) findViewById(R.id.tv_rule_link);
        etv_withDrawNum = (EditText) findViewById(R.id.etv_withdraw_num);
        ll_inputContainer = (LinearLayout) findViewById(R.id.ll_input_container);
        bindCallback.addAfterCallbackListener(afterListener);
        tv_bindingStatus.setOnClickListener(this);
        tv_ruleLink.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        ll_inputContainer.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etv_withDrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs resetStatus, so the button state and the error hint follow
                // the text as it is typed.
                resetStatus(s.toString());
            }
        });
        withdrawCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Records the withdrawal for analytics with the amount converted to cents; for
                // example, the text "12" becomes 12.0 * 100 = 1200.
                AnalyzeUtil.sendEvent(WithdrawActivity.this, EventDesc.e_user_014, "零钱余额", money.getValue(), "取现金额", (int) (Double.valueOf(etv_withDrawNum.getText().toString().trim()) * 100), "绑定第三方支付账号", "微信");
            }
        });
    }

    private void initStatus() {
        setCenterText("提现");
        // Puts the bind label in its unbound, clickable state before the account-info response can
        // flip it through bindingComplete.
        bindingInit();

        manager = UserInfoManager.getInstance();
        manager.getAccountInfo(this, infoCallback, this);

        manager.getUniqueToken(this, 5, tokenCallback, this);

        // The balance arrives as a Serializable extra; without it the screen shows an error toast
        // and the error page.
        money = (Money) getIntent().getSerializableExtra("withdrawMoney");
        if (money == null) {
            ToastUtil.showErrorToast("获取零钱失败");
            setContentView(R.layout.empty_error_page);
        } else {
            String remainingText = getString(R.string.withdrawRemaining, money.getPriceDesc());
            // Colors the price inside the formatted remaining-balance string. The range starts at
            // 8 and its end grows with the price text, for example 8 to 12 for a five-character
            // price, so it depends on where R.string.withdrawRemaining places the price.
            SpanConfig config = new SpanConfig(this, 8, money.getPriceDesc().length() + 7, R.color.money);
            SpanUtil.setSpan(tv_remaining, remainingText, config);

        }
    }


    private void initSocial() {
        mLoginAction = SocialUtil.getInstance().getLoginAction(WithdrawActivity.this, new LoginCallback() {

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Non-cancelable progress that stays up until afterListener hides it after the
                // bind request completes.
                showProgress("", "获取账号信息成功,绑定中...", false);
                CreateUserAccountRequest request = new CreateUserAccountRequest();
                request.setUserNick(loginResponse.getNickname());
                // The WeChat openid becomes the account number and the unionid is sent alongside
                // it, tied to the logged-in user's id.
                request.setAccountNo(loginResponse.getOpenid());
                request.setUserId(AccountManager.getInstance().getUserId());
                request.setProviderId(UserAccountType.wechat.getValue());
                request.setWechatUnionId(loginResponse.getUnionid());
                manager.bindAccountInfo(WithdrawActivity.this, request, bindCallback, WithdrawActivity.this);
            }

            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                ToastUtil.showNormalToast(WithdrawActivity.this, message);
            }

            @Override
            public void onCancle() {
                hideProgress();
            }
        });
    }

    /**
     * Turns the bind label into a disabled "已绑定" tag and re-checks the input, because a valid
     * amount typed while unbound can now enable the button.
     */
    private void bindingComplete() {
        isBind = true;
        tv_bindingStatus.setBackground(null);
        tv_bindingStatus.setText("已绑定");
        tv_bindingStatus.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        tv_bindingStatus.setEnabled(false);
        resetStatus(etv_withDrawNum.getText().toString());
    }

    /**
     * Clears any error hint and makes the bind label a red, clickable "绑定" button.
     */
    private void bindingInit() {
        tv_errorHint.setText(null);
        tv_bindingStatus.setBackground(getResources().getDrawable(R.drawable.cor_rec_3_red));
        tv_bindingStatus.setText("绑定");
        tv_bindingStatus.setTextColor(DisplayUtil.getHostColor(R.color.white));
        tv_bindingStatus.setEnabled(true);
    }

    private void enableButton() {
        btn_confirm.setEnabled(true);
        btn_confirm.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
    }

    private void disableButton() {
        btn_confirm.setEnabled(false);
        btn_confirm.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_gray));
        // Unlike enableButton, this also forces white text, so the confirm label stays readable on
        // the gray background.
        btn_confirm.setTextColor(DisplayUtil.getHostColor(R.color.white));
    }

    private void resolveBinding(AccountInfoDO accountInfoDO) {
        // Compares numeric account type values; any non-WeChat account leaves the binding state
        // unchanged.
        if (accountInfoDO.getAccountType().getValue() == UserAccountType.wechat.getValue()) {
            bindingComplete();
        }
    }

    private boolean validInput(String input) {
        // The && short-circuits, so parseLong runs only on text that isInteger accepted. With
        // minAmount 5, "5" passes and "4" fails.
        return StringUtils.isInteger(input) && Long.parseLong(input) >= minAmount ? true : false;
    }

    private void resetStatus(String input) {
        // Checks run in order. Valid and bound clears the hint and enables the button unless a
        // review is pending. Otherwise, non-empty text disables the button and shows a hint, which
        // is the bind prompt when unbound, even for a valid amount like "100". Empty text disables
        // the button with no hint.
        if (input.length() > 0 && validInput(input) && isBind) {
            if (!underReview) {
                enableButton();
            }
            tv_errorHint.setText(null);
        } else if (input.length() > 0) {
            disableButton();
            if (isBind) {
                tv_errorHint.setText(String.format("请输入%s元以上的整数金额", minAmount));
            } else {
                tv_errorHint.setText(getResources().getString(R.string.withdrawErrorHintBindFailure));
            }
        } else {
            disableButton();
            tv_errorHint.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_bindingStatus) {

            mLoginAction.login(Platform.Wechat);

        } else if (v == btn_confirm) {
            String input = etv_withDrawNum.getText().toString();
            // Re-validates on click because the token may still be missing even when the button
            // looks enabled.
            if (validInput(input) && uniqueToken != null) {
                PurseWithdrawCashRequest request = new PurseWithdrawCashRequest();
                // The entered whole yuan are sent as cents through getAmount.
                request.setAmount(getAmount(input));
                request.setPayWay(2l);
                request.setToken(uniqueToken);

                showProgress();

                manager.preWithdraw(WithdrawActivity.this, request, withdrawCallback, this);
            } else {
                // Repeats the inline hint as a toast for an invalid amount or a missing token.
                ToastUtil.showErrorToast(String.format("请输入%s元以上的整数金额", minAmount));
            }
        } else if (v == ll_inputContainer) {
            etv_withDrawNum.requestFocus();
            // Tapping anywhere in the input row focuses the field and asks the input method to
            // show the keyboard.
            imm.showSoftInput(etv_withDrawNum, 0);
            etv_withDrawNum.requestFocus();
        } else if (v == tv_ruleLink) {
            startActivity(IntentUtils.redirectToHtml5(ResStringUtil.getFundsRuleUrl(), this));
        }
    }

    private final String ctrlWithdraw = "请输入%s元以上的整数金额";
    /**
     * Retry handler that rebuilds the same request as the confirm button from the current text and
     * token; with invalid input or no token it does nothing.
     */
    private CustomAlertDialog.OnBtnClickListener confirmOnClickListener = new CustomAlertDialog.OnBtnClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
            String input = etv_withDrawNum.getText().toString();
            if (validInput(input) && uniqueToken != null) {
                PurseWithdrawCashRequest request = new PurseWithdrawCashRequest();
                request.setAmount(getAmount(input));
                request.setPayWay(2l);
                request.setToken(uniqueToken);
                showProgress();

                manager.preWithdraw(WithdrawActivity.this, request, withdrawCallback, WithdrawActivity.this);
            }
        }

        @Override
        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
            customAlertDialog.dismiss();
        }
    };

    private CustomAlertDialog createRetryDialog() {
        return DialogUtil.createCloseAbleDialog(this, R.drawable.training_pay_failure, R.drawable.icon_close,
                getString(R.string.pointRetryTitle), getString(R.string.pointRetryMessage), "重试", confirmOnClickListener);
    }

    /**
     * Converts whole yuan to cents, so "20" becomes 2000. Callers run validInput first so
     * parseLong gets an integer string.
     */
    private Long getAmount(String input) {
        return Long.parseLong(input) * 100;
    }
}
