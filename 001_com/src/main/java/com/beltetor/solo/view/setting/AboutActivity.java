/*
 * Shows the about screen with the app version and logo, an optional upgrade check, a link to the
 * agreement, and hidden diagnostics. onCreate inflates the layout and binds the views before
 * touching them. It then places the logo from the screen width and installs two gesture listeners.
 * Repeated taps on the version label run shell network probes on a background thread and upload
 * their output, and a long press on the logo uploads files from the app's external downloads
 * directory. Tapping the upgrade entry shows a progress dialog that the check callback then hides.
 * A static helper builds a JSON string of device identifiers.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.dns.HttpDnsManager;
import com.beltetor.library.utils.DeviceInfoUtils;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.manager.ClientUpdateManager;
import com.beltetor.solo.utils.ApkUpgradeHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

@Description(name = "【我的】关于Strumly")
public class AboutActivity extends CommonActionBar {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.iv_logo)
    ImageView logo;
    @BindView(R.id.checkUpload)
    TextView checkUpload;
    /**
     * Counts taps on the version label; the click handler compares it with 2 and resets it to 0
     * when the diagnostics fire.
     */
    private int checkThresold = 0;
    /**
     * Sends a single ping with a 100-second deadline; the %s is filled with either a resolved IP
     * or the host name.
     */
    private final String pingStr = "ping -c 1 -w 100 %s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("关于Strumly");
        setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.about_aty);
        // Must come after setContentView, because binding looks up the annotated views in the
        // inflated layout; the bound fields are null until this runs.
        ButterKnife.bind(this);
        checkUpload.setSelected(true);
        // When upgrade checks are disabled, the entry is removed from the layout (GONE), so its
        // bound click handler can't be reached.
        if (!DeviceInfoUtils.isCheckUpgradeEnabled()) {
            checkUpload.setVisibility(View.GONE);
        }
        version.setText("版本" + DeviceInfoUtils.getVersionName());
        int visualHeight = logo.getDrawable().getIntrinsicWidth();
        int visualWidth = logo.getDrawable().getIntrinsicHeight();
        // The top margin is a quarter of the screen width left over after the drawable's intrinsic
        // width. On a 1080 px screen with a 400 px drawable, (1080 - 400) / 4 = 170 px.
        int margin = (DimenUtils.getScreenWidth() - visualHeight) / 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        params.topMargin = margin;
        logo.setLayoutParams(params);
        // The label's minimum height is the drawable's intrinsic height minus the base half
        // margin, so a 300 px drawable and a 16 px half margin give 284 px.
        version.setMinimumHeight(visualWidth - DimenUtils.getDimensionPixelSize(R.dimen.base_half_margin));
        initListener();
    }

    private void initListener() {
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // every third click runs network diagnostics and uploads the results
                if (checkThresold == 2) {
                    // Tracing the counter: taps 1 and 2 raise it to 2, and tap 3 resets it and
                    // runs the probes. The increment below then leaves it at 1, so each later run
                    // needs only two more taps.
                    checkThresold = 0;
                    HttpDnsManager dnsAdapter = HttpDnsManager.getInstance();
                    String httpDnsIp = dnsAdapter.getHttpDnsService(ActivityHolder.getAppContext()).getIpByHost("training.strumly.example");
                    String[] commends;
                    // The HTTP-DNS address is pinged alongside the host name only when the lookup
                    // returned a non-empty IP, so the two results can be compared; otherwise four
                    // commands run instead of five.
                    if (StringUtils.isNotEmpty(httpDnsIp)) {
                        commends = new String[]{"getprop net.dns1",
                                "getprop net.dns2",
                                String.format(pingStr, httpDnsIp),
                                String.format(pingStr, "training.strumly.example"),
                                "ip route show"};
                    } else {
                        commends = new String[]{"getprop net.dns1",
                                "getprop net.dns2",
                                String.format(pingStr, "training.strumly.example"),
                                "ip route show"};
                    }
                    // Results come back in command order and are uploaded as one diagnosis under
                    // the "coursedownload" tag. The pings can take up to 100 s, so they run off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> tests = DeviceInfoUtils.execCommands(commends);
                            ClientUpdateManager.getInstance().uploadDiagnosis("coursedownload", tests);
                        }
                    }).start();
                }
                checkThresold++;
            }
        });
        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The downloads directory under the app's external files area is passed as the
                // location of the log files to upload.
                String logFilePath = v.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                ClientUpdateManager.getInstance().uploadLogFiles(logFilePath);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.agreement)
    public void toAgreement(View view) {
        Intent intent = IntentUtils.getAgreementIntent((Context) this);
        startActivity(intent);
    }

    @OnClick(R.id.checkUpload)
    public void checkUpload(View view) {
        // The progress dialog stays up until the upgrade callback below runs.
        showProgress("", "正在检查", false);
        ApkUpgradeHelper commonHelper = new ApkUpgradeHelper(this);
        commonHelper.checkUpgrade(new ApkUpgradeHelper.OnCheckUpgradeListener() {
            @Override
            public void checkClientUpdate(CommonClientUpdateResponse updateResponse, String error) {
                // Only the case with neither a response nor an error message counts as up to date;
                // a response or an error gets no toast here.
                if (updateResponse == null && StringUtils.isEmpty(error)) {
                    Toast.makeText(ActivityHolder.getAppContext(), "当前版本已是最新", Toast.LENGTH_SHORT).show();
                }
                // Runs after every callback, whatever the outcome, so the dialog shown above is
                // hidden.
                hideProgress();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*** 返回包含设备MAC和设备ID的JSON字符串 */
    public static String getDeviceInfo(Context context) {
        // The device ID falls back to the Wi-Fi MAC address, then to the secure ANDROID_ID, each
        // time the earlier value is empty, while the mac key keeps the raw MAC. Any exception
        // while reading these, such as a missing permission, is printed instead of thrown.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above.
        return null;
    }

}
