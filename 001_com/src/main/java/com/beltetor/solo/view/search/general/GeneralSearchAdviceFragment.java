/*
 * Shows the search suggestion panel: past searches read from preferences, plus hot keywords and
 * hot categories passed in through arguments, each drawn as clickable labels in a FlexboxLayout.
 * Tapping a keyword label logs an analytics event and reports the label text to the registered
 * SearchInputListener; tapping a category logs and routes to its target URI. New searches are
 * added through resolveNewWord, and the history list is written back to preferences in onDestroy
 * unless it is empty or was cleared.
 */
package com.beltetor.solo.view.search.general;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.SearchKeywordResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.search.general.dto.UserVestResourcesResponse;

import java.util.ArrayList;

/**
 * desc:搜索建议
 */
public class GeneralSearchAdviceFragment extends TuoFragment {

    private View historyOuterLayout;
    /**
     * History words, with new ones placed first by resolveNewWord; null after the user deletes
     * history, which keeps onDestroy from saving the old list.
     */
    private ArrayList<String> historySearch;
    private FlexboxLayout hot_search_container;
    private FlexboxLayout history_search_container;
    private FlexboxLayout category_search_container;
    private LinearLayout ll_hot_search;
    private LinearLayout ll_hot_category;
    private ImageView iv_delete;
    /**
     * These three fields are overwritten by each getLabel call, so they refer only to the views of
     * the most recently built label.
     */
    private LinearLayout ll_container;
    private SimpleDraweeView sdv_tag;
    private EmojiconTextView tv_keyword;
    private ArrayList<SearchKeywordResponse> hotWords;
    private ArrayList<UserVestResourcesResponse> categoryWords;
    /**
     * Receives the text of a tapped keyword label; with none registered, a tap only logs
     * analytics.
     */
    private SearchInputListener searchInputListener;

    //埋点
    private final String ANALYZE_TYPE_HISTORY = "历史搜索";
    private final String ANALYZE_TYPE_HOT = "热门搜索";
    private final String ANALYZE_TYPE_CATEGORY = "热门分类";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_frg_search_advice, container, false);
        historyOuterLayout = view.findViewById(R.id.history_outer_layout);
        ll_hot_search = (LinearLayout) view.findViewById(R.id.ll_hot_search);
        ll_hot_category = (LinearLayout) view.findViewById(R.id.ll_hot_category);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        hot_search_container = (FlexboxLayout) view.findViewById(R.id.hot_search_container);
        history_search_container = (FlexboxLayout) view.findViewById(R.id.history_search_container);
        category_search_container = (FlexboxLayout) view.findViewById(R.id.category_search_container);
        // Read once when the view is built; later changes reach the list only through
        // resolveNewWord or the delete button.
        historySearch = PrefUtils.getHasSavedHistoryWord(getActivity());

        //处理历史搜索
        if (ListUtils.isEmpty(historySearch)) {
            historyOuterLayout.setVisibility(View.GONE);
            history_search_container.setVisibility(View.GONE);
        } else {
            history_search_container.setVisibility(View.VISIBLE);
            historyOuterLayout.setVisibility(View.VISIBLE);

            // History entries are plain strings, so each is wrapped in a SearchKeywordResponse
            // with only the keyword set, letting resolveLabels draw them the same way as hot
            // words.
            ArrayList<SearchKeywordResponse> searchKeywordResponseArrayList = new ArrayList<>();

            for (String item : historySearch) {
                SearchKeywordResponse searchKeywordResponse = new SearchKeywordResponse();
                searchKeywordResponse.setKeyword(item);
                searchKeywordResponseArrayList.add(searchKeywordResponse);
            }
            resolveLabels(history_search_container, searchKeywordResponseArrayList, ANALYZE_TYPE_HISTORY);
        }
        //处理热门搜索
        if (getArguments() != null && getArguments().containsKey("labelArray")) {
            hotWords = (ArrayList<SearchKeywordResponse>) getArguments().getSerializable("labelArray");
            resolveLabels(hot_search_container, hotWords, ANALYZE_TYPE_HOT);
            ll_hot_search.setVisibility(View.VISIBLE);
        } else {
            ll_hot_search.setVisibility(View.GONE);
        }
        //热门分类
        if (getArguments() != null && getArguments().containsKey("labelCategory")) {
            categoryWords = (ArrayList<UserVestResourcesResponse>) getArguments().getSerializable("labelCategory");
            resolveHotCategory(category_search_container, categoryWords, ANALYZE_TYPE_CATEGORY);
            ll_hot_category.setVisibility(View.VISIBLE);
        } else {
            ll_hot_category.setVisibility(View.GONE);
        }
        //删除历史搜索
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyOuterLayout.setVisibility(View.GONE);
                history_search_container.removeAllViews();
                PrefUtils.removeSearchHistory(v.getContext());
                historySearch = null;
            }
        });

        return view;
    }

    /**
     * Adds one fixed-width text view per non-null category, numbered from 1 in list order; a null
     * entry is skipped but still uses up its rank number.
     */
    private void resolveHotCategory(FlexboxLayout container, ArrayList<UserVestResourcesResponse> labelArray, String analyzeType) {
        if (!ListUtils.isEmpty(labelArray)) {
            for (int i = 0;i < labelArray.size();i++) {
                final UserVestResourcesResponse userVestResourcesResponse = labelArray.get(i);
                if (userVestResourcesResponse == null) {
                    continue;
                }
                TextView tv = new TextView(getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                // Half of what is left of the screen width after subtracting the dp_40 dimension,
                // so labels sit two per row; for example a 1080 px screen and a 120 px dimension
                // give 480 px per label.
                int screenWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_40)) / 2;
                FlexboxLayout.LayoutParams flexboxLayoutParams = new FlexboxLayout.LayoutParams(screenWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(flexboxLayoutParams);
                int padding = DisplayUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_15);
                tv.setPadding(0, padding, 0, padding);

                // Text is the 1-based rank, a space and the title, with the title passed through
                // NullCheckUtil.
                Spannable spanText = new SpannableString((i+1) + " " + NullCheckUtil.checkNotNull(userVestResourcesResponse.getTitle()));

                int color = 0;
                // Ranks 1 to 3 each get their own color; every later rank shares one color.
                switch (i+1) {
                    case 1:
                        color = Color.parseColor("#ff3c3c");
                        break;
                    case 2:
                        color = Color.parseColor("#ffb15b");
                        break;
                    case 3:
                        color = Color.parseColor("#fcc828");
                        break;
                    default:
                        color = Color.parseColor("#d8d8d8");
                        break;
                }
                // Colors only the rank digits: for i = 9 the text starts with "10", so the span
                // covers characters 0 to 2 and the title keeps the view's default color.
                spanText.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(i + 1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spanText);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A category without a target does nothing on tap; otherwise the click is
                        // logged before routing to the target URI.
                        if (!TextUtils.isEmpty(userVestResourcesResponse.getTarget())) {
                            analyzeLabelClick(userVestResourcesResponse.getTitle(), analyzeType);
                            FRouter.build(Uri.parse(userVestResourcesResponse.getTarget())).navigation();
                        }
                    }
                });

                container.addView(tv);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts a new word at the front of the history, creating the list if it was cleared or is null;
     * a word already present keeps its place and is not duplicated. Only the in-memory list
     * changes; labels on screen are not rebuilt.
     */
    public void resolveNewWord(String newSearchWord) {

        if (historySearch == null) {
            historySearch = new ArrayList<>();
        }
        if (!historySearch.contains(newSearchWord)) {
            historySearch.add(0, newSearchWord);
        }
    }

    private void resolveLabels(FlexboxLayout container, ArrayList<SearchKeywordResponse> labelArray, String analyzeType) {
        if (ListUtils.isNotEmpty(labelArray)) {
            int size = labelArray.size();
            for (int index = 0; index < size; index++) {
                View child = getLabel(index, labelArray.get(index), analyzeType);
                container.addView(child);
            }
        }
    }

    public void registerInputListener(SearchInputListener listener) {
        this.searchInputListener = listener;
    }

    /**
     * Builds one label from search_label: an optional icon whose height is fixed and whose width
     * follows the keyword's width-to-height ratio, then the keyword text with an optional color.
     */
    private View getLabel(int index, final SearchKeywordResponse keyword, final String analyzeType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_label, null);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        sdv_tag = (SimpleDraweeView) view.findViewById(R.id.sdv_tag);

        // Hides the icon when either size is 0, which also keeps the division below from running
        // with a zero height.
        if (NullCheckUtil.checkNotNull(keyword.getWidth()) == 0 || NullCheckUtil.checkNotNull(keyword.getHeight()) == 0) {
            sdv_tag.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = sdv_tag.getLayoutParams();
            // 搜索标签的高度固定，宽度不定
            layoutParams.height = DisplayUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_15);
            // Integer division: width 60 and height 20 give scale 3, so the icon is three times
            // the fixed height wide; fractions are dropped, so 50 by 20 gives 2.
            int scale = keyword.getWidth() / keyword.getHeight();
            layoutParams.width = layoutParams.height * scale;
            if (!StringUtils.isEmpty(keyword.getIconPath())) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sdv_tag.getLayoutParams();
                lp.setMargins(0, 0, DisplayUtil.dp2px(5), 0);
                FrescoUtil.displayImage(sdv_tag, keyword.getIconPath());
            }
            sdv_tag.setVisibility(View.VISIBLE);
        }


        tv_keyword = (EmojiconTextView) view.findViewById(R.id.tv_keyword);
        tv_keyword.setText(StringUtils.isEmpty(keyword.getKeyword()) ? "" : keyword.getKeyword());
        if (!StringUtils.isEmpty(keyword.getColor())) {
            // The color string is parsed as a decimal int color value; a string that is not a
            // decimal int makes parseInt throw NumberFormatException.
            tv_keyword.setTextColor(Integer.parseInt(keyword.getColor()));
        }
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(keyword.getKeyword())) {
                    analyzeLabelClick(keyword.getKeyword(), analyzeType);
                }
                // The clicked view is the label's container, and its child at index 1 is read as
                // the keyword text view, so the label layout must keep that child order.
                LinearLayout linearLayout = (LinearLayout) v;
                EmojiconTextView textView = (EmojiconTextView) linearLayout.getChildAt(1);
                if (searchInputListener != null) {
                    searchInputListener.onSearch(textView.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * 搜索面板元素点击埋点
     */
    private void analyzeLabelClick(String elementContent, String elementType) {
        // Skips the event when the fragment is detached or either value is null.
        if (getActivity() == null || elementContent == null || elementType == null) {
            return;
        }
        Event event = new Event("CLICK_ELEMENTS_OF_SEARCH_PAGE",
                "【全局】点击搜索面板的元素");
        AnalyzeUtil.sendEvent(getActivity(), event, "element_type", elementType, "element_content", elementContent);
    }

    @Override
    public void onDestroy() {
        // Saves only a non-empty list; after a delete the list is null, so nothing is saved here.
        if (ListUtils.isNotEmpty(historySearch)) {
            PrefUtils.saveNewWordList(historySearch);
        }
        super.onDestroy();
    }
}
