/*
 * Builds a filter drawer whose sections come from a server request, and turns the user's picks
 * back into request objects. init stores the fragment manager and category id, then calls
 * loadData. loadData shows the spinner, fetches option groups through LiveManager and builds one
 * BaseSelector per group in ll_selections, filled with option items or a date picker. The fetched
 * list is kept in responses, and getFilterRequest walks it side by side with ll_selections, so
 * child i must stay the selector for group i. The confirm and reset buttons post FilterEvent
 * objects; reset first clears every selector.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jzxiang.pickerview.data.Type;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CourseItemOptionContentResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoursePlazaDrawer extends RelativeLayout {
    /**
     * Values meant for the fromWhere argument of init; loadData passes that value to
     * getPlazaFilterInit unchanged.
     */
    public static final int LIVING_SQUARE = 1;//直播广场
    public static final int GENERAL_SEARCH = 2;//综合搜索
    private ProgressBar loading;
    private LinearLayout ll_selections;
    private ImageView iv_refresh;
    /**
     * Option groups from the last non-empty fetch, in the same order as the selectors in
     * ll_selections; set to null when a fetch returns an empty list.
     */
    private List<CourseItemOptionResponse> responses;

    /**
     * Given to each date-picker selection, so init must set it before loadData builds a type 2
     * group.
     */
    private FragmentManager fragmentManager;
    private Long categoryId;
    private Button btn_confirm, btn_rest;
    /**
     * Resolved once per instance during field initialisation, before initView runs; used as the
     * spacing of each selection container.
     */
    private final int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
    private final int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);

    public CoursePlazaDrawer(Context context) {
        super(context);
        initView(context);
    }

    public CoursePlazaDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoursePlazaDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_course_plaza_drawer, this);
        loading = (ProgressBar) findViewById(R.id.loading);
        ll_selections = (LinearLayout) findViewById(R.id.ll_selections);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_rest = (Button) findViewById(R.id.btn_rest);
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a FilterEvent with code -1 and reads no selection itself.
                EventBusUtil.post(new FilterEvent(-1));
            }
        });
        btn_rest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < ll_selections.getChildCount(); i++) {
                    if (ll_selections.getChildAt(i) instanceof BaseSelector) {
                        ((BaseSelector) ll_selections.getChildAt(i)).clearSelect();
                    }
                }
                // The -4 event is posted after every selector is cleared, so a handler that reads
                // the selectors finds nothing picked.
                EventBusUtil.post(new FilterEvent(-4));
            }
        });
    }

    /**
     * Must run before loadData is called on its own, since loadData reads categoryId and the type
     * 2 branch reads fragmentManager.
     */
    public void init(FragmentManager fragmentManager, Long categoryId, int fromWhere) {
        this.categoryId = categoryId;
        this.fragmentManager = fragmentManager;
        loadData(fromWhere);
    }

    /**
     * fromwhere is final so the retry handler built on failure can call loadData again with the
     * same value.
     */
    public void loadData(final int fromwhere) {
        loading.setVisibility(VISIBLE);
        LiveManager.getInstance().getPlazaFilterInit(getContext(), categoryId, new OkHttpRequestCallBack<List<CourseItemOptionResponse>>() {
            @Override
            public void onBizSuccess(List<CourseItemOptionResponse> responses) {
                // Old selectors are removed and responses reset before the new list is checked, so
                // an empty reply leaves no stale groups and getFilterRequest returns an empty
                // list.
                ll_selections.removeAllViews();
                CoursePlazaDrawer.this.responses = null;
                if (!ListUtils.isNotEmpty(responses)) {
                    // A null or empty list takes the failure path, which shows the reload view.
                    onSystemFailure(null, null);
                    return;
                }
                CoursePlazaDrawer.this.responses = responses;
                for (CourseItemOptionResponse itemOptionResponse : responses) {
                    BaseSelector baseSelector = new BaseSelector(getContext());
                    baseSelector.setTitle(itemOptionResponse.getName());
                    baseSelector.setTitleColor(DisplayUtil.getHostColor(R.color.deepSplitColor));
                    baseSelector.initSelectionContainer(dp10, dp10, dp15, 0, 0, dp15);
                    baseSelector.setExpand(true, itemOptionResponse.getIsOpen() == 1);
                    baseSelector.isCancelable(true);
                    baseSelector.isSingleSelect(false);
                    baseSelector.showDivider(true);
                    // Type 1 adds one selectable item per option, carrying its id and name. Type 2
                    // adds a single date-picker item. Any other type leaves the selector with only
                    // its title.
                    switch (itemOptionResponse.getType()) {
                        case 1:
                            if (ListUtils.isNotEmpty(itemOptionResponse.getOptionContentList())) {
                                int size = itemOptionResponse.getOptionContentList().size();
                                CourseItemOptionContentResponse courseItemOptionContentResponse;
                                for (int i = 0; i < size; i++) {
                                    courseItemOptionContentResponse = itemOptionResponse.getOptionContentList().get(i);
                                    IDrawerSelectorImpl drawerSelector = new IDrawerSelectorImpl(getContext(), new DrawerSelectorData(courseItemOptionContentResponse.getId(), courseItemOptionContentResponse.getName()));
                                    baseSelector.addSelection(drawerSelector);
                                }
                            }
                            break;

                        case 2:
                            ISelectorDatePickImpl selectorDatePick = new ISelectorDatePickImpl(getContext(), Type.ALL, fragmentManager);
                            baseSelector.addSelection(selectorDatePick);
                            break;
                        default:
                            break;
                    }

                    // Added even for an unknown type, which keeps child i aligned with
                    // responses.get(i).
                    ll_selections.addView(baseSelector);
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String message) {
                super.onSystemFailure(errorCode, message);
                // The failure view replaces the contents of ll_selections. The reset loop and
                // getFilterRequest skip it through their instanceof checks.
                ll_selections.removeAllViews();
                ll_selections.addView(LayoutInflater.from(getContext()).inflate(R.layout.load_fail_view, null));
                // findViewById searches the whole drawer, so it finds the refresh button inside
                // the failure view just added.
                iv_refresh = (ImageView) findViewById(R.id.refreshBtn);
                iv_refresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries with the same category and fromwhere; loadData shows the spinner
                        // again.
                        loadData(fromwhere);
                    }
                });
            }
        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Hides the spinner that loadData showed; this listener is attached to the
                // callback as a whole rather than to one outcome.
                loading.setVisibility(GONE);
            }
        }), fromwhere);
    }

    /**
     * Returns one entry per group that has a selection, in group order. Groups without a selection
     * are left out, so indices in the result need not match responses. Each entry carries only
     * content strings and, for type 1, id-only option objects. Returns an empty list when nothing
     * is loaded.
     */
    public List<CourseItemOptionResponse> getFilterRequest() {
        List<CourseItemOptionResponse> responses = new ArrayList<>();
        if (!ListUtils.isNotEmpty(this.responses)) {
            return responses;
        }
        for (int i = 0; i < this.responses.size(); i++) {
            // Child i is paired with group i; a failure view or a missing child is skipped.
            if (!(ll_selections.getChildAt(i) instanceof BaseSelector)) {
                continue;
            }
            BaseSelector baseSelector = (BaseSelector) ll_selections.getChildAt(i);
            if (null == baseSelector || null == baseSelector.getSelectedItem()) {
                continue;
            }
            CourseItemOptionResponse request = new CourseItemOptionResponse();
            List<String> content = new ArrayList<>();
            List<CourseItemOptionContentResponse> optionContentList = new ArrayList<>();
            switch (this.responses.get(i).getType()) {
                case 1:
                    // Type 1: each picked DrawerSelectorData adds its display text to content and
                    // its id to optionContentList. For example, picks with ids 3 and 7 yield two
                    // id-only option objects.
                    List<Object> drawerSelectorDatas = baseSelector.getSelectedDataList();
                    if (!ListUtils.isNotEmpty(drawerSelectorDatas)) break;
                    for (Object drawerSelectorData : drawerSelectorDatas) {
                        content.add(((DrawerSelectorData) drawerSelectorData).getContent());
                        optionContentList.add(new CourseItemOptionContentResponse(((DrawerSelectorData) drawerSelectorData).getId()));
                    }
                    break;
                case 2:
                    // Type 2: each Date becomes its millisecond value as text, and a null Date
                    // becomes an empty string, so positions stay fixed. A Date whose getTime() is
                    // 5000 gives "5000". optionContentList stays empty for this type.
                    List<Date> selectorDateList = (List<Date>) baseSelector.getSelectedData();
                    for (Date data : selectorDateList) {
                        if (null != data) {
                            content.add(String.valueOf(data.getTime()));
                        } else {
                            content.add("");
                        }
                    }
                    break;
                default:
                    break;
            }
            request.setContent(content);
            request.setOptionContentList(optionContentList);
            responses.add(request);
        }
        return responses;
    }

    public List<CourseItemOptionResponse> getResponses() {
        return responses;
    }
}
