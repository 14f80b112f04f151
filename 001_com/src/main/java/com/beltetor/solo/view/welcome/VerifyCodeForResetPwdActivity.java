/*
 * Password recovery: a code is sent only to numbers that exist. A passed code check opens the
 * reset screen with the number and SMS key, and a successful reset finishes this screen too.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

@Description(name = "【登录注册】找回密码页")
public class VerifyCodeForResetPwdActivity extends VerifyCodeMobileBaseActivity {


	@Override
	public String setTitle() {
		return "忘记密码";
	}

	@Override
	public void afterCheckSuccess(String mobileNum, String uniqueSmsKey) {
		Intent intent = IntentUtils.redirectToResetPwd(this, mobileNum, uniqueSmsKey);
		// Request code 118 must match the check in onActivityResult.
		startActivityForResult(intent, 118);
	}

	@Override
	public void afterExistChecked(Boolean isExist) {
		// An unknown number only shows a toast, and no code is sent.
		if (isExist) {
			sendVerificationCode();
		} else {
			Toast.makeText(AppHolder.getApplication(), "该号码不存在", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void customPage() {
		hideActionBar();
		showAccountActionBar();
		// The phone number passed in as "mobileNum" is filled in for the user.
		String mobileNum = getIntent().getStringExtra("mobileNum");
		setMobileNumText(mobileNum);
		hideAgreement();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			//重置密码后finish，回到之前的Activity
			if (requestCode == 118) {
				finish();
			}
		}
	}
}
