/*
 * Lets the user pick up to six forum tags for a post, mixing existing tags from the category list
 * held by the base class's fragment with new names typed into an inline edit text. Existing picks
 * live in selectedData and typed names in subNewForumNames. Both appear as chips in the wrap
 * container, inserted just before its last child, which is where the edit text sits once added.
 * Their combined size drives the count label and the six-tag cap. Typing fetches server
 * suggestions, and finished input, list clicks and bus events all end in onInputFinished,
 * normalSelect or normalCancelSelect. Publishing returns both lists with RESULT_OK; the back arrow
 * or back key returns only selectedData with RESULT_CANCELED.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.event.NewTagCreateEvent;
import com.beltetor.solo.event.OldTagAddEvent;
import com.beltetor.solo.event.OnForumClickEvent;
import com.beltetor.solo.event.SelectTagRowChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.SelectForumTagEditText;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.SelectedForumWidget;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.deploy.utils.SelectTagListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Description(name = "【交流】发帖-帖子标签选择")
public class PublishForumSelectActivity extends ForumSelectBaseActivity implements SelectForumTagEditText.InputListener {

    /**
     * Created in code rather than inflated, and only placed in the container on the first tap or
     * when tags already exist, so it can be detached from the view tree.
     */
    private SelectForumTagEditText editText;
    private AutoWrapView forum_select_container;
    private RecyclerView rvSelectForumTagList;
    private TextView tvAddTagNum;
    /**
     * Existing tags chosen so far; seeded from the "selectForums" extra and handed back under the
     * same key on both exits.
     */
    private ArrayList<ContentTypeForumResponse> selectedData;
    //新建的标签名
    private List<String> subNewForumNames = new ArrayList<>();
    /**
     * Backing list read directly by the suggestion adapter, so it is cleared and refilled in place
     * on each response.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Latest text that passed the watcher's checks; appended as the last suggestion so the typed
     * text itself can be picked.
     */
    private String inputText;
    private SelectTagListAdapter adapter;
    //联想标签的callback
    private OkHttpRequestCallBack<List<String>> tagListCallback;
    /**
     * Pixel size of the host's 10dp dimension, used for chip spacing and, halved, for hint
     * padding.
     */
    private int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
    /**
     * From the "isTrack" extra; when true, the initial list pass selects the tag named "曲谱" and
     * adds it to selectedData if it is not already there.
     */
    private boolean isTrackPost;
    private String dialogMessage = "注意！创建广告、色情、违法等不良内容标签，拇指君将给予禁言、封号等处理，详情请见社区规则！";

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public void beforeInitView() {
        setCenterText("选择标签");
        getLeftImage().setVisibility(View.GONE);
        // Unregistered in onDestroy; the onEvent handlers below only fire between these two calls.
        EventBusUtil.register(this);
        tvAddTagNum = (TextView) findViewById(R.id.tv_add_tag_num);
        rvSelectForumTagList = (RecyclerView) findViewById(R.id.rv_select_forum_tag_list);
        isTrackPost = getIntent().getBooleanExtra("isTrack",false);
        // The container and edit text must exist before preselected tags are rendered below, and
        // initTagList attaches its watcher to the edit text that initTagEditText creates.
        initAutoWrapView();
        initTagEditText();
        initTagList();
        // Null when the caller passed no selection, in which case an empty list is used.
        selectedData = (ArrayList<ContentTypeForumResponse>) getIntent().getSerializableExtra("selectForums");
        if(selectedData == null) {
            selectedData = new ArrayList<>();
        } else {
            // Each preselected tag becomes a chip; while the edit text is not yet a child,
            // insertion at getChildCount() - 1 on an empty container is index -1, which appends.
            for (int i = 0; i < selectedData.size(); i++) {
                renderForum(selectedData.get(i));
            }
            // Removing then adding moves the edit text after every chip, so later inserts at
            // getChildCount() - 1 land before it.
            if (selectedData.size() != 0) {
                forum_select_container.removeView(editText);
                forum_select_container.addView(editText);
            }
        }
        //左按钮
        setLeftText("上一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the current existing-tag selection even on cancel, so the caller keeps
                // it.
                setResultWhenCancel();
                finish();
            }
        });
        //右按钮
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no chips but text still typed, the text becomes a new tag and is published;
                // e.g. zero chips and "abc" in the box sends ["abc"] as subNewForums, after the
                // warning dialog unless it was already acknowledged.
                if (selectedData.size() + subNewForumNames.size() == 0 && StringUtils.isNotEmpty(editText.getText().toString())) {
                    if (!PrefUtils.isShowFirstAddTagDialog()) {
                        DialogUtil.createAlertDialog(PublishForumSelectActivity.this
                                , "你要创建新标签\"" + editText.getText().toString() + "\""
                                , dialogMessage
                                , new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                                subNewForumNames.add(editText.getText().toString());
                                doPublish();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                                // Cancelling only clears the text; nothing is published and the
                                // activity stays open.
                                clearEditText();
                            }
                        }).show();
                    } else {
                        subNewForumNames.add(editText.getText().toString());
                        doPublish();
                    }
                } else {
                    // Reached with at least one chip, or with none and an empty box, which only
                    // shows the toast.
                    if (selectedData.size() + subNewForumNames.size() < 1) {
                        ToastUtil.showNormalToast(PublishForumSelectActivity.this, "至少要添加一个标签~");
                    } else {
                        doPublish();
                    }
                }
            }
        });
        setRightTextColor(R.color.color_5);
        // The count always covers both lists and is rewritten after every add or removal.
        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
    }

    private void initAutoWrapView() {
        forum_select_container = (AutoWrapView) findViewById(R.id.forum_select_container);
        forum_select_container.setVerticalSpace(dp10);
        forum_select_container.setHorizontalSpace(dp10);
        forum_select_container.setHintTextPaddingTop(dp10 / 2);
        forum_select_container.setHintTextPaddingLeft(dp10 / 2);
        forum_select_container.setHintTextPaddingBottom(dp10 / 2);
        forum_select_container.setHintText("点击输入相符的标签，让更多人发现你的作品~");
        forum_select_container.setHintTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_15));
        forum_select_container.setHintTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        forum_select_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap on an empty container inserts the edit text and raises the keyboard;
                // once it is a child, later taps do nothing here.
                if (forum_select_container.getChildCount() == 0) {
                    forum_select_container.addView(editText);
                    //唤醒输入
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }
        });
    }

    //标签editText初始化
    private void initTagEditText() {
        editText = new SelectForumTagEditText(this);
        editText.registerInputListener(this);
        //限制特殊字符输入
        InputFilter filter = new InputFilter() {

            // Rejects the whole inserted chunk by returning an empty string when it holds any
            // listed ASCII or full-width punctuation or whitespace; null keeps the input
            // unchanged. A paste of "ab c" is therefore dropped entirely, not trimmed.
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                return matcher.find() ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[] { filter });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    /**
     * Turns finished text into a tag in a fixed order: cap check, duplicate check against both
     * lists, lookup among known tags by name, and only then creation of a new tag.
     */
    @Override
    public void onInputFinished(String content) {
        //创建对象
        ContentTypeForumResponse data = new ContentTypeForumResponse();
        // Id 0 marks a typed tag; the chip click handler uses it to choose specialCancelSelect
        // over normalCancelSelect.
        IdNamePair forum = new IdNamePair(0L, content);
        data.setForum(forum);
        //限制6个标签
        if (selectedData.size() + subNewForumNames.size() < 6) {
            //检查是否已被选中
            for (int i = 0; i < selectedData.size(); i++) {
                // Duplicate names in either list are refused and the box cleared without any other
                // change.
                if (selectedData.get(i).getForum().getName().equals(content)) {
                    //提示已添加过
                    ToastUtil.showBigToast("您已添加过此标签，请勿重复添加");
                    clearEditText();
                    return;
                }
            }
            for (int i = 0; i < subNewForumNames.size(); i++) {
                if (subNewForumNames.get(i).equals(content)) {
                    //提示已添加过
                    ToastUtil.showBigToast("您已添加过此标签，请勿重复添加");
                    clearEditText();
                    return;
                }
            }
            //从data中找到对应的data
            ArrayList<WaterfallBaseResp> dataList = fragment.getAdapter().getRealDataList();
            for (int i = 0; i < dataList.size(); i++) {
                ArrayList<ContentTypeForumResponse> tagDataList = ((ContentTypeForumSetResponse) dataList.get(i)).getContentTypeForumResponseList();
                for (int j = 0; j < tagDataList.size(); j++) {
                    WaterfallBaseResp single = tagDataList.get(j);
                    if (single != null) {
                        ContentTypeForumResponse forumResponse = (ContentTypeForumResponse) single;
                        if (forumResponse.getForum().getId() != null && forumResponse.getForum().getName().equals(content)) {
                            //找到对应的tag
                            //选择，加入已选择，并改变其状态
                            normalSelect(forumResponse);
                            clearEditText();
                            return;
                        }
                    }
                }
            }
            // No existing tag matched, so the text is kept as a new tag name.
            subNewForumNames.add(content);
            //添加AutoWrapView
            forum_select_container.addView(getTagTextView(data), forum_select_container.getChildCount() - 1);
            //EditText清空
            clearEditText();
            // Suggestions are hidden once a tag has been accepted.
            rvSelectForumTagList.setVisibility(View.GONE);
            //选择标签个数为0，弹出提示，否则不提示
            if (subNewForumNames.size() + selectedData.size() == 1 && !PrefUtils.isShowFirstAddTagDialog()) {
                DialogUtil.createAlertDialog(this
                        , "你要创建新标签\"" + data.getForum().getName() + "\""
                        , dialogMessage
                        , new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                        PrefUtils.setIsShowFirstAddTagDialog(true);
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                        PrefUtils.setIsShowFirstAddTagDialog(true);
                        subNewForumNames.remove(0);
                        forum_select_container.removeViewAt(0);
                        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
                    }
                }).show();
            }
            // Updated at once; the dialog's cancel branch updates it again after its removal.
            tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
        } else {
            ToastUtil.showErrorToast("最多添加六个标签");
        }
    }

    /**
     * Emptying the text also makes the watcher hide the suggestion list, since the length becomes
     * zero.
     */
    public void clearEditText() {
        editText.setText(null);
        //清除先前的选择结果
        editText.clearPop();
    }

    //获取AutoWrapView中的子view
    private SelectedForumWidget getTagTextView(ContentTypeForumResponse data) {
        SelectedForumWidget selectedForumWidget = new SelectedForumWidget(this);
        selectedForumWidget.setData(data);
        selectedForumWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because this listener is only set on SelectedForumWidget
                // instances.
                SelectedForumWidget deleteView = (SelectedForumWidget) view;
                ContentTypeForumResponse deleteData = deleteView.getData();
                // A null forum or id 0 means a typed tag, removed by name; any other id is an
                // existing tag, unselected by id.
                if (deleteData.getForum() == null || deleteData.getForum().getId() == 0) {
                    //删除新标签
                    specialCancelSelect(deleteData, deleteView);
                } else {
                    //取消选择，去掉对应的view，改变其状态
                    normalCancelSelect(deleteData);
                }
            }
        });
        return selectedForumWidget;
    }

    private void initTagList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter keeps this same list instance, which is why the callback mutates tagList
        // rather than replacing it.
        adapter = new SelectTagListAdapter(this, tagList);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectForumTagList.setLayoutManager(layoutManager);
        rvSelectForumTagList.setAdapter(adapter);
        tagListCallback = new OkHttpRequestCallBack<List<String>>() {
            @Override
            public void onBizSuccess(List<String> data) {
                // An empty or null response still yields a list holding just the typed text.
                tagList.clear();
                if (ListUtils.isEmpty(data)) {
                    data = new ArrayList<>();
                }
                // The typed text always comes last; e.g. response ["ab1","ab2"] for input "ab"
                // gives ["ab1","ab2","ab"].
                data.add(inputText);
                tagList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        };
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The suggestion list is visible only while the box has text.
                rvSelectForumTagList.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text over 15 characters is cut to the first 15; the delete fires this watcher
                // again, which then takes a later branch with the shortened text.
                if (editable.length() > 15) {
                    ToastUtil.showBigToast("标签长度不能超过15个字");
                    editable.delete(15, editable.length());
                } else if (containsEmoji(editable.toString())) {
                    ToastUtil.showBigToast("标签不支持emoji表情输入");
                    editable.delete(editable.length() - 1, editable.length());
                } else {
                    // Each accepted change sends a suggestion request, answered through
                    // tagListCallback.
                    inputText = editable.toString();
                    if (StringUtils.isNotEmpty(inputText)) {
                        NewCommonServerManager.getInstance().getForumSelectList(PublishForumSelectActivity.this, editable.toString(), tagListCallback);
                    }
                }
            }
        });
    }

    /**
     * Checks UTF-16 chars one at a time and returns true at the first that isEmojiCharacter
     * rejects; an empty string returns false.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * A char is accepted if it is one of the listed control codes or falls in one of the listed
     * ranges; surrogate halves (0xD800 to 0xDFFF) fall outside them, so text with surrogate pairs
     * is rejected.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_select_forum;
    }

    @Override
    public void getData(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> callBack) {
        // Runs after the category list loads, re-marking preselected tags as selected in the
        // fragment's data; with no preselection, a track post still gets the init pass with null
        // data, which only handles the "曲谱" tag.
        callBack.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener<ArrayList<ContentTypeForumResponse>>() {
            @Override
            public void execute(ArrayList<ContentTypeForumResponse> forums) {
                if (ListUtils.isNotEmpty(selectedData)) {
                    for (int i = 0; i < selectedData.size(); i++) {
                        changeSeletedStatus(selectedData.get(i), true, true);
                    }
                    fragment.getAdapter().notifyDataSetChanged();
                } else {
                    if (isTrackPost) {
                        changeSeletedStatus(null, true, true);
                        fragment.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        callBack.setCacheResult(true);
        NewCommonServerManager.getInstance().getForumList(context, callBack, true);
    }

    @Override
    public void onBackPressed() {
        setResultWhenCancel();
        super.onBackPressed();
    }

    /**
     * Typed new tags are not included, so they are dropped when the screen is cancelled.
     */
    private void setResultWhenCancel() {
        Intent intent = new Intent();
        intent.putExtra("selectForums", selectedData);
        setResult(Activity.RESULT_CANCELED, intent);
    }

    private void doPublish() {
        Intent intent = new Intent();
        intent.putExtra("selectForums", selectedData);
        // The field holds an ArrayList, so the Serializable cast succeeds.
        intent.putExtra("subNewForums", (Serializable) subNewForumNames);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onForumClicked(ContentTypeForumResponse data) {

    }

    //将标签渲染到AutoWrapView中
    private void renderForum(ContentTypeForumResponse data) {
        //添加AutoWrapView
        forum_select_container.addView(getTagTextView(data), forum_select_container.getChildCount() - 1);
        // With exactly one tag in total, the edit text is detached and re-appended after that
        // chip, e.g. when the user never tapped the container and the container held only the new
        // chip.
        if (subNewForumNames.size() + selectedData.size() == 1) {
            forum_select_container.removeView(editText);
            forum_select_container.addView(editText);
        }
    }

    //正常给选择用的选择方法
    private void normalSelect(ContentTypeForumResponse data) {
        // Same six-tag cap as onInputFinished.
        if (selectedData.size() + subNewForumNames.size() >= 6) {
            ToastUtil.showErrorToast("最多添加六个标签");
        } else {
            //改变listView的被点击项状态
            changeSeletedStatus(data, true, false);
            //fragment adapter更新
            fragment.getAdapter().notifyDataSetChanged();
            // Added before renderForum so its single-tag check sees the new total.
            selectedData.add(data);
            //提交WrapView渲染
            renderForum(data);
            //更新标签显示
            tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
            rvSelectForumTagList.setVisibility(View.GONE);
        }
    }

    //点击标签或者跟data交互时候调用的取消选择方法
    private void normalCancelSelect(ContentTypeForumResponse data) {
        selectedData.remove(data);
        // Removes the first chip whose forum id equals the unselected tag's id.
        for (int i = 0; i < forum_select_container.getChildCount(); i++) {
            ContentTypeForumResponse temp = ((SelectedForumWidget) forum_select_container.getChildAt(i)).getData();
            if (temp.getForum().getId().equals(data.getForum().getId())) {
                forum_select_container.removeViewAt(i);
                break;
            }
        }
        //改变listView的被点击项状态
        changeSeletedStatus(data, false, false);
        fragment.getAdapter().notifyDataSetChanged();
        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
    }

    //取消选择并删除子view
    private void specialCancelSelect(ContentTypeForumResponse data, SelectedForumWidget deleteView) {
        // Removes the first equal name; onInputFinished refuses duplicates, so there is at most
        // one.
        subNewForumNames.remove(data.getForum().getName());
        forum_select_container.removeView(deleteView);
        tvAddTagNum.setText("已添加标签 " + (selectedData.size() + subNewForumNames.size()));
    }

    /**
     * Walks every tag in every category of the fragment's data and sets the selected flag on each
     * whose name equals data's name, so a name shared by several categories is toggled in all of
     * them. Null data matches nothing by name. Calls with isInit and isTrackPost true also select
     * the "曲谱" tag and add it to selectedData with a chip, once.
     */
    private void changeSeletedStatus(ContentTypeForumResponse data, boolean isSelected, boolean isInit) {
        ArrayList<WaterfallBaseResp> dataList = fragment.getAdapter().getRealDataList();

        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<ContentTypeForumResponse> tagDataList = ((ContentTypeForumSetResponse) dataList.get(i)).getContentTypeForumResponseList();
            for (int j = 0; j < tagDataList.size(); j++) {
                WaterfallBaseResp single = tagDataList.get(j);
                if (single != null) {
                    ContentTypeForumResponse forumResponse = (ContentTypeForumResponse) single;
                    if (isInit && isTrackPost && "曲谱".equals(forumResponse.getForum().getName())) {
                        boolean hasAddTrack = false;
                        ((ContentTypeForumResponse) single).setSelected(isSelected);
                        int len = selectedData.size();
                        for (int k = 0; k < len; k++) {
                            if ("曲谱".equals(selectedData.get(k).getForum().getName())) {
                                hasAddTrack = true;
                                break;
                            }
                        }
                        if(!hasAddTrack){
                            selectedData.add(forumResponse);
                            renderForum(forumResponse);
                        }
                    }
                    //如果满足name相等，id不一定相等（自定义标签和已有标签重名）
                    if (forumResponse.getForum() != null && forumResponse.getForum().getName() != null && data != null && data.getForum() != null && data.getForum().getName() != null && forumResponse.getForum().getName().equals(data.getForum().getName())) {
                        forumResponse.setSelected(isSelected);
                    }
                }
            }
        }
    }

    //已选标签触发remove，否则选中
    public void onEvent(OnForumClickEvent event) {
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).getForum().getId().equals(event.getData().getForum().getId())) {
                normalCancelSelect(selectedData.get(i));
                return;
            }
        }
        normalSelect(event.getData());
    }

    public void onEvent(NewTagCreateEvent event) {
        // The event's getContext value is used as the tag text, through the same checks as typed
        // input.
        onInputFinished(event.getContext());
    }

    public void onEvent(OldTagAddEvent event) {
        onInputFinished(event.getContext());
    }

    //展开对应分类的全部行
    public void onEvent(SelectTagRowChangeEvent event) {
        ArrayList<ContentTypeForumSetResponse> dataList = fragment.getAdapter().getRealDataList();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getContentName().equals(event.getContentName())) {
                dataList.get(i).setContentRows(10000);
            }
        }
        fragment.getAdapter().notifyDataSetChanged();
    }
}
