/*
 * Shows the redeem-code screen. onCreate inflates the layout, enables the back action and sets the
 * title, then initView wires up the input field and the button. While the field is empty the
 * button has a gray background, and once it holds any text it switches to the other drawable.
 */
package com.beltetor.solo.plugin.pro.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/member/buyed_redeem_code")
public class VipRedeemCodeActivity extends CommonActionBar {
    private TextView tv_exchange_hint;
    private EditText edt_exchange;
    private Button btn_exchange;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_exchange_code);
        supportReturn();
        setCenterText("兑换码");
        initView();
    }

    private void initView(){
        tv_exchange_hint = (TextView)findViewById(R.id.tv_exchange_hint);
        edt_exchange = (EditText)findViewById(R.id.edt_exchange);
        // The watcher reads btn_exchange, which is assigned a few lines below. This works because
        // the callback only runs on later edits, after initView has finished.
        edt_exchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so deleting the last character turns the button gray again.
                if (TextUtils.isEmpty(charSequence.toString())){
                    btn_exchange.setBackground(getResources().getDrawable(R.drawable.vip_radius_1_5_color_gray));
                }else {
                    btn_exchange.setBackground(getResources().getDrawable(R.drawable.vip_dw_radius_3_color_4));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_exchange = (Button)findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
