package com.beltetor.solo.view.search.general;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.widget.CoursePlazaDrawer;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索：先显示搜索面板（历史、热门搜索、热门分类），提交关键词后显示分 tab 的搜索结果；
 * 直播课 tab 的筛选项在右侧抽屉中。
 */
@Route(path = "/app/general_search")
public class GeneralSearchActivity extends TuoActivity implements SearchInputListener, IDrawerListener {

    private DrawerLayout drawerLayout;
    private CoursePlazaDrawer coursePlazaDrawer;
    private boolean drawerInited = false;
    private EditText etSearch;
    private int fromPage;
    private SearchResourceInfoResponse keyWords;
    private boolean showingResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        fromPage = getIntent().getIntExtra("fromPage", 0);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_general_search);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        coursePlazaDrawer = (CoursePlazaDrawer) findViewById(R.id.course_plaza_drawer);
        etSearch = (EditText) findViewById(R.id.et_general_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSearch(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清空输入回到搜索面板
                if (s.length() == 0 && showingResult) {
                    onClear();
                }
            }
        });
        findViewById(R.id.tv_general_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadKeyWords();
    }

    private void loadKeyWords() {
        GeneralSearchManager.getInstance().getKeyWords(this, this, new OkHttpRequestCallBack<SearchResourceInfoResponse>(this) {
            @Override
            public void onBizSuccess(SearchResourceInfoResponse data) {
                keyWords = data;
                if (!showingResult) {
                    showAdvice();
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                if (!showingResult) {
                    showAdvice();
                }
            }
        });
        // 先显示只有历史的面板，热词到达后再刷新
        showAdvice();
    }

    private void showAdvice() {
        showingResult = false;
        GeneralSearchAdviceFragment adviceFragment = new GeneralSearchAdviceFragment();
        Bundle args = new Bundle();
        if (keyWords != null) {
            if (keyWords.getSearchTopWords() != null) {
                args.putSerializable("labelArray", new ArrayList<>(keyWords.getSearchTopWords()));
            }
            if (keyWords.getUserVestResourcesResponses() != null) {
                args.putSerializable("labelCategory", new ArrayList<>(keyWords.getUserVestResourcesResponses()));
            }
        }
        adviceFragment.setArguments(args);
        adviceFragment.registerInputListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.general_search_container, adviceFragment).commitAllowingStateLoss();
    }

    @Override
    public void onSearch(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // 搜索面板在被替换时保存历史
        android.support.v4.app.Fragment current = getSupportFragmentManager().findFragmentById(R.id.general_search_container);
        if (current instanceof GeneralSearchAdviceFragment) {
            ((GeneralSearchAdviceFragment) current).resolveNewWord(text);
        }
        if (!text.equals(etSearch.getText().toString())) {
            etSearch.setText(text);
            etSearch.setSelection(text.length());
        }
        hideSoftKeyboard(this);
        showingResult = true;
        GeneralSearchResultFragment resultFragment = GeneralSearchResultFragment.create(fromPage);
        Bundle args = new Bundle();
        args.putString("keyword", text);
        resultFragment.setArguments(args);
        resultFragment.setDrawerListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.general_search_container, resultFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClear() {
        showingResult = false;
        etSearch.setText("");
        showAdvice();
    }

    @Override
    public List<CourseItemOptionResponse> getFilters() {
        return drawerInited ? coursePlazaDrawer.getFilterRequest() : null;
    }

    @Override
    public Long getCategoryId() {
        return SelectCategoryHunter.getCategoryId();
    }

    @Override
    public String getCategoryName() {
        return SelectCategoryHunter.getCategoryName();
    }

    @Override
    public void openDrawer() {
        if (!drawerInited) {
            // 第一次打开时加载筛选项
            coursePlazaDrawer.init(getSupportFragmentManager(), getCategoryId(), CoursePlazaDrawer.GENERAL_SEARCH);
            drawerInited = true;
        }
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public boolean isSearchMode() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
