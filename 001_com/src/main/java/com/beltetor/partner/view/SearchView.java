/*
 * A search bar that stays hidden until searchOpen. The clear button is shown only while the field
 * has text. The keyboard's search action trims the text, calls doSearch only when the result
 * differs from the last searched keyword, and then closes the bar. mPreKeyword holds that last
 * keyword and refills the field each time the bar opens.
 */
package com.beltetor.partner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.finger.util.KeyboardUtil;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.partner.R;

/**
 * 搜索框
 */
public class SearchView extends LinearLayout {

    private EditText mSearchEdit;
    private ImageView mSearchClearBtn;

    /**
     * Hint from XML. When it is null or empty, "请输入" is used.
     */
    private String mHintStr;

    /**
     * The last keyword passed to doSearch. It starts as "" and can be seeded with setPreKeyword.
     */
    private String mPreKeyword;

    private boolean isOpen;

    public interface OnSearchListener {
        void doSearch(String keyword);

        void searchCancel();
    }

    private OnSearchListener mOnSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.mOnSearchListener = onSearchListener;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hint is read before initView because initView uses it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        mHintStr = ta.getString(R.styleable.SearchView_hint_title);
        ta.recycle();
        initView(context);
        if (isInEditMode()) {
        }

    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_search, this);
        mSearchClearBtn = (ImageView) this.findViewById(R.id.btn_search_clear);
        mSearchEdit = (EditText) this.findViewById(R.id.et_search);
        mSearchEdit.setHint(StringUtil.isEmpty(mHintStr) ? "请输入" : mHintStr);

        mSearchEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(StringUtil.isNotEmpty(s.toString())){
                    mSearchClearBtn.setVisibility(View.VISIBLE);
                }else {
                    mSearchClearBtn.setVisibility(View.GONE);
                }
            }
        });

        mSearchClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes the watcher hide the clear button. Focus and the
                // keyboard are then restored so typing can continue.
                mSearchEdit.setText("");
                mSearchEdit.requestFocus();
                KeyboardUtil.showKeyboard(getContext(),mSearchEdit);
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchEdit.getText().toString().trim();
                    // For example, after searching "abc", typing "abc " trims to the same keyword,
                    // so doSearch is not called, but the bar still closes.
                    if (!keyword.equals(mPreKeyword)) {
                        mPreKeyword = keyword;
                        if (mOnSearchListener != null) {
                            mOnSearchListener.doSearch(keyword);
                        }
                    }
                    searchClose();
                    handled = true;
                }
                // Other editor actions return false, so the default handling still runs.
                return handled;
            }
        });
        // The bar starts hidden and closed.
        setVisibility(GONE);
        isOpen = false;
        mPreKeyword = "";
    }

    public boolean isOpen(){
        return isOpen;
    }

    public void setPreKeyword(String keyword){
        this.mPreKeyword=keyword;
    }

    public void searchOpen() {
        mSearchEdit.requestFocus();
        // Restores the last keyword. setText runs the watcher, so the clear button matches the
        // restored text.
        mSearchEdit.setText(mPreKeyword);
        KeyboardUtil.showKeyboard(getContext(), mSearchEdit);
        setVisibility(View.VISIBLE);
        isOpen = true;

    }

    public void searchClose() {
        KeyboardUtil.hideKeyboard(getContext(), mSearchEdit);
        setVisibility(View.GONE);
        isOpen = false;
    }

    public void cancel() {
        // The listener is told about the cancel before the bar closes. Neither the text nor
        // mPreKeyword is changed.
        if (mOnSearchListener != null) mOnSearchListener.searchCancel();
        searchClose();
    }
}
