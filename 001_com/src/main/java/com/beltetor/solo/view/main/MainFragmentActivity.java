package com.beltetor.solo.view.main;

import android.os.Bundle;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 单独打开的课程主页：MainFragment 自带搜索栏，并显示关闭按钮
 */
public class MainFragmentActivity extends TuoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_fragment_container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (savedInstanceState == null) {
            MainFragment mainFragment = new MainFragment();
            mainFragment.setFromMainPage(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_fragment_container, mainFragment)
                    .commit();
        }
    }
}
