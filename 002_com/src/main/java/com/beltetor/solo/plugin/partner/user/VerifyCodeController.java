/*
 * Drives the verification-code button for phone login. requestVerifyCode sends the phone number
 * through UserApi, disables the button and starts a once-per-second countdown on a Handler that
 * uses this class as its callback. When the count runs out, MSG_RESET restores the count and
 * reattaches a click listener that calls requestVerifyCode again. The code returned by the server
 * is kept in verifyCode, and release() removes pending messages and drops the handler and
 * activity.
 */
package com.beltetor.solo.plugin.partner.user;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

public class VerifyCodeController implements Handler.Callback {

    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_RESET = 2;
    private TuoActivity activity;
    private String verifyCode;
    /**
     * MSG_RESET sets this back to 60; only handleMessage changes it.
     */
    private int countdownSeconds = 60; // sec.

    private Handler handler;

    private PhoneEditText phoneEditText;
    private EditText passwordEditText;
    private TextView verifyButton;

    public VerifyCodeController(PhoneEditText etPhone, EditText etPassword, TextView tvVerify, TuoActivity activity) {
        phoneEditText = etPhone;
        passwordEditText = etPassword;
        verifyButton = tvVerify;
        this.activity = activity;
        // Handler(Callback) binds to the current thread's Looper, so construct this on the main
        // thread, where handleMessage's view updates must run.
        handler = new Handler(this);
    }

    public static VerifyCodeController create(PhoneEditText etPhone, EditText etPassword, TextView tvVerify, TuoActivity activity) {
        return new VerifyCodeController(etPhone, etPassword, tvVerify, activity);
    }

    public void setPasswordHint(String str) {
        passwordEditText.setHint(str);
        InputFilter[] filterArray = new InputFilter[1];
        // Limits input to 6 characters.
        filterArray[0] = new InputFilter.LengthFilter(6);
        passwordEditText.setFilters(filterArray);
        passwordEditText.setHintTextColor(DimenUtils.getColor(activity, R.color.greyish));
        passwordEditText.setTextColor(DimenUtils.getColor(activity, R.color.greyish));
    }

    public void requestVerifyCode() {
        // Spaces are stripped, so "12 34" becomes "1234"; the only other check is for an empty
        // value.
        String cellPhone = phoneEditText.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(cellPhone)) {
            ToastUtils.show("请先输入手机号");
            return;
        }
        activity.showProgress();
        UserApi.getInstance().sendVerifyCode(cellPhone, new BizCallback<String>() {

            @Override
            public void onBizSuccess(String data) {
                onCodeSent(data);
            }

            public void onCodeSent(String data) {
                activity.hideProgress();
                // On success the server's data is stored as verifyCode and progress is hidden,
                // while the countdown keeps running.
                verifyCode = data;
                Toast.makeText(activity, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
                Logger.logInfo("TAG_LOGIN", "verifyCode received");
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                activity.hideProgress();
                // Failure only changes the button text. The countdown messages keep running and
                // overwrite the text on the next tick, so the button stays without a listener
                // until MSG_RESET.
                resetVerifyButton();
            }

            @Override
            public void onSystemFailure(String retCode, String message) {
                super.onSystemFailure(retCode, message);
                activity.hideProgress();
                resetVerifyButton();
            }
        }, activity);
        // Runs right after the request is issued, before any response: the button loses its
        // listener and the first tick is posted immediately.
        verifyButton.setOnClickListener(null);
        handler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    private void resetVerifyButton() {
        verifyButton.setText("");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN:
                // Trace from 60: the first tick shows 59, and each later tick, one second apart,
                // shows one less down to 1. The next tick, with the count at 1, clears the text
                // and posts MSG_RESET, about 59 seconds after the request.
                if (countdownSeconds > 1) {
                    --countdownSeconds;
                    verifyButton.setText(String.valueOf(countdownSeconds));
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    verifyButton.setText("");
                    handler.sendEmptyMessage(MSG_RESET);
                }
                break;
            case MSG_RESET:
                // Restoring 60 before the listener is attached means the next request starts a
                // full countdown.
                countdownSeconds = 60;
                verifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestVerifyCode();
                    }
                });
                break;
        }
        return true;
    }

    public void release() {
        // The null check makes a second release a no-op. After release the controller can no
        // longer send requests or count down, because handler and activity are null.
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
            handler.removeMessages(MSG_RESET);
            handler = null;
            activity = null;
        }
    }
}
