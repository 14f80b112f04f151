/*
 * Shows the topics a user follows in a single fragment container, under an action bar with a back
 * arrow. The user id comes from the launching intent and reaches a FocusTopicFragment through its
 * arguments. A UserFocusTopicChangeEvent on the event bus makes that fragment reload.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

public class MyFollowingTagList extends CommonActionBar {
    private long userId;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FocusTopicFragment fragment;
    private Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        EventBusUtil.register(this);
        setCenterText("话题");
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFollowingTagList.this.finish();
            }
        });
        // A missing "userId" extra yields 0, which is passed on unchanged.
        userId = getIntent().getLongExtra("userId", 0l);

        bundle = new Bundle();
        bundle.putLong("userId", userId);

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment it already
        // holds. Looking it up first adds a new one only when none exists, which keeps a single
        // fragment in the container and keeps the field pointing at the one on screen.
        fragment = (FocusTopicFragment) fragmentManager.findFragmentById(R.id.fragment_container_id);
        if (fragment == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragment = new FocusTopicFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container_id, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Bus callback registered in onCreate; it asks the fragment to load its list again.
     */
    public void onEvent(UserFocusTopicChangeEvent event) {
        fragment.loadAgain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
