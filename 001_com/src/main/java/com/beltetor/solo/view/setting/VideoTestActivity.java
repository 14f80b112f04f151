/*
 * Takes a video URL as text input and opens VideoPlayActivity with it, with type 0 from one button
 * and type 1 from the other. If the input is empty, a toast appears and nothing is launched.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;

public class VideoTestActivity extends CommonActionBar {

    private EditText edt_input;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn();
        setCenterText("视频地址测试");
        setContentView(R.layout.activity_video_test);
        initView();
    }

    private void initView() {
        edt_input = (EditText) findViewById(R.id.etv_input);
        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so the latest input is used.
                if (StringUtils.isNotEmpty(edt_input.getText().toString())) {
                    VideoPlayActivity.start(VideoTestActivity.this, edt_input.getText().toString(), 0);
                } else {
                    ToastUtil.showNormalToast(VideoTestActivity.this, "视频地址不能为空");
                }
            }
        });
        findViewById(R.id.btn_aliyun_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(edt_input.getText().toString())) {
                    // Same check as the first button; only the type passed to VideoPlayActivity
                    // differs.
                    VideoPlayActivity.start(VideoTestActivity.this, edt_input.getText().toString(), 1);
                } else {
                    ToastUtil.showNormalToast(VideoTestActivity.this, "视频地址不能为空");
                }
            }
        });
    }

}
