/*
 * Screen that loads the instrument preference list from the server and shows it as one header row
 * followed by one row per instrument. Tapping a row posts a CommonEvent of type 7 carrying the
 * chosen IdNamePair and closes the screen. The request starts in onCreate with a progress
 * indicator shown. Its callback fills dataList and refreshes the adapter.
 */
package com.beltetor.solo.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.event.CommonEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

@Description(name = "【我的】个人资料编辑-乐器偏好选择")
public class InstrumentTagActivity extends CommonActionBar {
    RecyclerView contentView;
    InstrumentTagAdapter adapter;
    ArrayList<IdNamePair> dataList = new ArrayList<>();
    /**
     * Appends rather than replaces, and ignores a null reply or an empty list, which leaves only
     * the header on screen.
     */
    private OkHttpRequestCallBack<ChooseInstrumentResp> instrumentTagCallBack = new OkHttpRequestCallBack<ChooseInstrumentResp>(this) {
        @Override
        public void onBizSuccess(ChooseInstrumentResp data) {
            if (data != null && ListUtils.isNotEmpty(data.getMusicalPreferencesList())) {
                dataList.addAll(data.getMusicalPreferencesList());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public OkHttpRequestCallBack addAfterCallbackListener(OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener) {
            super.addAfterCallbackListener(afterCallbackListener);
            InstrumentTagActivity.this.hideProgress();
            return this;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new RecyclerView(this);
        // Built in code rather than inflated: a full-size vertical list on the primary background
        // colour is the whole content view.
        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setLayoutManager(linearLayoutManager);
        contentView.setBackgroundColor(DisplayUtil.getHostColor(R.color.primaryBgdColor));
        setContentView(contentView);

        supportReturn();
        setCenterText("乐器偏好");

        adapter = new InstrumentTagAdapter();
        contentView.setAdapter(adapter);
        // The request is issued before showProgress; the indicator is taken down through the
        // callback override above.
        UserInfoManager.getInstance().getInstruemntList(this, instrumentTagCallBack, this);
        showProgress();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels network work through OkHttpUtils with this activity as the key, after the base
        // teardown has run.
        OkHttpUtils.instance.cancel(this);
    }

    class TagHolder extends RecyclerView.ViewHolder {
        ExpandSettingItemView expandSettingItemView;

        public TagHolder(View itemView) {
            super(itemView);
            expandSettingItemView = (ExpandSettingItemView) itemView;
            // Each instrument row is 50dp tall and shows a trailing arrow.
            expandSettingItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(50)));
            expandSettingItemView.setShowArrow(true);
        }
    }

    /**
     * Instance field set at construction, before onCreate, and read by every header holder for its
     * padding.
     */
    int dp16 = DisplayUtil.dp2px(16);

    class TagHeaderHolder extends RecyclerView.ViewHolder {

        public TagHeaderHolder(View itemView) {
            super(itemView);
            TextView header = (TextView) itemView;
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setPadding(dp16, dp16, dp16, dp16);
            header.setText("选择你最感兴趣的一个乐器");
            header.setTextSize(12);
            header.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        }
    }


    private class InstrumentTagAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header text; every other type becomes an instrument row.
            return viewType == 0 ? new TagHeaderHolder(new TextView(InstrumentTagActivity.this)) : new TagHolder(new ExpandSettingItemView(InstrumentTagActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Position 0 is the header, which needs no binding; row n shows dataList entry n-1, so
            // position 3 shows the third instrument.
            if (position != 0) {
                TagHolder tagHolder = (TagHolder) holder;
                tagHolder.expandSettingItemView.setLabel(dataList.get(position - 1).getName());
                tagHolder.expandSettingItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the tapped entry, read from dataList when the tap
                        // happens, and the screen finishes right after posting.
                        EventBusUtil.post(new CommonEvent(7, dataList.get(position - 1)));
                        finish();
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // One extra slot for the header, so an empty list still yields a count of 1.
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }
    }
}
