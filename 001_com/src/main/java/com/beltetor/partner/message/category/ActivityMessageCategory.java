/*
 * Shows the message list for one category. It reads the category id and title from intent extras
 * and hands them to FragmentMessageCategory as arguments. The title becomes the header text. On
 * each resume it sends an analytics page path chosen by the category id.
 */
package com.beltetor.partner.message.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/message/category_list")
public class ActivityMessageCategory extends SimpleActivity {
    public static final String CATEGORY_ID = "categoryId";
    public static final String TITLE = "title";
    @Autowired
    protected int categoryId;//1 预约提醒  2 上课通知  99 系统通知
    @Autowired
    protected String title;

    @Override
    protected String getCenterText() {
        return title;
    }

    @Override
    protected Fragment getFragment() {
        // The extras are read directly and overwrite any injected values. A missing id falls back
        // to 0, which matches none of the tracked categories.
        categoryId = getIntent().getIntExtra(CATEGORY_ID, 0);
        title = getIntent().getStringExtra(TITLE);
        FragmentMessageCategory fragment = new FragmentMessageCategory();
        // The fragment reads the category id from these arguments when it builds each request.
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (categoryId == 1) {
            AnalyzeUtil.sendPagePath("Finger钢琴_【消息】预约提醒", this, true);
        } else if (categoryId == 2) {
            AnalyzeUtil.sendPagePath("Finger钢琴_【消息】上课通知", this, true);
        } else if (categoryId == 99) {
            AnalyzeUtil.sendPagePath("Finger钢琴_【消息】系统通知", this, true);
        }
    }
}
