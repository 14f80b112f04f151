/*
 * Shows the user's linked sign-in accounts for Weibo, WeChat, QQ and phone as rows, and lets the
 * user bind, unbind or change them. onCreate fetches the account list and renders each row, and
 * render stores an action code in each row's operate view tag. onOperateClicked reads that tag,
 * records the clicked row's type in userAccountType, then starts a social login, opens a phone
 * verification screen, or sends an unbind request. The social login callback and onActivityResult
 * build a CreateUserAccountRequest and send it with bindCallback, whose success re-renders the
 * row. Every step after the click reads userAccountType at the time it runs.
 */
package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tauth.Tencent;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.action.LoginAction;
import com.beltetor.social.bean.LoginResponse;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.qq.QQHandler;
import com.beltetor.social.weibo.WBHandler;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.social.SocialUtil;
import com.beltetor.solo.utils.AnalyzeHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 我的账号页面
 *
 */
@Description(name = "【我的】设置-我的账号页")
@Route(path = "/user/account_bind")
public class AccountInfoActivity extends CommonActionBar {
    /**
     * Each nick view and operate view pair forms one account row; ButterKnife.bind fills these in
     * onCreate, and they are null before that.
     */
    @BindView(R.id.sina_nick)
    TextView sinaNick;
    @BindView(R.id.sina_operate)
    TextView sinaOperate;
    @BindView(R.id.weixin_nick)
    TextView weixinNick;
    @BindView(R.id.weixin_operate)
    TextView weixinOperate;
    @BindView(R.id.qq_nick)
    TextView qqNick;
    @BindView(R.id.qq_operate)
    TextView qqOperate;
    @BindView(R.id.mobile_operate)
    TextView mobileOperate;
    @BindView(R.id.mobile_num)
    TextView mobileNum;

    private UserInfoManager userInfoManager;
    /**
     * Type of the row last clicked. It is written by onOperateClicked and read later by the login
     * callback, onActivityResult, bindCallback and unbindCallback. It starts at 0, the value
     * render treats as the phone row.
     */
    private Integer userAccountType = 0;
    /**
     * Action codes that render stores as an operate view's default tag and that onOperateClicked
     * compares against.
     */
    private static final String OPERATE_BIND = "1";
    private static final String OPERATE_UNBIND = "2";
    private static final String OPERATE_MODIFY = "3";
    /**
     * Created by initSocail; its callback turns a successful social login into a bind request.
     */
    private LoginAction mLoginAction;
    /**
     * True while the initial account list is being rendered, so render records no event.
     */
    private boolean loadingAccounts;
    /**
     * Built once in onCreate and reused for every bind and unbind request. Each has an
     * after-callback listener that hides the progress dialog.
     */
    private OkHttpRequestCallBack<AccountInfoDO> bindCallback;
    private OkHttpRequestCallBack<Void> unbindCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化ActionBar
        this.setCenterText("我的账号").setLeftImage(R.drawable.publish_return, null);

        this.setContentView(R.layout.aty_account_info);
        // Must follow setContentView, because binding looks up the row views in that layout.
        ButterKnife.bind(this);

        // Creates mLoginAction before any click can call login on it.
        initSocail();

        userInfoManager = UserInfoManager.getInstance();

        // Renders one row per account the server returns. Rows whose type is absent from the list
        // are not touched here.
        OkHttpRequestCallBack<ArrayList<AccountInfoDO>> callback = new OkHttpRequestCallBack<ArrayList<AccountInfoDO>>(this) {
            @Override
            public void onBizSuccess(ArrayList<AccountInfoDO> data) {
                Iterator<AccountInfoDO> itera = data.iterator();
                // Set around the loop so that render records no analytics event for these initial
                // rows, and cleared after it.
                loadingAccounts = true;
                while (itera.hasNext()) {
                    AccountInfoDO single = itera.next();
                    render(single.getAccountType().getValue(), single);
                }
                loadingAccounts = false;

            }
        };
        // The fetch is asynchronous; rows are filled only when onBizSuccess runs.
        userInfoManager.getAccountInfo(this, callback, this);


        initSocail();
        bindCallback = new OkHttpRequestCallBack<AccountInfoDO>(this) {

            @Override
            public void onBizSuccess(AccountInfoDO data) {
                // A phone bind shows no toast here; every other type shows the bind-success toast.
                if (userAccountType != UserAccountType.solo.getValue()) {
                    ToastUtil.showNormalToast(AccountInfoActivity.this, "账号绑定成功");
                }
                // The row is chosen from the type in the response, not from userAccountType.
                render(data.getAccountType().getValue(), data);

                AnalyzeHelper.bindAccount(AccountInfoActivity.this, data);
            }

        };
        // Hides the progress dialog that the login callback or onActivityResult showed before the
        // bind request.
        bindCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {

            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });


        // An unbind success carries no data, so the row is chosen by userAccountType. Passing null
        // turns that row back into a bind button.
        unbindCallback = new OkHttpRequestCallBack<Void>(AccountInfoActivity.this) {

            @Override
            public void onBizSuccess(Void data) {
                Toast.makeText(AppHolder.getApplication(), "账号解绑成功", Toast.LENGTH_SHORT).show();
                render(userAccountType, null);
            }

        };
        unbindCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {

            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });
    }

    private void initSocail() {
        // The login flow reports through this callback. onStart shows progress, and failure or
        // cancel hides it.
        mLoginAction = SocialUtil.getInstance().getLoginAction(this, new LoginCallback() {

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Swaps the login progress for a non-cancelable bind progress, which
                // bindCallback's listener hides when the request completes.
                hideProgress();
                showProgress("", "获取账号信息成功,绑定中...", false);
                CreateUserAccountRequest request = new CreateUserAccountRequest();

                // The account number differs by platform. Weibo uses the union id, QQ the open id,
                // and WeChat the open id plus the union id. For any other type only the user id
                // and provider id are filled.
                if (userAccountType == UserAccountType.sina.getValue()) {//微博
                    request.setUserNick(loginResponse.getNickname());
                    request.setAccountNo(loginResponse.getUnionid());
                } else if (userAccountType == UserAccountType.qq.getValue()) {//qq
                    request.setUserNick(loginResponse.getNickname());
                    request.setAccountNo(loginResponse.getOpenid());
                } else if (userAccountType == UserAccountType.wechat.getValue()) {//微信
                    request.setUserNick(loginResponse.getNickname());
                    request.setAccountNo(loginResponse.getOpenid());
                    request.setWechatUnionId(loginResponse.getUnionid());
                }
                request.setUserId(AccountManager.getInstance().getUserId());
                // The provider id is the clicked row's type value.
                request.setProviderId(userAccountType);
                userInfoManager.bindAccountInfo(AccountInfoActivity.this, request, bindCallback, AccountInfoActivity.this);
            }

            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            public void onCancle() {
                hideProgress();
            }
        });
    }

    /**
     * Handles clicks on all four operate views. The action comes from the clicked view's tag,
     * which render sets.
     */
    @OnClick({R.id.weixin_operate, R.id.sina_operate, R.id.qq_operate, R.id.mobile_operate})
    public void onOperateClicked(View view) {
        // The default tag holds the action code, and the account_no tag holds the account number.
        // A null or unknown tag matches no branch, so the click only updates userAccountType.
        String operate = (String) view.getTag();
        String accountNo = (String) view.getTag(R.id.account_no);
        // Views are matched by identity against the bound fields.
        if (view == weixinOperate) {
            userAccountType = UserAccountType.wechat.getValue();
        } else if (view == sinaOperate) {
            userAccountType = UserAccountType.sina.getValue();
        } else if (view == qqOperate) {
            userAccountType = UserAccountType.qq.getValue();
        } else if (view == mobileOperate) {
            userAccountType = UserAccountType.solo.getValue();
        }

        if (OPERATE_BIND.equals(operate)) {//绑定
            // A phone bind starts with SMS verification under request 102. onActivityResult
            // continues it to the password screen and then to the bind request.
            if (userAccountType == UserAccountType.solo.getValue()) {//手机号
                Intent intent = new Intent();
                intent.setClass(this, VerifyCodeForMobileBindActivity.class);
                startActivityForResult(intent, 102);
            } else {
                // QQ is handled here and returns, so the expression below maps only WeChat and
                // Weibo.
                if (userAccountType == UserAccountType.qq.getValue()) {
                    mLoginAction.login(Platform.QQ);
                    return;
                }

                mLoginAction.login(userAccountType == UserAccountType.wechat.getValue() ? Platform.Wechat
                        : userAccountType == UserAccountType.qq.getValue() ? Platform.QQ : userAccountType == UserAccountType.sina.getValue() ? Platform.Weibo
                        : null);
            }

        } else if (OPERATE_UNBIND.equals(operate)) {
            // A phone unbind needs SMS verification first. The current number is passed along, and
            // the result comes back under request 111.
            if (userAccountType == UserAccountType.solo.getValue()) {//手机号
                Intent intent = new Intent();
                intent.setClass(this, VerifyCodeForMobileBindActivity.class);
                intent.setAction("unBind");
                intent.putExtra("mobileNum", accountNo);
                startActivityForResult(intent, 111);
            } else {
                // A social unbind passes an empty SMS key. The callback is tagged with the type
                // before the request is sent.
                unbindCallback.setUserTag(userAccountType);
                userInfoManager.unbindAccountInfo(this, accountNo, "", userAccountType, unbindCallback, this);
            }

        } else if (OPERATE_MODIFY.equals(operate)) {
            // Only the phone row has a modify action. It opens the phone validation route with
            // bizType 1 under request 135.
            if (userAccountType == UserAccountType.solo.getValue()) {//手机号
                Intent intent = FRouter.build("/user/valid_code_phone").withInt("bizType", 1).getIntent(this);
                startActivityForResult(intent, 135);
            }

        }
    }

    /**
     * Updates one row for the given type: 1 is Weibo, 2 WeChat, 3 QQ and 0 phone, and any other
     * value returns with no change. A null single shows the platform name and a red bind button.
     * Otherwise the row shows the nick, or the masked number for phone, and the button depends on
     * whether the account is the login account.
     */
    private void render(int userAccountType, AccountInfoDO single) {
        TextView operate;
        TextView nick;
        String plateformName;
        switch (userAccountType) {
            case 1://微博
                operate = sinaOperate;
                nick = sinaNick;
                plateformName = "微博";
                break;
            case 2://微信
                operate = weixinOperate;
                nick = weixinNick;
                plateformName = "微信";
                break;
            case 3:
                operate = qqOperate;
                nick = qqNick;
                plateformName = "QQ";
                break;
            case 0:
                operate = mobileOperate;
                nick = mobileNum;
                plateformName = "手机号";
                break;

            default:
                return;
        }
        // Sent on renders after a bind or unbind result; the initial list load records nothing.
        if (!loadingAccounts) {
            // The event records the platform name as the object and the operation as unbind when
            // single is null, otherwise bind.
            AnalyzeUtil.sendEvent(this, EventDesc.e_user_007, "对象", plateformName, "操作", single == null ? "解绑" : "绑定");
        }
        // The bind state uses wider horizontal padding and red text on a red rounded background.
        if (single == null) {
            nick.setText(plateformName);
            operate.setText("绑定");
            operate.setTag(OPERATE_BIND);
            operate.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin),
                    DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin));
            operate.setTextColor(getResources().getColor(R.color.color_10));
            operate.setBackground(DisplayUtil.getDrawable(R.drawable.rectange_red_r3));
        } else {
            // The phone row shows the masked number rather than a nick.
            if (userAccountType == UserAccountType.solo.getValue()) {//手机号
                nick.setText(StringUtils.hideMobileNum(single.getAccountNo()));
            } else {
                nick.setText(single.getUserNick());
            }

            if (!single.isLoginAccount()) {
                // The phone row always offers change phone with its number tagged, whether or not
                // it is the login account.
                if (operate.getId() == R.id.mobile_operate) {
                    operate.setTag(OPERATE_MODIFY);
                    operate.setTag(R.id.account_no, single.getAccountNo());
                    operate.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin),
                            DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin));
                    operate.setText("更改手机");
                    operate.setBackground(DisplayUtil.getDrawable(R.drawable.rectange_red_r3));
                } else if (operate.getId() == R.id.weixin_operate) {//微信，因为要显示为不可解绑
                    operate.setPadding(0, 0, 0, 0);
                    operate.setTextColor(getResources().getColor(R.color.color_3));
                    operate.setBackgroundResource(0);
                    operate.setTag(OPERATE_UNBIND);
                    operate.setTag(R.id.account_no, single.getAccountNo());
                    operate.setTag(null);
                    operate.setText("不可解绑");

                } else {
                    // Other platforms get an unbind button, with the account number stored for the
                    // unbind request.
                    operate.setTag(OPERATE_UNBIND);
                    operate.setTag(R.id.account_no, single.getAccountNo());
                    operate.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin),
                            DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin));
                    operate.setText("解绑");
                    operate.setBackground(DisplayUtil.getDrawable(R.drawable.rectange_gray_r3));
                }
            } else {
                if (operate.getId() == R.id.mobile_operate) {
                    operate.setTag(OPERATE_MODIFY);
                    operate.setTag(R.id.account_no, single.getAccountNo());
                    operate.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin),
                            DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin));
                    operate.setText("更改手机");
                    operate.setBackground(DisplayUtil.getDrawable(R.drawable.rectange_red_r3));
                } else {
                    // Shown as the login account with no padding or background. The cleared tag
                    // makes clicks a no-op.
                    operate.setPadding(0, 0, 0, 0);
                    operate.setTextColor(getResources().getColor(R.color.color_3));
                    operate.setBackgroundResource(0);
                    operate.setTag(OPERATE_UNBIND);
                    operate.setTag(R.id.account_no, single.getAccountNo());
                    operate.setTag(null);
                    operate.setText("登录账号");

                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 102 means verification passed. The returned intent is re-targeted at the
        // password screen so its extras carry into request 110.
        if (requestCode == 102) {//第一步验证码验证成功
            if (resultCode == Activity.RESULT_OK) {
                data.setClass(this, SetPasswordForMobileBindActivity.class);
                startActivityForResult(data, 110);
            }
        } else if (requestCode == 110) {//设置密码成功
            if (resultCode == Activity.RESULT_OK) {
                String mobileNum = data.getStringExtra("mobileNum");
                String password = data.getStringExtra("password");
                String uniqueSmsKey = data.getStringExtra("uniqueSmsKey");

                // Binds the phone account. userAccountType is still the phone type set by the
                // click, so the provider id is the phone value.
                CreateUserAccountRequest request = new CreateUserAccountRequest();
                request.setUserId(AccountManager.getInstance().getUserId());
                request.setProviderId(userAccountType);
                request.setPassword(password);
                request.setAccountNo(mobileNum);
                request.setUniqueSmsKey(uniqueSmsKey);
                showProgress("", "正在绑定中", false);
                userInfoManager.bindAccountInfo(this, request, bindCallback, this);
            }
        } else if (requestCode == 111) {//解绑手机短信验证码验证成功
            if (resultCode == Activity.RESULT_OK) {
                String mobileNum = data.getStringExtra("mobileNum");
                String uniqueSmsKey = data.getStringExtra("uniqueSmsKey");
                // Unbinds using the number and SMS key returned by the verification screen.
                userInfoManager.unbindAccountInfo(this, mobileNum, uniqueSmsKey, userAccountType, unbindCallback, this);
            }
        } else if (requestCode == 135) {//修改绑定手机号
            if (resultCode == Activity.RESULT_OK) {
                String newMobile = data.getStringExtra("mobileNum");

                // Only the displayed masked number changes, so no re-render or analytics event
                // follows.
                if (StringUtils.isNotEmpty(newMobile)) {
                    mobileNum.setText(StringUtils.hideMobileNum(newMobile));
                }
            }
        } else if (requestCode == 11101) {
            // QQ回调
            Tencent.onActivityResultData(requestCode, resultCode, data, QQHandler.getInstance().getmUiListener());
        } else {
            // Every other request code is passed to the Weibo SSO handler.
            WBHandler.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
