/*
 * Second registration step: takes the child's name and level passed from ActivityRegisterUserInfo,
 * asks for a mobile number and SMS code, and signs the user up. onCreate binds views, reads the
 * extras and creates a VerifyCodeController over the phone, code and resend views; initView then
 * sets texts and click handlers. Tapping the finish button validates input, builds a
 * CreatePotentialUserRequest, clears the current UserSession and calls UserApi.signUp. On success,
 * signUp's callback stores the OAuth user and hands off to UserLoginHelper. onDestroy releases the
 * event bus registration, the bindings and the controller in turn.
 */
package com.beltetor.solo.plugin.partner.user.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.event.CustomEventPartner;
import com.beltetor.solo.plugin.partner.user.UserApi;
import com.beltetor.solo.plugin.partner.user.UserLoginHelper;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.VerifyCodeController;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.solo.plugin.partner.user.register.dto.CreatePotentialUserRequest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

/*
 * 输入手机号/注册
 */
@Route(path = "/user/phone_verify")
public class ActivityRegisterVerify extends SimpleActivity {

    public static final String BABY_NAME = "babyName";
    public static final String BABY_PIANO_LEVEL = "babyPianoLevel";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    @Autowired
    protected String babyName;
    @Autowired
    protected String babyPianoLevel;

    private Unbinder unbinder;
    private VerifyCodeController verifyHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.activity_register_verify);
        unbinder = ButterKnife.bind(this);
        // Reads the extras directly, so the fields are filled whether or not ARouter's injector
        // runs; a missing extra leaves its field null.
        babyName = getIntent().getStringExtra(BABY_NAME);
        babyPianoLevel = getIntent().getStringExtra(BABY_PIANO_LEVEL);
        // Must run after ButterKnife.bind, since it receives the bound views; initView below also
        // depends on verifyHelper already existing.
        verifyHelper = VerifyCodeController.create(etPhone, etPassword, tvVerify, this);
        initView();
    }


    private void initView() {
        tvTitle.setText("创建账号");
        tvDesc.setText("课程顾问会以此安排陪练老师");
        etPhone.setHint("请输入您的手机号码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        verifyHelper.setPasswordHint("输入验证码");
        tvNextStep.setText("完成注册");
        ivBg.setImageResource(R.drawable.register_welcome_logo);
        tvVerify.setVisibility(View.VISIBLE);

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/app/h5").withString("url", EnvironmentUtils.getH5BaseUrl() + getResources().getString(R.string.protocol_url)).navigation();
            }
        });
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates sending the code to the controller, which was given the phone field to
                // read the number from.
                verifyHelper.requestVerifyCode();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyInput();
            }
        });
    }

    /*
   * 检查手机号和验证码
   */
    private void verifyInput() {
        // Removes spaces from the typed number, so "138 0013 8000" becomes "13800138000"; no other
        // format check is made here.
        String mobileStr = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(mobileStr)) {
            ToastUtils.show("请先输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show("请输入验证码");
            return;
        } else if (password.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        CreatePotentialUserRequest request = assemblyRequest(mobileStr, password);
        // Progress is shown before the request, and each failure callback below hides it again.
        showProgress();
        // Clears the existing session before the request is sent; on success it is refilled with
        // the returned OAuth user.
        UserSession.getInstance().clear();
        UserApi.getInstance().signUp(request, new BizCallback<OAuthUserResponse>() {

            @Override
            public void onBizSuccess(OAuthUserResponse oAuthUserResponse) {
                onLoginSuccess(oAuthUserResponse);
            }

            // Stores the returned user in UserSession first, then passes it to UserLoginHelper to
            // finish logging in from this activity.
            public void onLoginSuccess(OAuthUserResponse oAuthUserResponse) {
                UserSession.getInstance().setOAuthUser(oAuthUserResponse);
                final UserLoginHelper userLoginHelper = new UserLoginHelper();
                userLoginHelper.loginAfterAuth(ActivityRegisterVerify.this, oAuthUserResponse);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMessage) {
                // Keeps the base handling, then adds a toast saying the code check failed and
                // hides progress.
                super.onSystemFailure(requestUrl, errorMessage);
                Toast.makeText(ActivityRegisterVerify.this, "验证码校验失败，请稍后再试", Toast.LENGTH_SHORT).show();
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }
        }, this);
    }


    /**
     * Copies the phone number and code into the request, converts the level text to an int and
     * sets the name. If the level cannot be parsed, for example when it is null or "1#", the
     * exception is logged and no instrument level is set; "10" becomes 10.
     */
    private CreatePotentialUserRequest assemblyRequest(String mobileStr, String password) {
        CreatePotentialUserRequest request = new CreatePotentialUserRequest();
        request.setMobilePhone(mobileStr);
        request.setVerifyCode(password);
        try {
            int level = Integer.parseInt(babyPianoLevel);
            request.setInstrumentLevel(level);
        } catch (Exception e) {
            Logger.log("dev", "baby's level is illegal");
        }
        request.setRealName(babyName);
        return request;
    }

    protected String getCenterText() {
        return "注册(2/2)";
    }

    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's event registration, view binding and controller setup; unbind may only
        // run once per binding.
        EventBusUtils.unregister(this);
        unbinder.unbind();
        verifyHelper.release();
    }

    /**
     * Closes this screen when a CustomEventPartner arrives while it is registered.
     */
    public void onEvent(CustomEventPartner customEventPartner) {
        finish();
    }
}
