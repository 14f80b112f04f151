package com.beltetor.solo.view.welcome;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.live.models.http.UserAccountResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

/**
 * 验证新手机号。bizType 0：第三方账号注册前绑定手机，验证后进入注册资料页；
 * bizType 1：修改已绑定的手机号，验证后提交并返回新号码（mobileNum）。
 * 两种情况新号码都必须是未注册的。
 */
public class ModifyMobileActivity extends VerifyCodeMobileBaseActivity {
    public static final int BIZ_TYPE_BIND_FOR_REGISTER = 0;
    public static final int BIZ_TYPE_MODIFY = 1;
    private static final int REQUEST_REGISTER = 119;

    private int bizType;

    @Override
    protected void customPage() {
        bizType = getIntent().getIntExtra("bizType", BIZ_TYPE_BIND_FOR_REGISTER);
        setCenterText(setTitle());
        hideActionBar();
        showAccountActionBar();
        setNextStepBtnText(bizType == BIZ_TYPE_MODIFY ? "确定" : "下一步");
        hideAgreement();
    }

    @Override
    protected String setTitle() {
        return bizType == BIZ_TYPE_MODIFY ? "修改手机号" : "绑定手机";
    }

    @Override
    protected void afterExistChecked(Boolean exist) {
        if (exist != null && exist) {
            Toast.makeText(AppHolder.getApplication(), "该号码已存在", Toast.LENGTH_SHORT).show();
            resetGetCode();
        } else {
            sendVerificationCode();
        }
    }

    @Override
    protected void afterCheckSuccess(final String mobileNumber, String uniqueSmsKey) {
        if (bizType == BIZ_TYPE_MODIFY) {
            CreateUserAccountRequest request = new CreateUserAccountRequest();
            request.setUserId(AccountManager.getInstance().getUserId());
            request.setProviderId(UserAccountType.solo.getValue());
            request.setAccountNo(mobileNumber);
            request.setUniqueSmsKey(uniqueSmsKey);
            UserInfoManager.getInstance().modifyUserPhone(request, new OkHttpRequestCallBack<UserAccountResponse>(this) {
                @Override
                public void onBizSuccess(UserAccountResponse data) {
                    Intent result = new Intent();
                    result.putExtra("mobileNum", mobileNumber);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }, this);
        } else {
            CreateUserRequest createRequestInfo = (CreateUserRequest) getIntent().getSerializableExtra("createRequestInfo");
            if (createRequestInfo == null) {
                createRequestInfo = new CreateUserRequest();
            }
            createRequestInfo.setBoundPhone(mobileNumber);
            Intent intent = new Intent(this, RegisterEditActivity.class);
            intent.putExtra("createRequestInfo", createRequestInfo);
            intent.putExtra("isRegister", true);
            startActivityForResult(intent, REQUEST_REGISTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册完成后把结果交回调用方
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
