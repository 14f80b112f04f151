/*
 * Hosts a QR scanner screen. onCreate hides the action bar, builds a CaptureFragment from the
 * launch extras, puts it into the scan container and registers this activity as its ScanCallback.
 * A successful scan returns the decoded text to the caller and finishes. A failed scan only shows
 * a toast, and the screen stays open.
 */
package com.beltetor.solo.plugin.qrscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.utils.MLog;
import com.beltetor.solo.plugin.R;
import com.beltetor.solo.scanner.CaptureFragment;
import com.beltetor.solo.scanner.ScanCallback;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;

public class QrActivity extends CommonActionBar implements ScanCallback{

    public static final int CODE_SCAN_REQUEST = 111;
    public static final int CODE_SCAN_RESULT = 112;
    public static final String EXTRA_RESULT = "SCAN_RESULT";
    private static final String EXTRA_IS_NEED_CORNER = "is_need_corner";
    private static final String EXTRA_CORNER_COLOR = "corner_color";
    private static final String EXTRA_IS_RED_SCAN_LINE = "is_red_scan_line";
    private ImageView iv_back;

    /**
     * Builds the launch intent; onCreate reads the three values back under the same keys, using
     * true, -1 and true when an extra is absent.
     */
    public static Intent createIntent(Context context,
                                      boolean isNeedCorner,
                                      int cornerColor,
                                      boolean isCommonLine) {
        return new Intent(context, QrActivity.class)
                .putExtra(EXTRA_IS_NEED_CORNER, isNeedCorner)
                                 .putExtra(EXTRA_CORNER_COLOR, cornerColor)
                                 .putExtra(EXTRA_IS_RED_SCAN_LINE, isCommonLine);
    }

    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_scan);
        getSupportActionBar().hide();

        //扫码页
        captureFragment = CaptureFragment.newInstance(getIntent().getBooleanExtra(EXTRA_IS_NEED_CORNER, true),
                getIntent().getIntExtra(EXTRA_CORNER_COLOR, -1),
                getIntent().getBooleanExtra(EXTRA_IS_RED_SCAN_LINE, true));
        // Without this callback, the fragment's scan results would not reach onScanSuccess or
        // onError here.
        captureFragment.setCallback(this);

        //替换我们的扫描控件
        getFragmentManager().beginTransaction().replace(R.id.scan_container, captureFragment).commit();

        iv_back = (ImageView)findViewById(R.id.iv_left);
        // The back icon finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // no EXTRA_RESULT.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onScanSuccess(String resultString) {
        MLog.d("TAG_QR", "QrActivity->onScanSuccess " + resultString);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_RESULT, resultString);
        // The result code is CODE_SCAN_RESULT (112), not RESULT_OK, so callers must compare
        // against this constant and read the text from EXTRA_RESULT.
        setResult(CODE_SCAN_RESULT, resultIntent);
        finish();
    }

    @Override
    public void onError() {
        MLog.d("TAG_QR", "QrActivity->onError ");
        // The activity is not finished here, so the scanner stays on screen after the toast.
        ToastUtil.showBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
    }
}
