/*
 * Lists the locally stored posts waiting for upload, uploading or failed, and lets the user retry
 * them or move them to drafts. The list is read from PostPrefUtils when the view is created, again
 * on pull-to-refresh, and again after each menu action. Upload progress arrives as
 * LocalPostInfoEvent on the event bus and is written straight into the adapter's own items. A tap
 * on a row stores that row's post in selected and opens the context menu, whose options depend on
 * that post's status.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.LocalPostInfoEvent;
import com.beltetor.solo.event.UserCenterUploadPostEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostInfoDraftUtil;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.base.TuoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PostUploadDataListFragment extends TuoFragment{

    private ListView listView;

    private TextView blankPage;

    private RelativeLayout container;

    private UploadDataListAdapter adapter;

    /**
     * Set only after the first reloadData, so page-path analytics in setUserVisibleHint fire only
     * once the view exists.
     */
    private boolean isCreate;

    private SwipeRefreshLayout ptrContainer;

    public static PostUploadDataListFragment create() {
        return new PostUploadDataListFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            AnalyzeUtil.sendPagePath("【我的帖子】发布失败", getActivity(), true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView has built the adapter and the refresh layout, because
        // reloadData dereferences both.
        reloadData();
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here so events are delivered only while a view exists; onDestroyView
        // unregisters.
        EventBusUtil.register(this);
        View view = inflater.inflate(R.layout.upload_list, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.containerId);
        ptrContainer = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        listView = (ListView) view.findViewById(R.id.upload_listview);
        blankPage = (TextView) view.findViewById(R.id.blankPage);

        adapter = new UploadDataListAdapter(getActivity());
        ArrayList<LocalPostInfo> localPostInfos = PostPrefUtils.getPostInfoDataList();
        adapter.setData(localPostInfos);
        listView.setAdapter(adapter);
        // Only shows the blank page; it is never hidden here, and checkBlankPage from reloadData
        // in onViewCreated settles the final state.
        if (ListUtils.isEmpty(localPostInfos)) {
            blankPage.setVisibility(View.VISIBLE);
        }
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder is the tag set in getView, and its data field is the post bound to
                // that row.
                UploadDataListAdapter.ViewHolder tag = (UploadDataListAdapter.ViewHolder) view.getTag();
                selected = tag.data;
                // Opening the menu makes onCreateContextMenu run, which reads selected, so
                // selected must be assigned first.
                getActivity().openContextMenu(listView);
            }
        });
        return view;
    }

    /**
     * Replaces the adapter's list with a fresh read from preferences, which drops any progress
     * held only in memory. It redraws, updates the blank page and stops the refresh spinner. It
     * then passes 1 and the post count (0 when the list is null) to setMsgDot when hosted in a
     * BaseTabActivity.
     */
    private void reloadData() {
        ArrayList<LocalPostInfo> postInfos = PostPrefUtils.getPostInfoDataList();
        adapter.setData(postInfos);
        adapter.notifyDataSetChanged();
        checkBlankPage();
        ptrContainer.setRefreshing(false);
        if(getActivity() instanceof BaseTabActivity) {
            ((BaseTabActivity) getActivity()).setMsgDot(1, (postInfos != null ? postInfos.size() : 0));
        }
    }

    /**
     * Time of the last progress-driven redraw, used to throttle status 1 events in onEvent.
     */
    private long lastUpdateTime = 0;

    /**
     * Shows the blank page when the list is empty and hides it otherwise.
     */
    public void checkBlankPage() {
        // ListView.getCount reflects the adapter, which reports 0 for both a null and an empty
        // list.
        if (listView.getCount() == 0) {
            blankPage.setVisibility(View.VISIBLE);
        } else {
            blankPage.setVisibility(View.GONE);
        }
    }

    /**
     * Status 4 reloads everything from preferences. Any other status is copied onto the item with
     * the same local unique id. Statuses 0 and -1 to -3 redraw at once, and status 1 also copies
     * the progress.
     */
    public void onEvent(final LocalPostInfoEvent localPostInfoEvent) {
        LocalPostInfo localPostInfo = localPostInfoEvent.getLocalPostInfo();
        ArrayList<LocalPostInfo> localPostInfoList = adapter.getLocalPostInfos();
        if (localPostInfo.getPostLocalStatus() == 4) {
            reloadData();
        } else {
            if (ListUtils.isNotEmpty(localPostInfoList)) {
                blankPage.setVisibility(View.GONE);
                // Runs for any non-empty list, even when no item's id matches the event.
                container.setBackgroundColor(getResources().getColor(R.color.d1));
                for (LocalPostInfo localPostInfoTemp : localPostInfoList) {
                    if (localPostInfo.getLocalUniquePostId().equals(localPostInfoTemp.getLocalUniquePostId())) {
                        localPostInfoTemp.setPostLocalStatus(localPostInfo.getPostLocalStatus());
                        // The loop goes on for every status except 1.
                        switch (localPostInfo.getPostLocalStatus()){
                            case 0:
                            case -3:
                            case -2:
                            case -1:
                                adapter.notifyDataSetChanged();
                                break;
                            case 1:
                                localPostInfoTemp.setUploadProgress(localPostInfo.getUploadProgress());
                                /**
                                 * 每秒钟最多刷新一次
                                 */
                                long currentTime = System.currentTimeMillis();
                                // Throttles redraws: with lastUpdateTime 0, events at 5000, 5400
                                // and 6200 ms redraw at 5000 and 6200 only. The progress is stored
                                // on the item every time, so the next redraw shows the latest
                                // value.
                                if(currentTime - lastUpdateTime > 1000){
                                    lastUpdateTime = currentTime;
                                    adapter.notifyDataSetChanged();
                                }
                                // Returns after the first matching item, so no other item is
                                // checked.
                                return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Post bound to the last tapped row; it is read by both the context menu methods.
     */
    private LocalPostInfo selected;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // With nothing selected, no items are added and super is not called. Status 1 and any
        // unlisted status add no items.
        if(selected != null) {
            switch (selected.getPostLocalStatus()) {
                case 0:
                    // Item ids 2 and 3 are what onContextItemSelected switches on. The order
                    // argument puts id 2 above id 3 in the menu.
                    menu.add(0, 3, 3, "开始上传");
                    menu.add(0, 2, 2, "移到草稿箱");
                    break;
                case -2:
                case -1:
                case -3:
                    menu.add(0, 3, 3, "重新上传");
                    menu.add(0, 2, 2, "移到草稿箱");
                    break;
            }
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:// 移动到草稿箱
                // Progress and status are reset before saving the draft, so the draft is stored as
                // a fresh status 0 post.
                selected.setUploadProgress(0);
                selected.setPostLocalStatus(0);
                LocalPostInfoDraftUtil.addPostDraft(selected);
                // The post is removed from both preference lists before reloadData reads them
                // again, so it leaves this page.
                PostPrefUtils.removeLocalPostInfoUploadDataList(getActivity(), selected);
                PostPrefUtils.removeLocalPostInfoList(getActivity(), selected);
                reFreshOtherPoint(true);
                reloadData();
                break;
            case 3:// 开始上传
                Toast.makeText(getActivity(), "正在创建...", Toast.LENGTH_SHORT).show();
                // Starts the upload service without passing the selected post. Progress then comes
                // back through onEvent.
                Intent service = IntentUtils.startPostUploadService();
                getActivity().startService(service);
                reloadData();
                break;
        }
        // The result of super is returned even when item 2 or 3 was handled here.
        return super.onContextItemSelected(item);
    }

    /**
     * Reads the stored post list again and posts its size (0 when null) with the given flag as a
     * UserCenterUploadPostEvent.
     */
    private void reFreshOtherPoint(boolean movetomaoxindian) {
        int uploadFinishCount  = 0;
        if (PostPrefUtils.getPostInfoDataList() != null) {
            uploadFinishCount = PostPrefUtils.getPostInfoDataList().size();
        }
        EventBusUtil.post(new UserCenterUploadPostEvent(uploadFinishCount, movetomaoxindian));
    }

    /**
     * Inner adapter, so the fragment reads and mutates its list directly. Rows are reused through
     * ViewHolder tags.
     */
    class UploadDataListAdapter extends BaseAdapter {
        private Context context;

        /**
         * This same list instance is mutated in place by onEvent, so updates show up on the next
         * notifyDataSetChanged.
         */
        public ArrayList<LocalPostInfo> localPostInfos;

        public UploadDataListAdapter(Context context) {
            this.context = context;
        }

        public void setData(ArrayList<LocalPostInfo> postInfos) {
            this.localPostInfos = postInfos;
        }

        public ArrayList<LocalPostInfo> getLocalPostInfos() {
            return localPostInfos;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView is never asked for a row when there is no
            // data.
            return ListUtils.isEmpty(localPostInfos) ? 0 : localPostInfos.size();
        }

        @Override
        public LocalPostInfo getItem(int position) {
            return localPostInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with the application context and no parent, so the layout's root layout
                // params are not applied.
                convertView = View.inflate(AppHolder.getApplication(), R.layout.post_upload_data_list_item, null);
                TextView postTitleText = (TextView) convertView.findViewById(R.id.post_title_text);
                TextView progressText = (TextView) convertView.findViewById(R.id.post_upload_progress_text);
                ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.post_upload_progressbar);

                TextView uploadStatus = (TextView) convertView.findViewById(R.id.post_upload_status);
                ImageView reUploadImage = (ImageView) convertView.findViewById(R.id.post_re_upload_image);
                viewHolder = new ViewHolder();
                viewHolder.postTitleText = postTitleText;
                viewHolder.progressBar = progressBar;
                viewHolder.progressText = progressText;
                viewHolder.uploadStatus = uploadStatus;
                viewHolder.reUploadImage = reUploadImage;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            LocalPostInfo localPostInfo = getItem(position);
            // Stored so a row click can find its post without using the position.
            viewHolder.data = localPostInfo;
            viewHolder.postTitleText.setText(localPostInfo.getPostsTitle());
            // Progress is set for every status, but the bar is shown only for status 1.
            viewHolder.progressBar.setProgress(localPostInfo.getUploadProgress());
            switch (localPostInfo.getPostLocalStatus()) {
                case 1:
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.uploadStatus.setVisibility(View.GONE);
                    // For example, a progress of 37 shows as "37%".
                    viewHolder.progressText.setText(String.format("%d%%", localPostInfo.getUploadProgress()));
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.GONE);
                    break;
                // The failure statuses -1, -2 and -3 hide the bar, show a retry label and message
                // in the two text views, and show the retry image.
                case -1:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新上传");
                    viewHolder.uploadStatus.setText("上传失败");
                    viewHolder.uploadStatus.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                    break;
                case -2:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新创建");
                    viewHolder.uploadStatus.setText("帖子创建失败");
                    viewHolder.uploadStatus.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                    break;
                case -3:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新创建");
                    viewHolder.uploadStatus.setText("因账号被屏蔽，您没有发送帖子的权限");
                    viewHolder.uploadStatus.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                    break;
                // Status 0 hides the bar, the progress text and the image, and shows only the
                // status text.
                case 0:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.GONE);
                    viewHolder.uploadStatus.setText("等待上传");
                    viewHolder.uploadStatus.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }

        /**
         * Caches the row's views and the bound post, so reused rows skip findViewById and row
         * clicks know their post.
         */
        public class ViewHolder {
            public TextView postTitleText;
            public ProgressBar progressBar;
            public TextView progressText;
            public TextView uploadStatus;
            public ImageView reUploadImage;
            public LocalPostInfo data;
        }
    }
}
