/*
 * Password-reset screen built on the shared set-password base. It supplies the title and the input
 * hint. It sends a retrieve-password request with the account, the new password given both as
 * password and repeat password, and the SMS key. On success it shows a toast, returns RESULT_OK to
 * the caller and closes.
 */
package com.beltetor.solo.view.welcome;

import android.os.Bundle;
import android.widget.Toast;

import com.beltetor.solo.dto.RetrievePwdRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SetPasswordBaseActivity;

public class ResetPasswordActivity extends SetPasswordBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setTitle() {
        // Besides returning the title, this call also sets the first input's hint.
        setFirstTextHint("请输入6位以上的新密码");
        return "重置密码";
    }

    @Override
    public void doRequestServer(String mobileNumber, String password, String uniqueSmsKey) {
        RetrievePwdRequest request = new RetrievePwdRequest();
        request.setAccountNo(mobileNumber);
        request.setPassword(password);
        request.setRepeatPassword(password);
        request.setUniqueSmsKey(uniqueSmsKey);

        commonServerManager.retrievePwd(getApplicationContext(), request, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                Toast.makeText(ResetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                // The caller receives RESULT_OK only after a successful reset; other outcomes
                // leave the screen open.
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }
}
