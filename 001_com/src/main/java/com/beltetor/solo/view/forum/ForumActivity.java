/*
 * Reached through the router path "/forum/post", it hides the action bar and fills
 * fragment_container with a ForumFragment whose left back button is shown; replace swaps out any
 * fragment already in that container.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/forum/post")
public class ForumActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_course_landing_page);
        getSupportActionBar().hide();
        ForumFragment pageFragment = new ForumFragment();
        pageFragment.showLeftBack();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, pageFragment).commit();
    }
}
