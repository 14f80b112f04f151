/*
 * Lets the user pick a target forum for a post from a two-level list and hands the choice back to
 * the calling screen. The incoming "forumInfo" extra, when present, marks which parent and child
 * were chosen before. Half a second after creation the forum tree is requested. On success the
 * callback picks the parent row to highlight and builds both adapters. Drawing that highlighted
 * parent row fills the right-hand list with its children. Tapping a child returns it under the
 * same "forumInfo" key with its parent's name filled in.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ViewHolderUtil;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

public class PublishSelectForum extends CommonActionBar {

    // 上一个界面传过来的版块信息
    private ForumInfoResponse currentForum;
    /**
     * Index in the parent list of the highlighted row. The parent adapter's getView compares each
     * position with it to enable that row and load its children, so it must be set before the
     * adapter first draws.
     */
    private int currentFatherPosition = 0;
    private NewCommonServerManager commonServerManager;

    private ListView fatherForum;
    private ListView subForum;
    private OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> forumInfoCallback;

    private TuoBaseAdapter<ForumInfoResponse> subAdapter;
    private TuoBaseAdapter<ForumInfoResponse> fatherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.publish_select_forum);
        fatherForum = (ListView) findViewById(R.id.lv_father_forum);
        subForum = (ListView) findViewById(R.id.lv_sub_forum);

        this.setLeftImage(R.drawable.publish_return, null);
        this.setCenterText("选择版块");

        // Null when the caller passes no forum; every later use checks for null first.
        currentForum = (ForumInfoResponse) getIntent().getSerializableExtra("forumInfo");

        commonServerManager = NewCommonServerManager.getInstance();
        initListView();

        forumInfoCallback = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(getApplicationContext()) {
            @Override
            public void onBizSuccess(ArrayList<ForumInfoResponse> result) {
                // Looks for the parent whose id equals the previous selection's father id. If none
                // matches, the position keeps its earlier value, which is 0 on the first load.
                if (currentForum != null) {
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getForumId().equals(currentForum.getFatherId())) {
                            currentFatherPosition = i;
                            break;
                        }
                    }
                } else {
                    currentFatherPosition = 0;
                }

                // The adapters are created only here, so both stay null until the first successful
                // load; neither list has rows to click before then.
                initAdapter(result);
            }
        };

        forumInfoCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Closes the progress indicator opened by showProgress at the end of onCreate.
                hideProgress();
            }
        });


        // Posting through the sub list delays the request by 500 ms and runs it on the main
        // thread.
        subForum.postDelayed(new Runnable() {
            @Override
            public void run() {
                commonServerManager.loadForumInfoForPublish(getApplicationContext(), forumInfoCallback);
            }
        }, 500);

        showProgress();
    }

    private void initListView() {
        this.subForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumInfoResponse forumInfoResponse = (ForumInfoResponse) parent.getItemAtPosition(position);
                if (forumInfoResponse == null) {
                    return;
                }

                Intent intent = new Intent();
                // A child carries only its father id, so the parent's name is looked up in the
                // loaded parent list before the child is returned.
                forumInfoResponse.setFatherForumName(getFatherNameByFatherId(forumInfoResponse.getFatherId()));

                intent.putExtra("forumInfo", forumInfoResponse);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        this.fatherForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ForumInfoResponse forumInfoResponse = (ForumInfoResponse) parent.getItemAtPosition(position);
                if (forumInfoResponse == null) {
                    return;
                }

                // Storing the position and refreshing makes getView enable only the tapped row.
                // The explicit load below shows the children at once instead of waiting for that
                // redraw.
                currentFatherPosition = position;
                fatherAdapter.notifyDataSetChanged();

                loadingSubForum(forumInfoResponse);
            }
        });
    }

    /**
     * Replaces the right-hand list's contents with the given parent's children and re-attaches the
     * adapter so the list shows them.
     */
    private void loadingSubForum(ForumInfoResponse fatherForumInfo) {
        subAdapter.clearData();
        subAdapter.addData(fatherForumInfo.getChildrens());
        subForum.setAdapter(subAdapter);
    }

    private void initAdapter(ArrayList<ForumInfoResponse> data) {
        fatherAdapter = new TuoBaseAdapter<ForumInfoResponse>(getApplicationContext()) {
            @Override
            public long getItemId(int position) {
                ForumInfoResponse configItem = getItem(position);
                // Rows use the forum id as item id; the parent adapter's marker check compares
                // this value with the previous selection's father id.
                return configItem.getForumId();
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = View.inflate(context, R.layout.forum_item_for_publish, null);
                    view.setMinimumHeight(DisplayUtil.dp2px(60));
                }

                // 标记当前版块对应的父版块
                if (currentForum != null && getItemId(position) == currentForum.getFatherId()) {
                    ViewHolderUtil.getAdapterView(view, R.id.prev_selected).setVisibility(View.VISIBLE);
                } else {
                    ViewHolderUtil.getAdapterView(view, R.id.prev_selected).setVisibility(View.GONE);
                }

                // Only the row at currentFatherPosition is enabled, and drawing it also reloads
                // its children into the right-hand list. So after initAdapter the chosen parent's
                // children appear without a tap.
                if (position == currentFatherPosition) {
                    view.setEnabled(true);
                    loadingSubForum(getItem(position));
                } else {
                    view.setEnabled(false);
                }

                TextView textView = ViewHolderUtil.getAdapterView(view, R.id.title);
                SimpleDraweeView imageView = ViewHolderUtil.getAdapterView(view, R.id.icon);

                textView.setText(getItem(position).getForumName());
                FrescoUtil.displayImage(imageView, getItem(position).getForumCover(), null);

                return view;
            }
        };


        subAdapter = new TuoBaseAdapter<ForumInfoResponse>(getApplicationContext()) {
            @Override
            public long getItemId(int position) {
                ForumInfoResponse configItem = getItem(position);
                return configItem.getForumId();
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = View.inflate(context, R.layout.forum_sub_item_for_publish, null);
                    view.setMinimumHeight(DisplayUtil.dp2px(48));
                }

                TextView textView = ViewHolderUtil.getAdapterView(view, R.id.title);
                ImageView imageView = ViewHolderUtil.getAdapterView(view, R.id.is_selected);

                ForumInfoResponse currentItem = getItem(position);

                // A child is ticked only when both its id and its father id match the passed
                // forum. For example, forum 12 under parent 3 is ticked only if the passed forum
                // is also 12 with father 3.
                if (currentForum != null
                        && currentItem.getForumId().equals(currentForum.getForumId())
                        && currentItem.getFatherId().equals(currentForum.getFatherId())) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                textView.setText(currentItem.getForumName());

                return view;
            }
        };

        fatherAdapter.addData(data);
        fatherForum.setAdapter(fatherAdapter);
        // Scrolls the parent list so the pre-selected parent is in view when the screen opens.
        fatherForum.setSelection(currentFatherPosition);
    }

    /**
     * Linear search over the loaded parents. An empty list or no matching id gives an empty name
     * rather than null.
     */
    private String getFatherNameByFatherId(Long fatherId) {
        List<ForumInfoResponse> fatherForumInfoResponseList = this.fatherAdapter.getData();
        if (ListUtils.isNotEmpty(fatherForumInfoResponseList)) {
            for (ForumInfoResponse forumInfoResponse : fatherForumInfoResponseList) {
                if (forumInfoResponse.getForumId().equals(fatherId)) {
                    return forumInfoResponse.getForumName();
                }
            }
        }
        return "";
    }
}
