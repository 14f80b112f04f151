/*
 * Screen for a single message category: it uses the intent's title as its center text and hosts a
 * FragmentMessageCategory, which gets the category id and title as arguments.
 */
package com.beltetor.solo.plugin.partner.message.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/message/category_list")
public class ActivityMessageCategory extends SimpleActivity {
    public static final String TITLE = "title";
    public static final String CATEGORY_ID = "categoryId";

    @Autowired
    protected int    categoryId;
    @Autowired
    protected String title;

    @Override
    protected String getCenterText() {
        return title;
    }

    @Override
    protected Fragment getFragment() {
        // Read again from the intent here, so the fragment's arguments hold the intent's values
        // even if injection hasn't run; a missing id becomes 0 and a missing title becomes null.
        categoryId = getIntent().getIntExtra(CATEGORY_ID, 0);
        title = getIntent().getStringExtra(TITLE);
        FragmentMessageCategory fragmentMessageCategory = new FragmentMessageCategory();
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putString(TITLE, title);
        fragmentMessageCategory.setArguments(bundle);
        return fragmentMessageCategory;
    }
}
