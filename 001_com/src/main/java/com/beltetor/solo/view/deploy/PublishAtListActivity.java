/*
 * Hosts a PublishAtListFragment in a single fragment container.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class PublishAtListActivity extends CommonActionBar{

    private PublishAtListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);

        fragment = new PublishAtListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment, and the default handling is not called here.
        fragment.backPressed();
    }
}
