/*
 * One row of the settings page with four entries: a message on/off switch, the user agreement,
 * logout and log upload. bindData reads onOff from the profile model to set the switch and then
 * wires up each entry. Flipping the switch POSTs the new value and, on success, writes it into the
 * profile held by UserSession. Logout goes through a confirmation dialog that calls NimLoginHelper
 * and UserApi logout, clears the session and restarts at the login screen. The holder receives
 * events only while attached to the window, and an UploadFinishedEvent hides the progress shown
 * for a log upload.
 */
package com.beltetor.solo.plugin.partner.user.mine.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.live.nim.NimLoginHelper;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.LogReporter;
import com.beltetor.solo.plugin.partner.user.UserApi;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.partner.user.login.ActivityMobileLogin;
import com.beltetor.solo.plugin.partner.user.mine.upload.event.UploadFinishedEvent;
import com.beltetor.solo.plugin.partner.user.mine.view.MineItemView;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;
import java.util.Locale;

/**
 * 设置选项VH
 */
@TuoViewHolder(layoutId = R.layout.vh_setting)
public class VHSetting extends WaterfallRecyclerViewHolder {
    @BindView(R.id.mit_message)
    MineItemView mitMessage;
    @BindView(R.id.mit_user_protocol)
    MineItemView mitUserProtocol;
    @BindView(R.id.mit_logout)
    MineItemView mitLogout;
    @BindView(R.id.mit_log_publish)
    MineItemView mitLogPublish;


    /**
     * The switch inside mitMessage, fetched again on each bind.
     */
    private SwitchButton switchButton;
    /**
     * Built on the first logout click and reused on later clicks.
     */
    private CustomAlertDialog exitDialog;

    public VHSetting(View itemView) {
        super(itemView);
    }

    /**
     * Registration follows the window attach and detach pair, so a detached row gets no
     * UploadFinishedEvent.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        // A null model leaves the row unbound: no switch state and no click handlers.
        if (model != null) {
            UserProfileResponse userProfileResponse = (UserProfileResponse) model;
            Integer onOff = userProfileResponse.getOnOff();

            switchButton = mitMessage.getSwitchButton();
            switchButton.setOnCheckedChangeListener(null);
            // A missing or 0 onOff means off; any other value, such as 1, means on.
            if (onOff == null || onOff == 0) {
                switchButton.setChecked(false);
            } else {
                switchButton.setChecked(true);
            }

            // The earlier bind's listener is cleared and the state is set before this bind's
            // listener is attached, so a bind or rebind posts nothing.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each flip by the user shows progress and sends the new state; whichever of
                    // the three request callbacks runs hides the progress.
                    showProgress();
                    postMessageStatus(isChecked);
                }
            });
            mitLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exitDialog == null) {
                        createExitDialog();
                    }
                    exitDialog.show();
                }
            });

            mitUserProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Teachers get the teacher agreement page and everyone else the default one;
                    // both URLs are the HTTP base URL followed by a string resource.
                    if (!UserSession.getInstance().isTeacher()) {
                        Router.build("/app/h5")
                                .withString("url", EnvironmentUtils.getHttpBaseUrl() + context.getResources().getString(R.string.protocol_url))
                                .navigation();
                    } else {
                        Router.build("/app/h5")
                                .withString("url", EnvironmentUtils.getHttpBaseUrl() + context.getResources().getString(R.string.protocol_url_teacher))
                                .navigation();
                    }
                }
            });
            mitLogPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Progress stays up until onEvent receives UploadFinishedEvent, so the holder
                    // must still be attached to the window at that point.
                    showProgress();
                    LogReporter.reportLog(false);
                }
            });
        }
    }

    /**
     * Event-bus handler for the log upload started from mitLogPublish; it only hides progress,
     * whatever the upload's result.
     */
    public void onEvent(UploadFinishedEvent eventLogPublishFinish) {
        hideProgress();
    }

    /**
     * Sends onOff as 1 or 0 to the user's updateUserProfile endpoint. Example: user 42 turning the
     * switch on posts onOff=1 to the base URL followed by /api/v1.0/users/42/updateUserProfile.
     * Only a success changes the cached profile.
     */
    private void postMessageStatus(final boolean isChecked) {
        // NetClient is given a full URL, so the base URL is prefixed here, unlike the relative URL
        // in FragmentSetting.
        StringBuilder stringBuilder = new StringBuilder(EnvironmentUtils.getHttpBaseUrl());
        final String url = stringBuilder
                .append(String.format(Locale.US, "/api/v1.0/users/%d/updateUserProfile", UserSession.getInstance().getUserId())).toString();
        final HashMap<String, Integer> param = new HashMap<>();
        param.put("onOff", isChecked ? 1 : 0);
        // The callback is followed by a null argument and a TuoResult<Void> parse type, since no
        // data from the reply is used.
        NetClient.getInstance().request("POST", url, param, new OkHttpRequestCallBackBase() {
                    @Override
                    protected void handleSuccessResponse(String requestUrl, TuoResult result) {
                        hideProgress();
                        ToastUtils.show(context, "修改成功");
                        // The cached profile is changed in place, so code that reads it from
                        // UserSession sees the new state without a refetch.
                        UserProfileResponse userProfile = UserSession.getInstance().getUserProfile();
                        userProfile.setOnOff(isChecked ? 1 : 0);
                    }

                    @Override
                    protected void handleFailedResponse(String requestUrl, int errorCode, String data) {
                        hideProgress();
                        ToastUtils.show(context, "修改失败");
                    }

                    @Override
                    protected void handleSystemFailure(String requestUrl, Exception e) {
                        hideProgress();
                        ToastUtils.show(context, "修改失败");
                    }
                }, null
                , new TypeReference<TuoResult<Void>>() {
                });
    }

    /**
     * Confirming signs out in order (NimLoginHelper, then UserApi, then clearing UserSession),
     * closes the dialog and opens the login screen in a new cleared task; cancelling only closes
     * the dialog.
     */
    private void createExitDialog() {
        String msg = "确定退出当前账号？";
        exitDialog = DialogUtils.createAlertDialog(context, msg, new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                NimLoginHelper.getInstance().logout2();
                UserApi.getInstance().logout();
                UserSession.getInstance().clear();
                dialog.dismiss();
                ActivityMobileLogin.startActivityMobileLogin();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

}
