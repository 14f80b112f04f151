/*
 * Sets a password as part of mobile binding. Instead of calling a server, it returns the mobile
 * number, password and SMS key to the calling activity as an OK result, then closes.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.os.Bundle;

import com.beltetor.solo.view.base.SetPasswordBaseActivity;

public class SetPasswordForMobileBindActivity extends SetPasswordBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setTitle() {
        // Setting the hint here is a side effect of supplying the title.
        setFirstTextHint("请输入6位以上的密码");
        return "设置密码";
    }

    @Override
    public void doRequestServer(String mobileNumber, String password, String uniqueSmsKey) {
        Intent intent = new Intent();
        intent.putExtra("mobileNum", mobileNumber);
        intent.putExtra("password", password);
        intent.putExtra("uniqueSmsKey", uniqueSmsKey);
        // The caller reads these three extras back from the result intent.
        setResult(RESULT_OK, intent);
        finish();
    }

}
