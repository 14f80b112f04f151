/*
 * Settings screen with entries for account info, about, draft box, message settings, cache
 * clearing and logout. onCreate finds the views, shows the size of the image-clip cache and routes
 * taps through onClick. The logout dialog is created the first time it is needed and reused after
 * that. Confirming it logs out the user, chat and server data, then opens the welcome page.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.solo.chat.ChatManager;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.io.File;

@Route(path = "/app/setting")
@Description(name="【我的】设置")
public class SettingActivity extends CommonActionBar implements View.OnClickListener{

    private LinearLayout newMessage, userInfo, aboutKedou, draftbox;
    private TextView cacheSize, exitBtn;
    private CustomAlertDialog exitDialog;
    private UserInfoManager userInfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("设置").supportReturn();
        setContentView(R.layout.setting_aty);
        // Sets a minimum height for the content: the screen height without the status bar, minus
        // the banner height.
        findViewById(R.id.ll_container).setMinimumHeight(DisplayUtil.getScreenHeightWithoutStatusBar() - DisplayUtil.getHostDimensionPixelSize(R.dimen.banner_height));
        userInfo = (LinearLayout)findViewById(R.id.account_info);
        exitBtn = (TextView)findViewById(R.id.setting_exit);
        aboutKedou = (LinearLayout)findViewById(R.id.about_kedou);
        userInfoManager = UserInfoManager.getInstance();
        cacheSize = (TextView)findViewById(R.id.cache_size);
        draftbox = (LinearLayout)findViewById(R.id.draft);
        newMessage = (LinearLayout)findViewById(R.id.newMessageId);
        newMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, MessageSettings.class);
                startActivity(intent);
            }
        });
        // Converts bytes to megabytes; for example, 3,145,728 bytes gives 3.0, which shows as
        // "3.0M".
        double fileSize = FileUtils.folderSize(new File(ImageUtils.getImageClipFilePath())) / 1024f / 1024f;
        cacheSize.setText(String.format("%.1fM", fileSize));
        userInfo.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        aboutKedou.setOnClickListener(this);
        draftbox.setOnClickListener(this);
    }

    public void clearCache(View view){
        // The size text is read before deletion so the analytics event records how much was
        // cleared.
        String cacheSizeBefore = cacheSize.getText().toString();
        // Deletes the "imageClip" folder under the app's external Pictures directory. The label is
        // then set to "0.0M" without measuring the folder again.
        FileUtils.deleteDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + File.separator + "imageClip");
        AnalyzeUtil.sendEvent(this, EventDesc.e_clear_cache, "CLEAR_SIZE", cacheSizeBefore);
        Toast.makeText(AppHolder.getApplication(), "清理成功", Toast.LENGTH_SHORT).show();
        cacheSize.setText("0.0M");
    }

    @Override
    public void onClick(View v) {
        if(v == userInfo){
            startActivity(IntentUtils.redirectToAccount(this));
        }else if(v == aboutKedou){
            startActivity(IntentUtils.redirectToAboutActivity(this));
        }else if(v == draftbox){
            startActivity(IntentUtils.rediectToPostDraftBox(this));
        }else if(v == exitBtn){
            // The dialog is created once and reused on later taps.
            if(exitDialog == null) {
                createExitDialog();
            }
            exitDialog.show();
        }
    }

    private void createExitDialog(){
        String msg = "退出登录将清空\"草稿箱\"和\"上传列表\",是否确定退出?";
        exitDialog = DialogUtil.createAlertDialog(this, msg, new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                // Logout order: analytics, the user session, chat, server-side cached data, then
                // the welcome page. The A/B test config is fetched again after the dialog closes.
                AnalyzeUtil.userLogout(AppHolder.getApplication());
                userInfoManager.logout(getBaseContext(), null, null);
                ChatManager.logout();
                NewCommonServerManager.logoutClearData();
                startActivity(IntentUtils.redirectToWelcomePage(SettingActivity.this));
                customAlertDialog.dismiss();

                HostConfig.getInstance().getABTestConfig(SettingActivity.this);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any progress indicator that may still be showing when the screen is destroyed.
        hideProgress();
    }
}
