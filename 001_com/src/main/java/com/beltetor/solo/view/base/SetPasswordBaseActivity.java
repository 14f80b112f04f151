/*
 * Base screen for choosing a new password entered twice, with the phone number and SMS key taken
 * from the launching intent. The next-step button validates both entries and, when they match,
 * passes the number, the first password and the key to the subclass's doRequestServer. The
 * subclass also supplies the title. Typing in the second field toggles the button between its
 * locked and unlocked states.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.widgetlibrary.AccountEditText.AccountPasswordEditText;

public abstract class SetPasswordBaseActivity extends CommonActionBar {

    private AccountPasswordEditText inputOne;
    private AccountPasswordEditText inputTwo;
    private Button mNextStep;
    private String uniqueSmsKey;
    private String mobileNumber;
    /**
     * Shared manager instance, exposed so subclasses can use it for their server request.
     */
    public CommonServerManager commonServerManager = CommonServerManager.getInstance();
    private RelativeLayout rlAccountActionBar;
    private TextView tvTitle;
    private ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd);
        hideActionBar();
        // Either extra is null if the intent lacks it; both are passed unchanged to
        // doRequestServer.
        mobileNumber = getIntent().getStringExtra("mobileNum");
        uniqueSmsKey = getIntent().getStringExtra("uniqueSmsKey");
        inputOne = (AccountPasswordEditText) findViewById(R.id.first_time_input);
        inputTwo = (AccountPasswordEditText) findViewById(R.id.second_time_input);
        rlAccountActionBar = (RelativeLayout) findViewById(R.id.rl_account_action_bar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        inputTwo.hideControl();
        mNextStep = (Button) findViewById(R.id.next_step);
        tvTitle.setText(setTitle());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwTime1 = inputOne.getPassword();
                String pwTime2 = inputTwo.getPassword();
                // Checks run in order: blank, then length, then equality, and the first failure
                // shows a toast and stops. Each entry must be 6 to 16 characters, so "abc12" (5
                // characters) or a 17-character entry is rejected even when both entries match.
                if (StringUtils.isBlank(pwTime1) || StringUtils.isBlank(pwTime2)) {
                    Toast.makeText(SetPasswordBaseActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwTime1.length() > 16 || pwTime1.length() < 6 || pwTime2.length() > 16 || pwTime2.length() < 6) {
                    Toast.makeText(SetPasswordBaseActivity.this, "密码要求为6~16位数字或字母", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On a mismatch both fields are cleared so the user starts over; emptying the
                // second field also locks the button through the watcher below.
                if ((!pwTime1.equals(pwTime2))) {
                    Toast.makeText(SetPasswordBaseActivity.this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
                    inputOne.getEdittext().setText("");
                    inputTwo.getEdittext().setText("");
                } else {
                    // Only the first entry is sent, since at this point it equals the second.
                    doRequestServer(mobileNumber, pwTime1, uniqueSmsKey);
                }
            }
        });
        inputTwo.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text in the second field unlocks the button; the first field has
                // no watcher, so its content does not affect the button.
                if (StringUtils.isNotEmpty(s.toString())) {
                    unlockButton();
                } else {
                    lockButton();
                }
            }
        });
    }

    public void setFirstTextHint(String hint) {
        inputOne.setHint(hint);
    }

    /**
     * Unlocking makes the button clickable and selected; the text stays white in both states, so
     * the selected state is what tells them apart.
     */
    private void unlockButton() {
        mNextStep.setClickable(true);
        mNextStep.setSelected(true);
        mNextStep.setTextColor(DisplayUtil.getHostColor(R.color.white));
    }

    private void lockButton() {
        mNextStep.setClickable(false);
        mNextStep.setSelected(false);
        mNextStep.setTextColor(DisplayUtil.getHostColor(R.color.white));
    }

    /**
     * The returned text becomes the heading in tv_title.
     */
    public abstract String setTitle();

    public abstract void doRequestServer(String mobileNumber, String newPassword, String uniqueSmsKey);
}
