/*
 * Hosts the cover picker: an action-bar screen whose content is a vertical RecyclerView of
 * PicAdapter rows. When the pager opened from a tapped cover returns RESULT_OK, its result intent
 * is passed straight back to this screen's caller and the screen closes.
 */
package com.beltetor.solo.view.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.base.CommonActionBar;

public class SelectTopicCover extends CommonActionBar {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCenterText("选择默认封面");
        setLeftText("取消", null);

        recyclerView = new RecyclerView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.double_base_margin);
        // Padding is applied on the left, right and bottom only, none at the top.
        recyclerView.setPadding(padding, 0, padding, padding);
        layoutManager = new TuoLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        PicAdapter adapter = new PicAdapter(this);
        recyclerView.setAdapter(adapter);

        setContentView(recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any other result code leaves the picker open so another
        // cover can be chosen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
