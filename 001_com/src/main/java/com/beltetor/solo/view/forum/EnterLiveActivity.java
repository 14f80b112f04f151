/*
 * Shows the live entry screen with a centered title bar whose back image closes the activity.
 * Tapping the start image runs no checks here; it passes this activity to
 * LiveCheckUtil.checkEnterCreate and leaves the rest to that call.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.forum.util.LiveCheckUtil;

@Description(name = "【交流】LIVE")
public class EnterLiveActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_live);

        setCenterText("Finger LIVE");
        setLeftImage(R.drawable.white_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_start_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCheckUtil.checkEnterCreate(EnterLiveActivity.this);
            }
        });
    }
}
