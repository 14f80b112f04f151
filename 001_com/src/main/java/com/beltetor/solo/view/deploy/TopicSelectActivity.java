/*
 * Screen for picking one topic tag for a post. When the caller passes no earlier selection it
 * loads recommended tags; typing a keyword runs a search, with at most one search request in
 * flight at a time. Both lists share one adapter, and tapping any tag returns that tag at once.
 * When a search finds nothing, the typed keyword is added to selectedTags for now and marked by
 * hasTopicCreated, then removed by the next successful response. The choice goes back to the
 * caller under the "selectedTopic" and "hasTopicCreated" extras.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.InnerScrollListView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ViewHolderUtil;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

public class TopicSelectActivity extends CommonActionBar implements View.OnClickListener {

    /**
     * Used only for keyword searches in searchTag; recommended tags go through topicManager, which
     * is assigned in onCreate.
     */
    private TopicManager tagInfoManager = TopicManager.getInstance();
    protected LinearLayout rootContainer;
    protected RelativeLayout recentContainer;
    protected InnerScrollListView recommendTags;
    protected ScrollView searchContainer;
    protected InnerScrollListView searchResultList;
    protected EditText inputTag;
    protected ScrollView recommendTagsContainer;
    private AdapterView.OnItemClickListener onTagItemClickListener;
    /**
     * The list returned under "selectedTopic"; onCreate replaces it with the caller's list when
     * one was passed in.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();

    private RelativeLayout searchTopicNotFound;
    private TextView addTopicInfoText;

    private TopicSelectAdapter topicSelectAdapter;
    private OkHttpRequestCallBack<ArrayList<TagInfo>> recommendTagCallback;
    private BaseQuery recommendTagQuery;
    private TopicManager topicManager;
    private SearchQuery searchQuery;
    private OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>> searchCallback;
    /**
     * True from sending a keyword request until its before-callback runs; searchingKeyword is that
     * request's keyword, checked against the current input when the response arrives.
     */
    private boolean isSearching;
    private String searchingKeyword;

    /**
     * When false, the last element of selectedTags is a keyword added for now by an empty search,
     * and each success callback removes it before using the list again.
     */
    private boolean hasTopicCreated = true;          //标记此话题是否已经创建或者用户已经选择

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this list is non-empty, recommended tags are not fetched and its first entry is
        // searched instead, further below.
        final ArrayList<String> lastSelectedTags = (ArrayList<String>) this.getIntent().getSerializableExtra("selectedTopic");
        if(lastSelectedTags!=null){
            selectedTags = lastSelectedTags;
        }
        setCenterText("添加话题").setLeftImage(R.drawable.publish_return, this).setRightText("完成", this);
        setContentView(R.layout.publish_select_topic);
        rootContainer = (LinearLayout) findViewById(R.id.root_container);
        inputTag = (EditText) findViewById(R.id.input_tag);
        // Shared by the recommended and search lists: drops any earlier selection, returns only
        // the tapped tag's name with RESULT_OK, and closes without a "hasTopicCreated" extra.
        onTagItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TagInfo tagInfo = (TagInfo) parent.getItemAtPosition(position);
                selectedTags.clear();
                selectedTags.add(tagInfo.getTagName());
                Intent intent = new Intent();
                intent.putExtra("selectedTopic", selectedTags);
                setResult(Activity.RESULT_OK, intent);
                TopicSelectActivity.this.finish();
            }
        };
        recentContainer = (RelativeLayout) findViewById(R.id.recent_container);
        recommendTags = (InnerScrollListView) findViewById(R.id.recommend_tags);
        recommendTags.setOnItemClickListener(onTagItemClickListener);
        searchContainer = (ScrollView) findViewById(R.id.search_container);
        searchResultList = (InnerScrollListView) findViewById(R.id.search_result);
        recommendTagsContainer = (ScrollView) findViewById(R.id.recommend_tags_container);
        searchTopicNotFound = (RelativeLayout) findViewById(R.id.search_topic_not_found);
        addTopicInfoText = (TextView) findViewById(R.id.add_topic_info);
        recommendTags.setVerticalScrollBarEnabled(false);
        recommendTags.setHorizontalScrollBarEnabled(false);
        inputTag.addTextChangedListener(textWatcher);
        topicSelectAdapter = new TopicSelectAdapter(AppHolder.getApplication());
        recommendTags.setAdapter(topicSelectAdapter);
        recommendTags.setVerticalScrollBarEnabled(false);
        // Removes any keyword added for now before refilling the shared adapter, so a reload after
        // clearing the input also drops it.
        recommendTagCallback = new OkHttpRequestCallBack<ArrayList<TagInfo>>(this){
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                if(!hasTopicCreated){
                    selectedTags.remove(selectedTags.size()-1);
                }
                hasTopicCreated = true;
                topicSelectAdapter.clearData();
                if(ListUtils.isNotEmpty(data)){
                    topicSelectAdapter.addData(data);
                    topicSelectAdapter.notifyDataSetChanged();
                    ViewGroup.LayoutParams params = recommendTags.getLayoutParams();
                    int tagHeight = getResources().getDimensionPixelSize(R.dimen.discover_tag_height);
                    int baseHalfMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin);;
                    // Tags sit two to a row, so rows = (count+1)/2 with integer division, each row
                    // tagHeight plus a half margin, minus the margin after the last row; e.g. 13
                    // tags with 40px tags and 5px margins give 7*45-5 = 310px.
                    params.height = (topicSelectAdapter.getCount()+1)/2*(tagHeight+baseHalfMargin)-baseHalfMargin;
                    recommendTags.setLayoutParams(params);
                }
            }
        };
        topicManager = TopicManager.getInstance();
        searchQuery = new SearchQuery();
        searchQuery.cursor = 0;
        recommendTagQuery = new BaseQuery();
        recommendTagQuery.cursor = 0;
        // Cursor 0 and page size 13 are set once; every reload from the text watcher sends this
        // same query object again.
        recommendTagQuery.pageSize = 13;
        if(ListUtils.isEmpty(lastSelectedTags)){
            topicManager.getRelatedHashtags(TopicSelectActivity.this, recommendTagQuery, null, recommendTagCallback);
        }
        searchCallback = new OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>>(this){
            @Override
            public void onBizSuccess(SearchDetailsResponse<TagInfo> data) {
                // The before-callback has already cleared isSearching, so true here means it just
                // sent a newer keyword; this older response is dropped.
                if(isSearching){
                    return;
                }
                // The search list uses the same adapter as the recommended list, so both show
                // whatever data arrived last.
                searchResultList.setAdapter(topicSelectAdapter);
                topicSelectAdapter.clearData();
                if(!hasTopicCreated){
                    selectedTags.remove(selectedTags.size()-1);
                }
                if(data!=null&&ListUtils.isNotEmpty(data.getDetails())){
                    topicSelectAdapter.addData(data.getDetails());
                    hasTopicCreated = true;
                    searchTopicNotFound.setVisibility(View.GONE);
                    recommendTagsContainer.setVisibility(View.VISIBLE);
                } else{
                    hasTopicCreated = false;
                    addTopicInfoText.setText("添加话题：\""+TopicSelectActivity.this.searchQuery.keywords+"\"");
                    selectedTags.add(TopicSelectActivity.this.searchQuery.keywords);
                    searchTopicNotFound.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    recommendTagsContainer.setVisibility(View.GONE);
                }
                topicSelectAdapter.notifyDataSetChanged();
            }
        };
        // Runs for each search response before onBizSuccess: frees the in-flight slot, then, if
        // the input now holds a different non-blank keyword, sends it so the stale result is
        // skipped.
        searchCallback.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                isSearching = false;
                String current = inputTag.getText().toString();
                if(StringUtils.isNotBlank(current)&&!current.equals(searchingKeyword)){
                    searchTag(current);
                }
            }
        });
        // setText fires the text watcher attached above, which already sends this search; the
        // explicit searchTag call then finds isSearching true and only updates the keyword.
        if(ListUtils.isNotEmpty(selectedTags)){
            inputTag.setText(selectedTags.get(0));
            inputTag.setSelection(selectedTags.get(0).length());
            searchTag(selectedTags.get(0));
        }
        // Returns only the typed keyword, together with hasTopicCreated, which is false while this
        // row is showing after an empty search.
        searchTopicNotFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTags.clear();
                selectedTags.add(searchQuery.keywords);
                Intent intent = new Intent();
                intent.putExtra("selectedTopic", selectedTags);
                intent.putExtra("hasTopicCreated",hasTopicCreated);
                setResult(Activity.RESULT_OK,intent);
                TopicSelectActivity.this.finish();
            }
        });
        searchResultList.setOnItemClickListener(onTagItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The back image and the right "完成" text both end the screen with RESULT_OK; after an
        // empty search the selection becomes the typed keyword alone, otherwise selectedTags goes
        // back as it is.
        if(v.getId() == R.id.iv_left_image||v.getId()==R.id.iv_rigth_text){
            Intent intent = new Intent();
            if(!hasTopicCreated){
                selectedTags.clear();
                this.selectedTags.add(searchQuery.keywords);
            }
            intent.putExtra("selectedTopic", selectedTags);
            intent.putExtra("hasTopicCreated",hasTopicCreated);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 输入标签监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            // Blank input returns to the recommended view: searchTag("") clears the results and
            // swaps the containers, and the recommended reload removes any keyword added for now.
            if(StringUtils.isNotBlank(value)){
                searchTag(value);
            } else{
                searchTag("");
                searchTopicNotFound.setVisibility(View.GONE);
                recommendTagsContainer.setVisibility(View.VISIBLE);
                topicManager.getRelatedHashtags(TopicSelectActivity.this, recommendTagQuery, null, recommendTagCallback);
            }
        }
    };


    /**
     * Non-empty text records the keyword, sends it if no request is pending and shows the search
     * view; empty text clears the shared adapter and shows the root view again.
     */
    private void searchTag(String value) {
        if (StringUtils.isNotEmpty(value)) {
            searchQuery.keywords = value;
            // Only one keyword request is in flight at a time. Keywords are still updated while
            // one is pending; the before-callback listener clears the flag and sends the latest
            // text if it differs from the keyword in flight.
            if(!isSearching){
                isSearching = true;
                searchingKeyword = value;
                tagInfoManager.getTagsByKeyword(this, searchQuery, searchCallback);
            }
            // The root container and the search container are swapped, so only one of them is
            // visible.
            if(searchContainer.getVisibility()!=View.VISIBLE){
                searchContainer.setVisibility(View.VISIBLE);
                rootContainer.setVisibility(View.GONE);
            }
        } else {
            if(topicSelectAdapter!=null){
                topicSelectAdapter.clearData();
                topicSelectAdapter.notifyDataSetChanged();
                rootContainer.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
            }
        }
    }




    /**
     * Draws TagInfo rows with the self_tag_widget layout; item ids come from each tag's id.
     */
    class TopicSelectAdapter extends TuoBaseAdapter<TagInfo> {


        public TopicSelectAdapter(Context context) {
            super(context);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getTagId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.self_tag_widget, null);
            }
            SimpleDraweeView topicCover = (SimpleDraweeView) ViewHolderUtil.getAdapterView(convertView, R.id.topic_cover);
            ImageView isSelected = (ImageView) ViewHolderUtil.getAdapterView(convertView, R.id.is_selected);
            TextView topicName = (TextView) ViewHolderUtil.getAdapterView(convertView, R.id.topic_name);
            TextView topicContentCountDesc = (TextView) ViewHolderUtil.getAdapterView(convertView, R.id.topic_content_count_desc);

            TagInfo data = getItem(position);
            isSelected.setVisibility(data.isSelected()?View.VISIBLE:View.GONE);
            Object tag = topicCover.getTag();
            // The cover path is kept in the view's tag, so a recycled row showing the same cover
            // is not loaded again; a blank path clears both the image and the cached path.
            if (StringUtils.isNotEmpty(data.getCoverPath()) && (tag == null || !tag.equals(data.getCoverPath()))) {
                topicCover.setTag(data.getCoverPath());
                FrescoUtil.displayImage(topicCover, data.getCoverPath());
            } else if(StringUtils.isBlank(data.getCoverPath())){
                topicCover.setTag(null);
                FrescoUtil.displayImage(topicCover,null);
            }
            // Shows 0 when either the tag count or its opus count is missing.
            if(data.getTagCount()!=null&&data.getTagCount().getOpusCount()!=null){
                topicContentCountDesc.setText("共有"+data.getTagCount().getOpusCount()+"条内容");
            } else{
                topicContentCountDesc.setText("共有0条内容");
            }
            topicName.setText(data.getTagName());
            convertView.setTag(R.id.tag_object,data);
            return convertView;
        }
    }

}
