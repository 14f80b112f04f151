package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TransformObjectToWaterfall;
import com.beltetor.solo.event.GoodsSearchEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;

/**
 * 综合搜索：先显示搜索历史和热门搜索词，输入或点击关键词后显示 SearchResultFragment。
 * 从曲谱页进入（FROM_MUSIC_PAGE）时结果只显示曲谱。
 */
@Route(path = "/search/tool_search_score")
public class SearchActivity extends TuoActivity implements TextView.OnEditorActionListener {
    public static final String FROM_MUSIC_PAGE = "fromMusicPage";
    /**
     * 最多保存的搜索历史条数
     */
    private static final int MAX_HISTORY = 10;

    private SearchEditText etSearch;
    private boolean fromMusicPage;
    private SearchRecommendFrg recommendFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        fromMusicPage = getIntent().getBooleanExtra(FROM_MUSIC_PAGE, false);
        etSearch = (SearchEditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(this);
        if (fromMusicPage) {
            etSearch.setHint("搜索曲谱");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showRecommend();
        EventBusUtil.register(this);
    }

    private void showRecommend() {
        recommendFrg = new SearchRecommendFrg();
        recommendFrg.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                SearchManager.getInstance().getPopKeyWords(SearchActivity.this, new BaseQuery(), new OkHttpRequestCallBack<ArrayList<String>>(SearchActivity.this) {
                    @Override
                    public void onBizSuccess(ArrayList<String> hotWords) {
                        showRecommendWords(hotWords);
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        // 热词取不到时仍显示搜索历史
                        showRecommendWords(null);
                    }
                }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true), SearchActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, recommendFrg).commit();
        // 视图创建后才执行
        recommendFrg.initData();
    }

    /**
     * 列表前面是本地历史，后面是热门词；desc 为历史条数
     */
    private void showRecommendWords(ArrayList<String> hotWords) {
        ArrayList<String> history = PrefUtils.getHasSavedHistoryWord(this);
        ArrayList<String> words = new ArrayList<>(history);
        if (hotWords != null) {
            words.addAll(hotWords);
        }
        TransformObjectToWaterfall data = new TransformObjectToWaterfall();
        data.setDesc(String.valueOf(history.size()));
        data.setParseList(words);
        recommendFrg.receiveData(data, true, true);
    }

    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        saveHistory(keyword);
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        hideSoftKeyboard(this);
        SearchResultFragment resultFragment = new SearchResultFragment();
        resultFragment.setStrKeyword(keyword);
        resultFragment.setFromMusicPage(fromMusicPage);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, resultFragment).commitAllowingStateLoss();
    }

    /**
     * 新关键词放在最前面，去掉重复的，最多保留 MAX_HISTORY 条
     */
    private void saveHistory(String keyword) {
        ArrayList<String> history = PrefUtils.getHasSavedHistoryWord(this);
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        PrefUtils.saveNewWordList(history);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(etSearch.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * 点击历史或热门词
     */
    public void onEventMainThread(GoodsSearchEvent event) {
        search(event.str_search);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
