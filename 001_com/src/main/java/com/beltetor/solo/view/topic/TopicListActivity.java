/*
 * Hosts TopicListFragment under a titled action bar with a return control, and can be opened
 * through its route path.
 */
package com.beltetor.solo.view.topic;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/forum/post_topic_list")
public class TopicListActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setCenterText("热门话题活动");
        supportReturn();
        // Every onCreate, recreation included, puts a new fragment instance into the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, TopicListFragment.newInstance())
                .commit();
    }
}
