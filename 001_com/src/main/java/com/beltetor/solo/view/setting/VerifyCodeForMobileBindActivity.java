/*
 * Uses the shared verify-code screen to bind or unbind a phone number, and picks the mode from the
 * intent action "unBind". customPage sets the mode and the title, and afterExistChecked decides
 * whether to send a code: unbinding needs the number to exist, and binding needs it not to. In the
 * other case the screen shows a toast and resets the get-code control. After a successful check,
 * the number and SMS key go back to the caller as the activity result.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

public class VerifyCodeForMobileBindActivity extends VerifyCodeMobileBaseActivity {
    /**
     * Assigned in customPage; setTitle reads it, so a call made before customPage gets the bind
     * title.
     */
    private boolean isUnBind;

    @Override
    public String setTitle() {
        if (isUnBind) {
            setMobileNumText(getIntent().getStringExtra("mobileNum"));
            return "解绑手机";
        }
        return "绑定手机";
    }

    @Override
    public void afterCheckSuccess(String mobileNum, String uniqueSmsKey) {
        Intent intent = new Intent();
        intent.putExtra("mobileNum", mobileNum);
        intent.putExtra("uniqueSmsKey", uniqueSmsKey);
        // The caller receives both values only with RESULT_OK, and they use the same extra keys as
        // the incoming mobileNum.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void afterExistChecked(Boolean isExist) {
        // Unbind plus existing number, or bind plus new number, sends the code; the other two
        // cases toast and reset.
        if (isUnBind) {
            if (isExist) {
                sendVerificationCode();
            } else {
                Toast.makeText(AppHolder.getApplication(), "该号码不存在", Toast.LENGTH_SHORT).show();
                resetGetCode();
            }
        } else {
            if (isExist) {
                Toast.makeText(AppHolder.getApplication(), "该号码已存在", Toast.LENGTH_SHORT).show();
                resetGetCode();
            } else {
                sendVerificationCode();
            }
        }
    }

    @Override
    public void customPage() {
        isUnBind = "unBind".equals(getIntent().getAction());
        if (isUnBind) {
            setCenterText("解绑手机");
            setMobileNumText(getIntent().getStringExtra("mobileNum"));
        } else {
            setCenterText("绑定手机");
        }
        hideActionBar();
        showAccountActionBar();
        setNextStepBtnText("确定");
        hideAgreement();
    }
}
