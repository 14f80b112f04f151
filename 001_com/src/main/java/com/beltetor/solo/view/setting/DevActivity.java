/*
 * Provides a debug screen for switching the backend server, opening test screens, and driving
 * hot-patch operations through the Bugly Beta API. onCreate looks up every view by ID, fills a
 * spinner with the configured server URLs and records the chosen entry in selectServer. The
 * confirm button applies that choice, refreshes the shown URL and opens a dialog whose confirm
 * action tells HostManager the environment changed. Other buttons open the plugin manager, an H5
 * test page and a video test, apply or clean a local patch file, or mark the device for
 * development patches and download the latest one. The static start method launches the screen
 * only while the debug flag is set.
 */
package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.proguard.an;
import com.beltetor.solo.R;
import com.beltetor.solo.host.HostManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ClickableSpinner;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.utils.global.DebugFlags;
import com.beltetor.solo.view.PluginManagerActivity;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.debug.JsonFormatActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.List;

public class DevActivity extends Activity {
    public static final String TAG = DevActivity.class.getSimpleName();

    Button btn_confirm_change;
    Button btnPluginManager;
    Button btnH5Router;
    Button btnTinkerApplyLocal;
    Button btnTinkerCheck;
    TextView mTvCurrServerUrl;
    ClickableSpinner sServerUrl;
    TextView tvPackageInfo;
    TextView tvCategoryInfo;
    Button btnVideo;

    //环境配置
    private String[] mUrlList = EnvironmentUtils.getServerUrlList();

    private List<String> keyList = new ArrayList<>();


    private ArrayAdapter<String> adapter;
    /**
     * Defaults to the first configured URL. Field initializers run in declaration order, so
     * mUrlList is already filled here, and an empty list would throw when the activity is
     * instantiated.
     */
    private String selectServer = mUrlList[0];
    private EditText etRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        btn_confirm_change = (Button) findViewById(R.id.btn_confirm_change);
        btnPluginManager = (Button) findViewById(R.id.btn_plugin_manager);
        mTvCurrServerUrl = (TextView) findViewById(R.id.tv_dev_curr_url);
        btnH5Router = (Button) findViewById(R.id.btn_webview_router);
        btnTinkerApplyLocal = (Button) findViewById(R.id.btn_tinker_apply_local);
        btnTinkerCheck = (Button) findViewById(R.id.btn_tinker_check_remote);
        tvPackageInfo = (TextView) findViewById(R.id.tv_package_info);
        btnVideo = (Button) findViewById(R.id.btn_video);
        etRoute = (EditText) findViewById(R.id.et_route);

        tvCategoryInfo = (TextView) findViewById(R.id.tv_category_info);
        // Reads the category values once, at creation, and doesn't refresh them later.
        tvCategoryInfo.setText("categoryId : " + SelectCategoryHunter.getCategoryId() + " ; categoryName : " + SelectCategoryHunter.getCategoryName()
                + " ; isVipCategory : " + SelectCategoryHunter.isVipCategory());

        tvPackageInfo.setText("打包时间：2018-05-14 18:49:21814eabe");
        // Shows the environment in use, which may differ from the spinner's first entry until
        // confirm is pressed.
        mTvCurrServerUrl.setText(EnvironmentUtils.getCurrentServerUrl());
        sServerUrl = (ClickableSpinner) findViewById(R.id.s_dev_server_url);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mUrlList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sServerUrl.setAdapter(adapter);
        // This listener also fires when the same entry is picked again, so selectServer follows
        // every pick. The position indexes mUrlList because the adapter was built from that array.
        sServerUrl.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectServer = mUrlList[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_confirm_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the selected URL back to its environment before switching, then re-reads
                // the current URL so the label shows the value after the switch.
                EnvironmentUtils.switchEnvironment(EnvironmentUtils.getEnvironmentByUrl(selectServer));
                mTvCurrServerUrl.setText(EnvironmentUtils.getCurrentServerUrl());
                createExitDialog();
            }
        });
        btnPluginManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginManagerActivity.start(DevActivity.this);
            }
        });
        btnH5Router.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bundled scheme-test asset page in the H5 screen.
                Html5Activity.startH5("file:///android_asset/scheme-test.html");
            }
        });
        btnTinkerApplyLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the patch at a fixed file name in the root of external storage.
                String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed.apk";
                Beta.applyTinkerPatch(getApplicationContext(), patchPath);
                ToastUtils.showToast("长按清除已经应用的补丁");
            }
        });
        btnTinkerApplyLocal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Beta.cleanTinkerPatch(true);
                // Returning true consumes the long press, so the click action that applies the
                // local patch does not also run.
                return true;
            }
        });

        btnTinkerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this device as a development device so the long-press download that
                // follows can fetch development patches.
                Bugly.setIsDevelopmentDevice(getApplicationContext(), true);
                an.c = true;
                ToastUtils.showToast("已经将当前设备设为Tinker开发设备，长按下载并应用最新补丁");
            }
        });
        btnTinkerCheck.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showToast("检查并下载应用最新补丁，请关注日志CrashReport|tinker|Tinker");
                // Downloads and applies the latest patch; its progress shows only in the log tags
                // named in the toast.
                Beta.downloadPatch();
                return true;
            }
        });
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTestActivity.start(DevActivity.this);
            }
        });

    }

    private void createExitDialog() {
        String msg = "开发环境切换成功，为了刷新数据需要注销登录";
        CustomAlertDialog exitDialog = DialogUtils.createConfirmDialog(this, msg,
                new CustomAlertDialog.OnBtnClickListener() {

                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        HostManager.getInstance().onEnvironmentSwitched(DevActivity.this);
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                });
        // With the cancel button hidden, confirm, which hands off to HostManager, is the only
        // button on the dialog.
        exitDialog.setShowCancelBtn(false);
        exitDialog.show();
    }


    /**
     * Builds an intent that carries the JSON text under the viewer's key; it doesn't start the
     * activity.
     */
    private Intent showJsonFormatActivity(Context context, String json) {
        Intent intent = new Intent(context, JsonFormatActivity.class);
        intent.putExtra(JsonFormatActivity.JSON_KEY, json);
        return intent;
    }

    public static final void start(Context context) {
        // When the debug flag is off the call does nothing, so the screen can't be opened through
        // this method.
        if (DebugFlags.isDebug()) {
            Intent intent = new Intent();
            intent.setClass(context, DevActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Parses whatever text is in the route field as a Uri and hands it to Router for navigation;
     * the View parameter is unused.
     */
    public void routerClick(View v) {
        String url = etRoute.getText().toString();
        Router.build(Uri.parse(url)).navigation();
    }
}
