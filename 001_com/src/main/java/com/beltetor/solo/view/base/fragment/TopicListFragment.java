/*
 * Shows a list of topics, opens the topic detail screen when one is tapped, then notifies an
 * optional listener with the tag and position. The row style set through setTopStyle is passed to
 * a new adapter each time getAdapter is called, so it applies to adapters created after it is set.
 * While created, the fragment listens for TopicReadedEvent and forwards the tag name to the
 * adapter to clear that topic's unread count.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.TopicReadedEvent;
import com.beltetor.solo.utils.IntentUtils;

import de.greenrobot.event.EventBus;

public class TopicListFragment extends BaseListFragment<TagInfo> {

    public static final int TOPIC_STYLE_TWO_LINE = 0;//上下两行显示
    /**
     * The adapter renders this style with the same two-line layout as TOPIC_STYLE_TWO_LINE.
     */
    public static final int TOPIC_STYLE_ONLYNAME = 2;
    public static final int TOPIC_STYLE_SINGLE_LINE = 1;//单行显示，显示未读数
    private int topStyle = TOPIC_STYLE_TWO_LINE;

    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    /**
     * Builds a fresh adapter on every call, reading topStyle at that moment.
     */
    @Override
    public TuoBaseAdapter<TagInfo> getAdapter() {
        return new TopicListFragmentAdapter(getActivity(), topStyle);
    }

    public interface AfterItemClickListener {
        void onClick(TagInfo tagInfo, int pos);
    }

    public AfterItemClickListener afterItemClickListener;

    public void setAfterItemClickListener(AfterItemClickListener afterItemClickListener) {
        this.afterItemClickListener = afterItemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    /**
     * The cast assumes the adapter field holds the adapter created by getAdapter.
     */
    public void onEvent(TopicReadedEvent event) {
        ((TopicListFragmentAdapter) adapter).setReaded(event.tagName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setBackgroundColor(Color.WHITE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null items are ignored: no navigation and no listener call.
                if (parent.getItemAtPosition(position) != null) {
                    TagInfo tagInfo = (TagInfo) parent.getItemAtPosition(position);
                    Intent intent = IntentUtils.redirectTopicDetail(tagInfo.getTagName(), getActivity());
                    startActivity(intent);
                    // The listener runs after the detail activity has been started.
                    if (afterItemClickListener != null) {
                        afterItemClickListener.onClick(tagInfo, position);
                    }
                }
            }
        });
        // Rows draw their own separator line, so the list divider is hidden.
        listView.setDividerHeight(0);
        return listView;
    }
}
