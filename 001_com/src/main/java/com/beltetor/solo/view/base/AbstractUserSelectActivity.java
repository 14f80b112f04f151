/*
 * Shows a user list and passes the picked users back to the calling screen in the "selectUser"
 * result extra. A pick arrives as a UserSelectEvent on the event bus. In single-select mode one
 * pick returns that user at once. In multi-select mode each pick toggles the user in selectedList,
 * up to maxCount. beforeInitView reads the caller's "maxCount" and "selectUser" extras and seeds
 * the selection from them, then hides the confirm button, counter or search bar according to the
 * two abstract switches. Confirm returns the edited selection, while cancel and back return the
 * list that came in, all with RESULT_OK.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 用户选择列表界面，包括单选，多选，传值回原界面并finish
 *
 */

public abstract class AbstractUserSelectActivity extends SearchWithRefreshAndActionbarActivity<UserOutlineResponse> implements View.OnClickListener {
    private TextView tv_confirm, tv_cancel;
    private NotificationNumView selected_counter;
    /**
     * The live selection. It starts with the same entries as originSelected, is emptied and
     * refilled with one user in single-select mode, and is what confirm returns.
     */
    public ArrayList<UserOutlineResponse> selectedList = new ArrayList<>();
    /**
     * Falls back to 0 when the caller omits "maxCount", and then every new addition in
     * multi-select is refused, because size() >= 0 always holds.
     */
    private int maxCount;
    private ArrayList<UserOutlineResponse> originSelected;//进activity时所传递的已经选中userList
    public abstract boolean getIsShowSearchBar();//抽象方法，显示顶部搜索栏
    public abstract boolean getIsSingleSelect();//抽象方法，是否单选
    /**
     * Built in beforeInitView and used by onEvent to find a selected entry by user id, so it is
     * null before that call.
     */
    protected ListUtils.GetKeyFunction<UserOutlineResponse, Long> getUserIdFunction;


    @Override
    public int getLayoutId() {
        return R.layout.user_select_activity;
    }


    @Override
    public SearchEditText getSearchEditTextView() {
        return ((SearchEditText) findViewById(R.id.et_search));
    }

    @Override
    public CommonActionBar setCenterText(String centerText) {
        ((TextView) findViewById(R.id.tv_center_text)).setText(centerText);
        // Writes the title into the layout's own title view as well as passing it to the base
        // action bar.
        return super.setCenterText(centerText);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // The platform action bar is hidden because user_select_activity supplies its own title,
        // confirm and cancel views.
        getSupportActionBar().hide();
        maxCount = getIntent().getIntExtra("maxCount", 0);
        // Unchecked cast: the caller must put an ArrayList of UserOutlineResponse under
        // "selectUser", or leave it out to start empty.
        originSelected = (ArrayList<UserOutlineResponse>) getIntent().getSerializableExtra("selectUser");
        if (originSelected == null) {
            originSelected = new ArrayList<>();
        }
        // selectedList gets its own list of the same entries, so removals during selection leave
        // originSelected intact for cancel and back to return.
        selectedList.addAll(originSelected);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        selected_counter = (NotificationNumView) findViewById(R.id.selected_counter);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        if (getIsSingleSelect()) {
            tv_confirm.setVisibility(View.GONE);
            selected_counter.setVisibility(View.GONE);
        }
        if (!getIsShowSearchBar()) {
            findViewById(R.id.searchBar).setVisibility(View.GONE);
        }

        getUserIdFunction = new ListUtils.GetKeyFunction<UserOutlineResponse, Long>() {
            @Override
            public Long getKey(UserOutlineResponse userOutlineResponse) {
                return userOutlineResponse.getUserId();
            }
        };
        // Shows the count of any users passed in as already selected.
        updateCounterView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unRegister in onDestroy, this lets onEvent receive UserSelectEvent posts
        // while the activity exists.
        EventBusUtil.register(this);
    }


    public void onEvent(UserSelectEvent event) {
        // Events are dropped while this activity is not visible, so an instance that is not in
        // front does not act on a pick.
        if (!isCurrentActivityVisible) {
            return;
        }
        if (getIsSingleSelect()) {
            Intent data = new Intent();
            // Clearing first makes the result hold exactly one user, even when preselected users
            // were passed in.
            selectedList.clear();
            selectedList.add(event.userOutlineResponse);
            data.putExtra("selectUser", selectedList);
            setResult(RESULT_OK, data);
            finish();
        } else {
            //更改选中状态
            UserOutlineResponse userOutlineResponse = event.userOutlineResponse;
            // Stays false both when the user is removed and when the limit refuses it, so the loop
            // below clears the item's select flag in either case.
            boolean isSelect = false;
            // Matching is by user id, not object equality, so an entry from the caller's list
            // matches the user in the event even when they are different objects.
            UserOutlineResponse existData = ListUtils.getFirstByKey(selectedList, getUserIdFunction, userOutlineResponse.getUserId());
            if (existData != null) {
                selectedList.remove(existData);
            } else {
                // Example: with maxCount 3 and three users already selected, a fourth pick shows
                // "最多可选择3个用户" and nothing is added.
                if (selectedList.size() >= maxCount) {   //超过上限
                    ToastUtil.showNormalToast(this, String.format("最多可选择%d个用户", maxCount));
                } else {
                    isSelect = true;
                    selectedList.add(userOutlineResponse);
                }
            }
            //更改fragment数据列表中的选中状态
            ArrayList<WaterfallBaseResp> dataList = fragment.getAdapter().getRealDataList();
            // Sets the flag on every adapter item with this user id, not only the first, and skips
            // items of other types.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof UserOutlineResponse) {
                    UserOutlineResponse data = (UserOutlineResponse) dataList.get(i);
                    if (data.getUserId().equals(userOutlineResponse.getUserId())) {
                        data.setSelect(isSelect);
                    }
                }
            }
            updateCounterView();
            // The adapter is refreshed after the flags change so the list redraws the new select
            // state.
            fragment.getAdapter().notifyDataSetChanged();
        }
    }

    public void updateCounterView() {
        selected_counter.setNumber(selectedList.size());
        // The counter is hidden in single-select mode or when nothing is selected. Otherwise it
        // shows the selection size.
        selected_counter.setVisibility(getIsSingleSelect() || ListUtils.isEmpty(selectedList) ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            Intent intent = new Intent();
            // Cancel returns the list as it was on entry, still with RESULT_OK, so the caller
            // receives its starting selection back.
            intent.putExtra("selectUser", originSelected);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.tv_confirm) {
            Intent intent = new Intent();
            intent.putExtra("selectUser", selectedList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, so back behaves like
        // cancel.
        intent.putExtra("selectUser", originSelected);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
