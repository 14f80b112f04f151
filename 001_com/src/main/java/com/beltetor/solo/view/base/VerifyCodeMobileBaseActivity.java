/*
 * Drives a phone-number verification screen that subclasses turn into concrete pages. Tapping the
 * get-code view first asks the user manager whether the account exists. The subclass's
 * afterExistChecked decides what follows, and a failed check sends the SMS directly through
 * sendVerificationCode. Sending starts a countdown run by this activity's own Handler. The
 * next-step button posts the typed code to checkSmsVerify and, on success, hands the number and
 * the stored SMS key to afterCheckSuccess.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * 通过验证码登陆(统一)
 */
public abstract class VerifyCodeMobileBaseActivity extends CommonActionBar implements View.OnTouchListener,
        Handler.Callback, View.OnClickListener {

    protected UserInfoManager userInfoManager;

    private NewCommonServerManager commonServerManager;
    protected EditText inputCode;
    private TextView getCode;
    private EditText inputMobile;
    private Button nextStep;
    /**
     * Both callbacks are built on first use and then reused for every later request, so their
     * handlers always read this activity's current fields.
     */
    private OkHttpRequestCallBack<String> getVerifyCodeCallback;
    private OkHttpRequestCallBack<Void> checkVerifyCodeCallback;
    //用来显示"获取验证码"倒计时的handler
    private Handler handler;
    private Resources resources;
    private RelativeLayout rlAccountActionBar;
    private LinearLayout agreementContainer;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView agreement;
    private CheckBox ckb_agreement;
    /**
     * Key returned by a successful SMS send and forwarded to afterCheckSuccess; it stays null
     * until a send succeeds, apart from the test-server fallback.
     */
    private String uniqueSmsKey;
    /**
     * Written just before each checkSmsVerify call and read only by that request's success
     * callback.
     */
    private String checkingMobileNumber;
    private static final int WHAT_TIMER = 1;
    private static final int WHAT_TIME_UP = 2;
    /**
     * Each WHAT_TIMER message decrements before display, so 60 shows "59s" first. stopCountdown
     * and WHAT_TIME_UP set it back to 60.
     */
    private int timeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain input_mobile, get_code, input_code and
        // next_step, which are used without null checks; the title, close, action bar and
        // agreement views are optional here.
        setContentView(getLayoutId());
        setLeftImage(R.drawable.publish_return, null);
        userInfoManager = UserInfoManager.getInstance();
        commonServerManager = NewCommonServerManager.getInstance();
        inputMobile = (EditText) findViewById(R.id.input_mobile);
        getCode = (TextView) findViewById(R.id.get_code);
        inputCode = (EditText) findViewById(R.id.input_code);
        nextStep = (Button) findViewById(R.id.next_step);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null){
            tvTitle.setText(setTitle());
        }
        ivClose = (ImageView) findViewById(R.id.iv_close);
        if (ivClose !=null){
            ivClose.setOnClickListener(this);
        }
        rlAccountActionBar = (RelativeLayout) findViewById(R.id.rl_account_action_bar);
        agreementContainer = (LinearLayout)findViewById(R.id.agreement_container);
        if (agreementContainer != null){
            agreementContainer.setOnClickListener(this);
            agreement = (TextView)agreementContainer.findViewById(R.id.agreement);
            ckb_agreement = (CheckBox)agreementContainer.findViewById(R.id.ckb_agreement);
            // Ticking the box unlocks the button only if the mobile field is filled and the code
            // has exactly six characters, as setLoginEnable checks.
            ckb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ckb_agreement.setChecked(isChecked);
                    setLoginEnable(isChecked);

                }
            });
        }
        // A null from setLoginTitle keeps the layout's own button text.
        if (setLoginTitle() != null){
            nextStep.setText(setLoginTitle());
        }
        inputCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This reacts to code length alone, so six characters unlock the button even with
                // the agreement unticked; onClick checks the box again before sending.
                if (editable.toString().length() == 6) {
                    unlockButton();
                } else {
                    lockButton();
                }
            }
        });
        // customPage runs before resources and handler are assigned below, so setup done there
        // cannot yet reach resetGetCode or sendVerificationCode.
        customPage();//自定义页面
        nextStep.setOnClickListener(this);
        // A touch listener rather than a click listener: onTouch returns true for every event, so
        // the view's own click handling never runs.
        getCode.setOnTouchListener(this);
        resources = getApplicationContext().getResources();
        handler = new Handler(this);
    }

    protected int getLayoutId() {
        return R.layout.register;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                String accountNo = inputMobile.getText().toString().replaceAll(" ", "");
                boolean isValidMobileNumber = StringUtils.isNotEmpty(accountNo);
                if (isValidMobileNumber) {
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Disabled at once so repeated taps wait. The empty-number branch, resetGetCode
                // after a failed send, or WHAT_TIME_UP enable it again; otherwise an
                // afterExistChecked that does not send leaves it disabled.
                getCode.setEnabled(false);
                //先判断是不是注册用户
                CreateUserRequest request = new CreateUserRequest();
                request.setProviderId(UserAccountType.solo.getValue());
                // Only spaces are stripped, so "12 34" is sent as "1234"; other characters stay as
                // typed.
                final String mobile = inputMobile.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(mobile)){
                    Toast.makeText(AppHolder.getApplication(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                    getCode.setEnabled(true);
                    break;
                }
                request.setAccountNo(mobile);
                // The existence check only routes: a result goes to afterExistChecked, while a
                // business or system failure falls back to sending the code anyway.
                OkHttpRequestCallBack<Boolean> callback = new OkHttpRequestCallBack<Boolean>() {
                    @Override
                    public void onBizSuccess(Boolean data) {
                        afterExistChecked(data);
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        sendVerificationCode();
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        sendVerificationCode();
                    }
                };
                userInfoManager.socialExistCheck(request, callback,false);
                break;
            }


        }

        return true;
    }

    /**
     * All conditions must hold; for example, a 5-character code keeps the button locked even with
     * the box ticked.
     */
    private void setLoginEnable(boolean isChecked) {
        if (!inputMobile.getText().toString().equals("")
                && !inputCode.getText().toString().equals("") && inputCode.getText().length() == 6 && isChecked) {
            unlockButton();
        } else {
            lockButton();
        }

    }


    /**
     * 重置【获取验证码】按钮
     */
    protected void resetGetCode() {
        // Restores the idle label, colour and size so the user can retry at once after a failed
        // send.
        getCode.setEnabled(true);
        getCode.setTextColor(resources.getColor(R.color.white));
        getCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fontNum4));
        getCode.setText("获取验证码");
    }

    /**
     * 发送短信
     */
    protected void sendVerificationCode() {
        if (getVerifyCodeCallback == null) {
            // hideProgress in every branch pairs with the showProgress call below.
            getVerifyCodeCallback = new OkHttpRequestCallBack<String>(this) {
                @Override
                public void onBizSuccess(String data) {
                    //发送验证码后返回唯一uniqueKey
                    hideProgress();
                    uniqueSmsKey = data;
                    Toast.makeText(getApplicationContext(), "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    hideProgress();
                    resetGetCode();
                    stopCountdown();
                    Toast.makeText(getApplicationContext(), tuoResult.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    hideProgress();
                    resetGetCode();
                    stopCountdown();
                    Toast.makeText(getApplicationContext(), "验证码发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
            };
        }

        showProgress();
        commonServerManager.sendSmsVerify(this, inputMobile.getText().toString().replaceAll(" ", ""),
                getVerifyCodeCallback);

        // Detaching the listener stops further taps from starting a second send and countdown;
        // WHAT_TIME_UP or a failed send attaches it again.
        getCode.setOnTouchListener(null);
        // The first WHAT_TIMER is handled on the next loop pass, so the label turns to "59s后重新获取"
        // right away and then changes once a second.
        handler.sendEmptyMessage(WHAT_TIMER);//发送倒计时
    }

    private void stopCountdown() {
        // Drops pending ticks so a failed send does not keep counting behind the reset label, then
        // restores the counter and reattaches the touch listener.
        handler.removeMessages(WHAT_TIMER);
        handler.removeMessages(WHAT_TIME_UP);
        timeCount = 60;
        getCode.setOnTouchListener(this);
    }

    @Override
    protected void onDestroy() {
        // handler is null if onCreate stopped before its last line; a null token removes every
        // pending message so no tick touches views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_TIMER:
                // Trace: the tick at 0s takes timeCount from 60 to 59, and the one at 58s takes it
                // from 2 to 1. The tick at 59s sees 1, restores the label and posts WHAT_TIME_UP.
                if (timeCount > 1) {
                    timeCount--;
                    getCode.setText(timeCount + "s后重新获取");
                    handler.sendEmptyMessageDelayed(WHAT_TIMER, 1000);
                } else {
                    getCode.setText("获取验证码");
                    handler.sendEmptyMessage(WHAT_TIME_UP);
                }
                break;
            case WHAT_TIME_UP:
                // Taps are enabled again only here at the end, and the counter is reset for the
                // next send.
                getCode.setEnabled(true);
                timeCount = 60;
                getCode.setOnTouchListener(this);
                break;

        }
        // Returning true marks both message kinds as handled by this callback.
        return true;
    }


    @Override
    public void onClick(View view) {
        if (view == agreementContainer){
            Intent intent = IntentUtils.redirectToAgreement(this);
            startActivity(intent);
        }else if (view == nextStep){
            // A null checkbox means the layout has no agreement, so the step goes ahead without
            // that check.
            if (ckb_agreement != null && !ckb_agreement.isChecked()){
                ToastUtil.showNormalToast(this, "请先同意Finger用户协议");
                return;
            }
            String mobileNumber = inputMobile.getText().toString().replaceAll(" ", "");
            checkVerifyCode(mobileNumber);
        }else if (view == ivClose){
            finish();
        }
    }

    /**
     * 给页面添加功能，例如TextView用来输入
     */
    protected abstract void customPage();

    /*
    页面标题
     */
    protected abstract String setTitle();

    /**
     * Called by the code watcher, setLoginEnable and subclasses; lockButton reverses exactly these
     * three settings.
     */
    protected void unlockButton() {
        nextStep.setClickable(true);
        nextStep.setSelected(true);
        nextStep.setTextColor(DisplayUtil.getHostColor(R.color.white));
    }

    protected void lockButton() {
        nextStep.setClickable(false);
        nextStep.setSelected(false);
        nextStep.setTextColor(DisplayUtil.getHostColor(R.color.percent30White));
    }

    /**
     * 检验验证码
     *
     * @param mobileNumber
     */
    protected void checkVerifyCode(final String mobileNumber) {
        final String code = inputCode.getText().toString();
        // The length is checked again because onClick can reach this method with a shorter code.
        if (code.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (checkVerifyCodeCallback == null) {
                // Only success and system failure are overridden; business failures of the check
                // go to OkHttpRequestCallBack's own handling.
                checkVerifyCodeCallback = new OkHttpRequestCallBack<Void>(this) {
                    @Override
                    public void onBizSuccess(Void data) {
                        // The number sent with the verification request is used, not the
                        // field's current text.
                        String mobileNumber = checkingMobileNumber;

                        //测试环境下uniqueSmsKey为空时使用默认值
                        if (EnvironmentUtils.isTestServer() && StringUtils.isBlank(uniqueSmsKey)) {
                            uniqueSmsKey = "123456";
                        }
                        afterCheckSuccess(mobileNumber, uniqueSmsKey);
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        Toast.makeText(VerifyCodeMobileBaseActivity.this, "验证码校验失败,请稍后再试",
                                Toast.LENGTH_SHORT).show();
                    }
                };
            }

            // Set before the request because the callback is shared across calls and reads the
            // number of the latest check.
            checkingMobileNumber = mobileNumber;
            commonServerManager.checkSmsVerify(this, mobileNumber, code, checkVerifyCodeCallback);
        }
    }

    /**
     * 校验通过后执行下一个操作
     *
     * uniqueSmsKey 注册需要
     */
    protected abstract void afterCheckSuccess(String mobileNumber, String uniqueSmsKey);


    /**
     * 设置登录按钮文字
     * @return
     */
    protected String setLoginTitle(){
        return null;
    }

    /**
     * 显示账号操作栏
     */

    protected void showAccountActionBar(){
        // rlAccountActionBar has no null check here, so call this only with a layout that contains
        // rl_account_action_bar.
        rlAccountActionBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部协议
     */
    protected void hideAgreement(){
        // agreementContainer has no null check here, so the layout must contain
        // agreement_container.
        agreementContainer.setVisibility(View.GONE);
    }

    /**
     * 重新设置下部按钮文字
     * @param nextStepBtnText
     */
    protected void setNextStepBtnText(String nextStepBtnText){
        nextStep.setText(nextStepBtnText);
    }

    /**
     * 设置手机号
     * @param mobileNumText
     */
    protected void setMobileNumText(String mobileNumText){
        // The text may contain spaces; every reader of this field strips them before sending.
        inputMobile.setText(mobileNumText);
    }

    /**
     * 获取输入的验证码
     */

    protected String getCodeText(){
        // Returns the raw text, without the six-character check that checkVerifyCode applies.
        return inputCode.getText().toString();
    }

    /**
     * 根据是否存在覆盖
     * @param exist
     */
    protected abstract void afterExistChecked(Boolean exist);
}
