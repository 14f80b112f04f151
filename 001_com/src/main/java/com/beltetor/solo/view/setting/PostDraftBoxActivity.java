/*
 * Lists locally saved post drafts and lets the user open or delete them. The list comes from
 * PostPrefUtils. The adapter's overridden notifyDataSetChanged reloads it and shows or hides the
 * blank page, so event handling and deletion only need to call that. A tap opens the publish
 * screen with the draft. A long press records the draft and opens a context menu whose single item
 * deletes it and posts the new draft count. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.DeleteDraftEvent;
import com.beltetor.solo.event.LocalPostInfoEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostInfoDraftUtil;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

@Description(
        name = "【我的】草稿箱"
)
@Route(path = "/forum/post_draft")
public class PostDraftBoxActivity extends CommonActionBar {
    /**
     * Replaced by a freshly loaded list on every reload; getCount, getItem and the row click
     * handlers all read from it.
     */
    public ArrayList<LocalPostInfo> postDraftList;
    private PostDraftBoxAdapter postDraftBoxAdapter;
    private ListView listView;
    private TextView blankPage;
    /**
     * Set by a row's long press and consumed by onContextItemSelected, which deletes whatever this
     * holds.
     */
    private LocalPostInfo needDeleteDraft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draftbox);
        initView();
        EventBusUtil.register(this);
    }

    private void initView() {
        setCenterText("草稿箱");
        setLeftImage(R.drawable.publish_return, null);
        blankPage = (TextView) findViewById(R.id.blankPage);
        listView = (ListView) findViewById(R.id.list_view);
        postDraftList = PostPrefUtils.getPostDraftList();
        postDraftBoxAdapter = new PostDraftBoxAdapter();
        listView.setAdapter(postDraftBoxAdapter);
        // blankPage is only hidden here; when there are no drafts, it keeps the visibility set by
        // the layout.
        if (ListUtils.isNotEmpty(postDraftList)) {
            blankPage.setVisibility(View.GONE);
        }
        registerForContextMenu(listView);
    }

    public void onEvent(LocalPostInfoEvent localPostInfoEvent) {
        // Only event types 11 and 12 trigger a reload; all other event types are ignored.
        if (localPostInfoEvent.getEventType().intValue() == 11 || localPostInfoEvent.getEventType().intValue() == 12) {
            postDraftBoxAdapter.notifyDataSetChanged();
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, Menu.FIRST, 1, "删除草稿");
    }

    public boolean onContextItemSelected(MenuItem item) {
        // No check is made on which item was chosen, since the menu holds only one. The list is
        // reloaded after the removal, so the posted count reflects the deletion.
        LocalPostInfoDraftUtil.removePostDraft(this, needDeleteDraft);
        postDraftBoxAdapter.notifyDataSetChanged();
        EventBusUtil.post(new DeleteDraftEvent(LocalPostInfoDraftUtil.getPostDraftNum()));
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    private class PostDraftBoxAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return postDraftList.size();
        }

        @Override
        public LocalPostInfo getItem(int position) {
            return postDraftList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A new row inflates its views once and caches them, together with the title's
                // original colors, in a ViewHolder stored as the view's tag.
                convertView = View.inflate(AppHolder.getApplication(), R.layout.post_draftbox_item, null);
                viewHolder = new ViewHolder();
                viewHolder.postTitle = (TextView) convertView.findViewById(R.id.post_title_text);
                // A recycled row that last showed a real title in the primary color can then
                // switch back to these default colors for the placeholder text.
                viewHolder.defaultTitleColors = viewHolder.postTitle.getTextColors();
                viewHolder.postTime = (TextView) convertView.findViewById(R.id.post_time_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            LocalPostInfo data = getItem(position);
            viewHolder.localPostInfo = data;
            if (StringUtils.isNotBlank(data.getPostsTitle())) {
                viewHolder.postTitle.setText(data.getPostsTitle());
                viewHolder.postTitle.setTextColor(getResources().getColor(R.color.primaryTextColor));
            } else {
                viewHolder.postTitle.setText("暂未填写标题");
                viewHolder.postTitle.setTextColor(viewHolder.defaultTitleColors);
            }
            // A draft with no creation time shows the time at which the row is bound.
            if (data.getGmtCreate() != null) {
                viewHolder.postTime.setText(DateParseUtil.dateFormatYmdHm(data.getGmtCreate()));
            } else {
                viewHolder.postTime.setText(DateParseUtil.dateFormatYmdHm(new Date()));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The draft is looked up by position when the click happens, so after a reload
                    // the position indexes the current list.
                    Intent i = IntentUtils.redirectToPostPublishAty(PostDraftBoxActivity.this, postDraftList.get(position));
                    startActivity(i);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also open the draft.
                    needDeleteDraft = postDraftList.get(position);
                    openContextMenu(v);
                    return true;
                }
            });

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // The list is reloaded before super is called, so the ListView sees the new size when
            // it queries getCount.
            postDraftList = PostPrefUtils.getPostDraftList();
            if (ListUtils.isEmpty(postDraftList)) {
                blankPage.setVisibility(View.VISIBLE);
            } else {
                blankPage.setVisibility(View.GONE);
            }
            super.notifyDataSetChanged();
        }

        class ViewHolder {
            LocalPostInfo localPostInfo;
            TextView postTitle;
            TextView postTime;
            ColorStateList defaultTitleColors;
        }
    }


}
