/*
 * Base screen for rating a course. A subclass supplies the loaded data type T and the submit
 * action, and this class binds the shared layout, pull-to-refresh, the comment box and a wrapping
 * row of tag labels. Each successful load runs onSuccess, which clears the tag selection and binds
 * the views again. resolveTags builds one clickable label per tag, and the click listener keeps up
 * to three chosen tag positions in selectArray. getTags turns those positions back into tag text
 * for submission, and updateTagCount shows how many tags are chosen.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.EvaluationTagResponse;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.live.widget.LabelWithNum;
import com.beltetor.solo.live.widget.LiveEvaluationItem;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonEvaluationActivity<T> extends ActivityWithClickableErrorPage<T> {
    private AutoWrapView labelContainer;
    private FrameLayout flContainer;
    private Button btnCommit;
    private TextView tvDescTitle, tvTagTitle, tvTagCount;
    private LiveEvaluationItem itemPrimary, itemOne, itemTwo, itemThree;
    private EditTextWithTextCount tvComment;
    private SwipeRefreshLayout ptrFrameLayout;

    public EditTextWithTextCount getTvComment() {
        return tvComment;
    }

    public TextView getTvDescTitle() {
        return tvDescTitle;
    }

    public LiveEvaluationItem getItemPrimary() {
        return itemPrimary;
    }

    public LiveEvaluationItem getItemOne() {
        return itemOne;
    }

    public LiveEvaluationItem getItemTwo() {
        return itemTwo;
    }

    public LiveEvaluationItem getItemThree() {
        return itemThree;
    }

    public TextView getTvTagTitle() {
        return tvTagTitle;
    }

    protected final int MAX_LABEL_NUM = 3;//最多3个标签
    protected int[] selectArray;//当前选中标签的index
    /**
     * List last given to resolveTags; its positions match the label children of labelContainer and
     * the values stored in selectArray, so the click handler and getTags read count and text from
     * it by position.
     */
    private List<EvaluationTagResponse> tags;

    /**
     * 标签点击事件处理
     */
    private View.OnClickListener tagClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The view tag is taken as the label's position, used both as a child index in
            // labelContainer and as an index into tags; it must be a non-null Integer for this
            // unboxing cast.
            int index = (int) v.getTag();

            // selectArray is null before the first click and again after onSuccess resets it, so
            // it is created lazily with every slot set to -1, meaning empty.
            if (selectArray == null) {
                selectArray = new int[MAX_LABEL_NUM];
                //初始化selectArray每个索引都是-1
                for (int i = 0; i < selectArray.length; i++) {
                    selectArray[i] = -1;
                }
            }
            //如果当前selectArray里面有这个index，则清除这个index
            for (int i = 0; i < selectArray.length; i++) {
                // Clicking a chosen tag turns it off and leaves a -1 gap that the next free-slot
                // search fills, e.g. {2,5,7} then clicking 5 gives {2,-1,7}, and clicking 4 next
                // gives {2,4,7}.
                if (selectArray[i] == index) {
                    selectArray[i] = -1;
                    ((LabelWithNum) labelContainer.getChildAt(index)).setUnselected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }
            //把当前选中的index赋值给初始值是-1的索引
            for (int i = 0; i < selectArray.length; i++) {
                // The new position goes into the first empty slot, so slot order need not follow
                // click order.
                if (selectArray[i] == -1) {
                    selectArray[i] = index;
                    ((LabelWithNum) labelContainer.getChildAt(index)).setSelected(tags.get(index).getCount() + "");
                    updateTagCount();
                    return;
                }
            }
            //如果selectArray存放的全都有别的index，则提示
            ToastUtil.showErrorToast("最多不能超过" + MAX_LABEL_NUM + "个标签");
        }
    };

    /**
     * Adding a view that already has a parent would throw, so repeated calls with the same view
     * are ignored; flContainer is only set once initView has run from onSuccess.
     */
    public void addCustomHeader(View view) {
        if (view.getParent() == null) {
            flContainer.addView(view);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_common_comment;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<T> okHttpRequestCallBack, T result) {
        // Clearing the selection first keeps positions from an earlier tag list from pointing into
        // a new one; the count text is cleared directly because updateTagCount does nothing while
        // selectArray is null.
        selectArray = null;//标签还原为未选状态
        initView();
        tvTagCount.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("评价课程");
    }

    private void initView() {
        labelContainer = (AutoWrapView) findViewById(R.id.label_container);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        btnCommit = (Button) findViewById(R.id.btn_commit);

        itemPrimary = (LiveEvaluationItem) findViewById(R.id.item_primary);
        itemOne = (LiveEvaluationItem) findViewById(R.id.item_one);
        itemTwo = (LiveEvaluationItem) findViewById(R.id.item_two);
        itemThree = (LiveEvaluationItem) findViewById(R.id.item_three);
        tvComment = (EditTextWithTextCount) findViewById(R.id.tv_comment);
        tvDescTitle = (TextView) findViewById(R.id.tv_desc_title);
        tvTagTitle = (TextView) findViewById(R.id.tv_tag_title);
        tvTagCount = (TextView) findViewById(R.id.tv_tag_count);
        ptrFrameLayout = (SwipeRefreshLayout) findViewById(R.id.root_container);
        ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads through the same loadDatacallBack, so a successful refresh
                // passes through onSuccess again.
                CommonEvaluationActivity.this.loadData(loadDatacallBack);
            }
        });
        // Stops the pull-to-refresh spinner once the request's callback has run.
        loadDatacallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                if (null != ptrFrameLayout) {
                    ptrFrameLayout.setRefreshing(false);
                }
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        tvComment.setInputLimit(600);
        labelContainer.setVerticalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));
        labelContainer.setHorizontalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this, R.dimen.dp_10));
    }

    protected abstract void onSubmit();

    /**
     * 解析标签信息
     *
     * @param tags
     */
    protected void resolveTags(List<EvaluationTagResponse> tags) {
        if (labelContainer != null) {
            labelContainer.removeAllViews();
        } else {
            labelContainer = (AutoWrapView) findViewById(R.id.label_container);
        }
        int i = 0;
        this.tags = tags;
        for (EvaluationTagResponse tag : tags) {
            LabelWithNum tagLabel = new LabelWithNum(this);
            if (tag.getTag() != null) {
                tagLabel.setLabelAndNum(tag.getTag(), tag.getCount() + "", i, tagClick);
            }
            if (tag.getIsSelected() == 1) {
                tagLabel.setSelected(tag.getCount() + "");
            }
            if (labelContainer != null) {
                labelContainer.addView(tagLabel);
            }
            i++;
        }
    }

    /**
     * Returns the text of chosen tags in slot order, skipping empty slots, e.g. {-1,4,1} gives the
     * texts of tags 4 and 1; the list is empty when nothing is chosen or selectArray is null.
     */
    protected ArrayList<String> getTags() {
        ArrayList<String> tag = new ArrayList<>();
        if (selectArray != null && selectArray.length > 0) {
            for (int i = 0; i < selectArray.length; i++) {

                if (selectArray[i] != -1) {
                    tag.add(tags.get(selectArray[i]).getTag());
                }
            }
        }
        return tag;
    }

    /**
     * Counts the slots that are not -1; zero clears the label, otherwise two chosen tags show
     * "(已选2)".
     */
    protected void updateTagCount() {
        if (selectArray != null) {
            int count = 0;
            for (int i = 0; i < selectArray.length; i++) {
                if (selectArray[i] != -1) {
                    count++;
                }
            }
            if (count == 0) {
                tvTagCount.setText("");
            } else {
                tvTagCount.setText(String.format("(已选%d)", count));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel requests keyed by this activity.
        OkHttpUtils.getInstance().cancel(this);
    }
}
