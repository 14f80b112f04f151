/*
 * Phone-code login screen built on VerifyCodeMobileBaseActivity. A code is sent after the
 * existence check whatever its result, and a six-digit code is checked through verifyLogin. An
 * account that already has a password is signed in through AccountManager, and the screen finishes
 * with RESULT_OK. An account without a password is sent to "/user/regist" with a CreateUserRequest
 * filled from the returned profile and the phone number, and the screen finishes without setting a
 * result.
 */
package com.beltetor.solo.view.welcome;

import android.widget.Toast;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

/**
 * 注册、登录，手机验证码登录，不跳转至首页，直接finish
 */
@Description(name = "【登录注册】手机验证码登录")
public class VerifyCodeForMobileRegisterActivity extends VerifyCodeMobileBaseActivity {


	@Override
	public String setTitle() {
		return "验证码登录";
	}

	@Override
	public String setLoginTitle() {
		return "登录";
	}

	@Override
	public void afterCheckSuccess(String mobileNum, String uniqueSmsKey) {

	}

	@Override
	public void afterExistChecked(Boolean isExist) {
		// isExist is ignored, so unknown numbers also get a code.
		sendVerificationCode();
	}

	@Override
	public void customPage() {
		hideActionBar();
		showAccountActionBar();
	}

	@Override
	public void checkVerifyCode(final String mobileNumber) {
		final String code = getCodeText();
		// Exactly six characters pass; "12345" or "1234567" is rejected before any request is
		// made.
		if (code.length() != 6) {
			Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Each callback below hides this progress again; a null response only hides it.
		showProgress();
		userInfoManager.verifyLogin(this, mobileNumber, code, new OkHttpRequestCallBack<OAuthUserResponseV1>() {
			@Override
			public void onBizSuccess(OAuthUserResponseV1 authUserResponse) {
				hideProgress();
				if (authUserResponse != null) {
					//这个authUserResponse对应了两个情况
					if (authUserResponse.isHasPw()) {
						AccountManager.getInstance().initOauth(authUserResponse);
						setResult(RESULT_OK);
						finish();
					} else {
						CreateUserRequest createUserRequest = new CreateUserRequest();
						// Without profile data the request carries just the phone number.
						if (authUserResponse.getUserInfo() != null) {
							createUserRequest.setUserNick(authUserResponse.getUserInfo().getUserNick());
							createUserRequest.setIconPath(authUserResponse.getUserInfo().getIconPath());
							createUserRequest.setSex(authUserResponse.getUserInfo().getSex());
							createUserRequest.setProvince(authUserResponse.getUserInfo().getProvince());
							createUserRequest.setCity(authUserResponse.getUserInfo().getCity());
							createUserRequest.setLat(authUserResponse.getUserInfo().getLat());
							createUserRequest.setLng(authUserResponse.getUserInfo().getLng());
						}
						createUserRequest.setBoundPhone(mobileNumber);
						// The phone number serves as both the bound phone and the account number.
						createUserRequest.setAccountNo(mobileNumber);
						FRouter.build("/user/regist")
								.withSerializable("createRequestInfo", createUserRequest).navigation();
						finish();
					}
				}
			}

			@Override
			public void onBizFailure(TuoResult response) {
				super.onBizFailure(response);
				hideProgress();
			}

			@Override
			public void onSystemFailure(String errorCode, String errorMessage) {
				super.onSystemFailure(errorCode, errorMessage);
				hideProgress();
			}
		}, this);

	}
}
