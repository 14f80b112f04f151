/*
 * Single-line tag input that caps text at 18 characters, fetches tag suggestions from LiveManager
 * as the user types or as the view is laid out, and shows the matches in a popup list below the
 * field with the typed text highlighted. Each search gets an increasing id, and only the newest
 * response may rebuild filterList, which backs filterAdapter. Picking a suggestion or pressing an
 * IME action key reports the text through the registered InputListener.
 */
package com.beltetor.solo.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.utils.PopupUtils;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.HighlightRange;
import com.beltetor.solo.utils.SpanUtils;
import com.beltetor.solo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditTextWithAutoComplete extends EditText {

    /**
     * Set once at construction and not changed elsewhere here, so typing triggers searches only
     * once 3000 ms have passed since the view was created.
     */
    private long lastSearch = System.currentTimeMillis();

    /**
     * Counts started searches. Only the response of the latest one updates the list.
     */
    private int searchCount;

    /**
     * Holds the highlighted suggestions shown in the popup; the adapter wraps this same list, so
     * it must be changed in place and followed by notifyDataSetChanged.
     */
    private List<SpannableString> filterList = new ArrayList<>();
    private ArrayAdapter filterAdapter = new ArrayAdapter<>(getContext(), R.layout.view_filter_text, filterList);

    private PopupWindow completePop;
    private InputListener mListener;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns reporting
     * off.
     */
    public void registerInputListener(InputListener listener) {
        this.mListener = listener;
    }

    public EditTextWithAutoComplete(Context context) {
        super(context);

        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // These four actions are consumed and report the current text; any other action
                // returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        ) {
                    if (mListener != null) {
                        mListener.onInputFinished(getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 20 characters deletes indices 18 to 20, leaving 18; the delete re-enters
                // this watcher, which then sees 18 characters and skips the toast.
                if (s.length() > 18) {
                    ToastUtils.showToast("标签长度不能超过18个字");
                    s.delete(18, s.length());
                }
                if (System.currentTimeMillis() - lastSearch > 3000) {
                    onSearchMatch(s.toString());
                }
            }
        });
        setHint("输入标签");
        setHintTextColor(DimenUtils.getColor(R.color.grayFillColor));
        setTextColor(DimenUtils.getColor(R.color.blackColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackgroundResource(R.drawable.rect_dash_gray_model);
        setPadding(DimenUtils.getDimensionPixelSize(R.dimen.dp_6), DimenUtils.getDimensionPixelSize(R.dimen.dp_4), DimenUtils.getDimensionPixelSize(R.dimen.dp_6), DimenUtils.getDimensionPixelSize(R.dimen.dp_4));
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Runs a suggestion search on every layout pass, including passes unrelated to the text, so
     * matches can be shown again without any typing.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onSearchMatch(getText().toString());
    }

    /**
     * Empty input sends no request and leaves the current list and popup as they are.
     */
    public void onSearchMatch(String content) {
        if (!StringUtils.isEmpty(content)) {
            // Only the latest search's response replaces the list.
            final int searchId = ++searchCount;
            final String finalContent = content;
            LiveManager.getInstance().getTagSuggest(getContext(), content, new BizCallback() {
                @Override
                public void onBizSuccess(Object o) {
                    // Drops a stale response: with searches 1 and 2 in flight, response 1 sees
                    // searchCount 2 and returns.
                    if (searchId != searchCount) {
                        return;
                    }
                    filterList.clear();
                    collectMatches((ArrayList<String>) o);
                    filterAdapter.notifyDataSetChanged();
                }

                // Keeps only suggestions that contain the searched text and highlights its first
                // occurrence in red; for example, text 吉他 in 民谣吉他 gives index 2 and range 2 to 4.
                // An empty list leaves filterList cleared and shows no popup.
                public void collectMatches(ArrayList<String> data) {
                    if (ListUtils.isNotEmpty(data)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).contains(finalContent)) {
                                int position = data.get(i).indexOf(finalContent);
                                HighlightRange contentConfig = new HighlightRange(EditTextWithAutoComplete.this.getContext(),
                                        position, position + finalContent.length(),
                                        R.color.redColor);
                                filterList.add(SpanUtils.applyHighlights(data
                                        .get(i), ListUtils.asList(contentConfig)));
                            }
                        }
                        Log.e("onSearchMatch", finalContent);
                        filterAdapter.notifyDataSetChanged();
                        showAutoCompletePop();
                    }
                }
            }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                // Refreshes the adapter again, without the stale check applied in onBizSuccess.
                @Override
                public void execute(TuoResult responseResult) {
                    filterAdapter.notifyDataSetChanged();
                }
            }));
        }
    }

    /**
     * Does nothing when there are no matches; the popup is built once with the shared adapter and
     * shown again on later calls.
     */
    private void showAutoCompletePop() {
        if (filterList.size() != 0) {
            if (completePop == null) {
                completePop = PopupUtils.createPopup(getContext(), filterAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        setText(filterList.get(position - 1).toString());
                        if (mListener != null) {
                            mListener.onInputFinished(getText().toString());
                        }
                        completePop.dismiss();
                    }
                }, true);
            }
            // From API 24 the popup is placed at x 0 in the Activity's decor view just under this
            // field: a top of 400 px and a height of 60 px give y 460. The context must be an
            // Activity for this cast. Older versions drop it down from this view with a dp_10
            // offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                getLocationInWindow(location);
                completePop.showAtLocation(((Activity) getContext()).getWindow().getDecorView(),
                        Gravity.NO_GRAVITY, 0, location[1] + getHeight());
            } else {
                completePop.showAsDropDown(this, 0, DimenUtils.getDimensionPixelSize(R.dimen.dp_10));
            }
        }
    }

    public interface InputListener {
        void onInputFinished(String input);
    }

    /**
     * Does nothing if no popup was ever created.
     */
    public void clearPop() {
        if (completePop != null) {
            completePop.dismiss();
        }
    }
}
