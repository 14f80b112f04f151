/*
 * Developer screen that lets a tester switch the backend server, apply and clear Tinker hot
 * patches, force a test crash, open test pages and routes, and redirect analytics events. onCreate
 * looks up the views, shows the current server and category state, and attaches a listener to each
 * button. The server spinner only records a choice in selectServer. Nothing changes until the
 * confirm button stores that choice through EnvironmentUtils, resets RetrofitProvider and shows a
 * notice dialog. The static start method opens the screen only in develop mode.
 */
package com.beltetor.partner.dev;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.proguard.an;
import com.beltetor.partner.R;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.ClickableSpinner;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.DevelopUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.debug.JsonFormatActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.setting.VideoTestActivity;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.List;

public class DevActivity extends Activity {

    public static final String TAG = DevActivity.class.getSimpleName();
    Button btnCrash;
    TextView tvPackageInfo;
    Button btnTinkerApplyLocal;
    Button btnTinkerCheck;
    Button btnH5Router;
    Button btnVideo;
    Button btnPluginManager;
    TextView tvCategoryInfo;

    TextView mTvCurrServerUrl;
    Button btn_confirm_change;
    /**
     * h5跳转route
     */
    private EditText etRoute;

    ClickableSpinner sServerUrl;
    /**
     * Read once when the activity is constructed. The spinner adapter wraps this same array, so a
     * spinner position indexes it directly.
     */
    private String[] mUrlList = EnvironmentUtils.getServerList();
    private List<String> keyList = new ArrayList<>();
    /**
     * Defaults to the first server, so confirming without touching the spinner switches to
     * mUrlList[0]. Declaration order makes this run after mUrlList is set, and an empty server
     * list would make it throw.
     */
    private String selectServer = mUrlList[0];
    private ArrayAdapter<String> adapter;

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
        btnCrash = (Button) findViewById(R.id.btn_crash);
        etRoute = (EditText) findViewById(R.id.et_route);
        tvCategoryInfo = (TextView) findViewById(R.id.tv_category_info);

        // Category values are read once here and are not refreshed while the screen stays open.
        tvCategoryInfo.setText("categoryId : " + SelectCategoryHunter.getCategoryId() +
                               " ; categoryName : " + SelectCategoryHunter.getCategoryName() +
                               " ; isVipCategory : " + SelectCategoryHunter.isVipCategory());

        // Shows the server in use before any change, read from EnvironmentUtils rather than from
        // the spinner.
        mTvCurrServerUrl.setText(EnvironmentUtils.getCurrServer());
        sServerUrl = (ClickableSpinner)findViewById(R.id.s_dev_server_url);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mUrlList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sServerUrl.setAdapter(adapter);

        // Only remembers the choice, and the switch waits for the confirm button. For example,
        // picking position 2 sets selectServer to mUrlList[2].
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

                // The chosen display name is mapped back to a server through getServerByName
                // before it is stored. The Retrofit reset comes after that, so it runs with the
                // new server already set.
                EnvironmentUtils.setCurrServer(EnvironmentUtils.getServerByName(selectServer));
                RetrofitProvider.resetServer();
                // The label is read back from EnvironmentUtils, so it shows what was actually
                // stored rather than the spinner text.
                mTvCurrServerUrl.setText(EnvironmentUtils.getCurrServer());

                createExitDialog();
            }
        });

        btnPluginManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnH5Router.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads a test page bundled in the app assets through Html5Activity.
                Html5Activity.startH5("file:///android_asset/scheme-test.html");
            }
        });

        btnTinkerApplyLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patch must sit at the root of external storage as patch_signed.apk, and the
                // path is rebuilt on each click.
                String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed.apk";
                Beta.applyTinkerPatch(getApplicationContext(), patchPath);
                ToastUtil.showBigToast("长按清除已经应用的补丁");
            }
        });

        // Returning true marks the long press as handled, so Android does not also deliver the
        // click that would apply the patch again.
        btnTinkerApplyLocal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Beta.cleanTinkerPatch(true);
                return true;
            }
        });

        btnTinkerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this device as a development device in Bugly. The toast then tells the
                // tester to long press to fetch the latest patch.
                Bugly.setIsDevelopmentDevice(getApplicationContext(), true);
                an.c = true;
                ToastUtil.showBigToast("已经将当前设备设为Tinker开发设备，长按下载并应用最新补丁");
            }
        });

        btnTinkerCheck.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Download and apply progress shows only in the log, under the tags named in the
                // toast.
                ToastUtil.showBigToast("检查并下载应用最新补丁，请关注日志CrashReport|tinker|Tinker");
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

        btnCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws a test Java crash on purpose, so the app terminates and the crash
                // reporter can be checked.
                CrashReport.testJavaCrash();
            }
        });

        // This button is looked up inline with no field, since only its listener is needed.
        findViewById(R.id.btn_change_sensor_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToNginxSensor();
            }
        });
    }

    /**
     * Both handlers only dismiss the dialog, and the cancel button is hidden, so the dialog just
     * informs the tester and takes no further action.
     */
    private void createExitDialog() {
        String msg = "开发环境切换成功，为了刷新数据需要注销登录";
        CustomAlertDialog exitDialog = DialogUtil.createAlertDialog(this, msg, new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();

            }
        });
        exitDialog.setShowCancelBtn(false);
        exitDialog.show();
    }

    private Intent showJsonFormatActivity(Context context, String jsonKey) {
        Intent intent = new Intent(context, JsonFormatActivity.class);
        intent.putExtra(JsonFormatActivity.JSON_KEY, jsonKey);
        return intent;
    }

    /**
     * Outside develop mode the call does nothing and reports no error. The intent names the target
     * class explicitly.
     */
    public static final void start(Context context) {
        if (DevelopUtil.isDevelopMode()) {
            Intent intent = new Intent();
            intent.setClass(context, DevActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Parses whatever is typed in etRoute as a URI and hands it to FRouter, with no check on the
     * text.
     */
    public void routerClick(View view) {
        String route = etRoute.getText().toString();
        FRouter.build(Uri.parse(route)).navigation();
    }

    /**
     * Sets the server URL of the shared SensorsDataAPI instance to a fixed debug endpoint, so
     * events recorded afterwards are sent there.
     */
    private void changeToNginxSensor() {
        SensorsDataAPI.sharedInstance().setServerUrl("http://203.0.113.10/debug");
    }
}
