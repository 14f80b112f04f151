/*
 * First step of registration: collects a child's nickname and piano level, checks that neither is
 * empty, and routes to the phone-verification screen with both values trimmed. The terms link
 * opens an H5 page. The screen closes itself when a CustomEventPartner event arrives while it is
 * registered, between onCreate and onDestroy.
 */
package com.beltetor.solo.plugin.partner.user.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.event.CustomEventPartner;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/user/regist")
public class ActivityRegisterUserInfo extends SimpleActivity {

    public static final int REQUEST_CODE = 1;

    private EditText et_name;
    private EditText et_level;

    private TextView tv_next_step;
    private TextView tv_protocol;
    /**
     * verifyLegal fills these from the text fields on each Next tap, and the click handler reads
     * them afterwards, so they only hold checked values after a true result.
     */
    private String name;
    private String level;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy; while registered, onEvent
        // can finish this screen.
        EventBusUtils.register(this);
        setContentView(R.layout.activity_register_user_info);
        ButterKnife.bind(this);
        this.initView();
    }

    private void initView() {
        et_name = (EditText) this.findViewById(R.id.et_name);
        // Caps the nickname at 16 characters, whether typed or pasted.
        InputFilter[] et_name_filters = {new InputFilter.LengthFilter(16)};
        et_name.setFilters(et_name_filters);
        et_name.setMaxLines(16);
        et_level = (EditText) this.findViewById(R.id.et_level);
        // Level is limited to two characters on a phone keypad, so values such as 10 fit. The
        // keypad also allows symbols, which ActivityRegisterVerify's parse handles by logging
        // them.
        InputFilter[] et_level_filter = {new InputFilter.LengthFilter(2)};
        et_level.setFilters(et_level_filter);
        et_level.setInputType(InputType.TYPE_CLASS_PHONE);
        tv_next_step = (TextView) this.findViewById(R.id.tv_next_step);
        tv_protocol = (TextView) this.findViewById(R.id.tv_protocol);
        tv_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyLegal()) {
                    // Keys come from ActivityRegisterVerify's constants, so its getStringExtra
                    // calls find them. verifyLegal has already confirmed that both values are
                    // non-empty before trimming.
                    Router.build("/user/phone_verify").withString(ActivityRegisterVerify.BABY_NAME, name.trim())
                            .withString(ActivityRegisterVerify.BABY_PIANO_LEVEL, level.trim()).navigation(ActivityRegisterUserInfo.this);
                }
            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/app/h5").withString("url", EnvironmentUtils.getH5BaseUrl() + getResources().getString(R.string.protocol_url)).navigation();
            }
        });
    }

    /**
     * Reads both fields into name and level, then shows a toast for the first empty one, nickname
     * before level. Returns true only when both are filled.
     */
    private boolean verifyLegal() {
        boolean isLegal = false;
        name = et_name.getText().toString();
        level = et_level.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请填写宝宝的昵称");
        } else if (StringUtils.isEmpty(level)) {
            ToastUtils.show("请填写宝宝的钢琴等级");
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    protected String getCenterText() {
        return "注册(1/2)";
    }

    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public void onEvent(CustomEventPartner customEventPartner) {
        finish();
    }
}
