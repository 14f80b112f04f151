/*
 * Fragment that shows the signed-in user's followings so they can pick up to seven people to
 * mention in a post, and returns the picks to the calling activity. The DataProvider pages through
 * UserInfoManager.getFollowings with a shared BaseQuery whose cursor the callback advances, and
 * the callback hands each page to the list. The adapter indexes loaded rows by user id, so item
 * clicks can find the clicked row's object and toggle it in currentAtUserMap. getView reads that
 * same map to draw each checkbox. Confirm returns currentAtUserMap, and cancel returns the map
 * that came in with the launching intent.
 */
package com.beltetor.solo.view.deploy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态时@好友的列表
 */
public class PublishAtListFragment extends BaseListFragment<UserOutlineResponse> implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Selection cap enforced in onItemClick; the initial counter text and the toast repeat the
     * number 7 as a literal, so all three must change together.
     */
    private static final int MAX_SELECT_COUNT = 7;
    private PublishAtListAdapter adapter;
    private UserInfoManager userInfoManager;
    private BaseQuery baseQuery;
    /**
     * Selection passed in by the caller through the "atUserMap" extra; backPressed sends it back
     * unchanged.
     */
    private HashMap<Long, UserOutlineResponse> prevAtUserMap = new HashMap<>();
    /**
     * Working selection edited by item clicks and read by getView; it starts as a copy of
     * prevAtUserMap, so edits never touch the incoming map.
     */
    private HashMap<Long, UserOutlineResponse> currentAtUserMap = new HashMap<>();
    private OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callback;
    private TextView tv_left;
    private TextView iv_rigth_text;


    //-----------------------------------------------系统方法------------------------------------------------------------------------------

    @Override
    public TuoBaseAdapter<UserOutlineResponse> getAdapter() {
        adapter = new PublishAtListAdapter(getActivity());
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showLoadingFooterIfEmpty();
        initAdapter();
        listView.setOnItemClickListener(this);
        listView.setBackgroundResource(R.color.white);
        listView.setSelector(R.color.transparent);
        userInfoManager = UserInfoManager.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.userId = AccountManager.getInstance().getUserId();
        customEmptyFooter(new EmptyFooterDO(R.drawable.skin_empty_footer, "呀，这里什么都没有", "", R.color.white));
        // Shared by the first load and every load-more call, so its cursor handling has to serve
        // both.
        callback = new OkHttpRequestCallBack<ArrayList<UserOutlineResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<UserOutlineResponse> data) {
                // isFirst is computed before the cursor moves, because a first page is exactly one
                // requested with cursor 0.
                boolean isFirst = baseQuery.cursor == 0;
                if (ListUtils.isNotEmpty(data)) {
                    baseQuery.cursor += data.size();
                }
                // A short page ends paging: if pageSize were 20, a 20-item reply moves the cursor
                // to 20 and keeps paging, while a 5-item reply sets the end flag.
                setEnd(ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                receiveData(data, isFirst);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                changeFooter(ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                changeFooter(ERROR_FOOTER);
            }
        };
        // Both failure handlers already switch to the error footer; these two flags are set on the
        // callback alongside them.
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);
        // Clears the loading-more flag after each successful response so the next scroll can ask
        // for another page.
        callback.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
            @Override
            public void execute(Object data) {
                setLoadingMore(false);
            }
        });
        setDataProvider(new DataProvider() {
            public void initDataProvider(boolean clearPreData) {
                // Resetting the cursor makes the reply count as a first page (isFirst) and
                // restarts paging from the top.
                baseQuery.cursor = 0;
                userInfoManager.getFollowings(getActivity(), baseQuery, callback, PublishAtListFragment.this);
            }

            // Reuses the cursor left by the previous successful page, so it must not run before
            // initDataProvider.
            public void loadMoreDataProvider() {
                userInfoManager.getFollowings(getActivity(), baseQuery, callback, PublishAtListFragment.this);
            }
        });
        initData();

        // The counter starts from the size of the preselected map, or 0 when there are no extras
        // or no map.
        int count = 0;
        if (getActivity().getIntent().getExtras() != null) {
            @SuppressWarnings("unchecked")
            HashMap<Long, UserOutlineResponse> atUserMap = (HashMap<Long, UserOutlineResponse>) getActivity().getIntent()
                    .getExtras().get("atUserMap");
            prevAtUserMap = atUserMap;
            if (atUserMap != null) {
                // Entries are copied rather than sharing the map, which keeps prevAtUserMap intact
                // for cancel.
                currentAtUserMap.clear();
                currentAtUserMap.putAll(prevAtUserMap);
                count = atUserMap.size();
            }
        }
        ((CommonActionBar) getActivity()).setRightText("确定", this).setCenterText(count + "/7").setLeftText("取消")
                .setLeftTextOnClickListener(this);
        // These views belong to the activity's action bar; onClick tells the two buttons apart by
        // identity against them.
        tv_left = (TextView) getActivity().findViewById(R.id.tv_left);
        iv_rigth_text = (TextView) getActivity().findViewById(R.id.iv_rigth_text);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests started with this fragment as their tag, since getFollowings receives
        // this fragment, so late replies don't reach a discarded view.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_left) {
            backPressed();
        } else if (v == iv_rigth_text) {
            // Confirm returns the edited selection with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("atUserMap", currentAtUserMap);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    //-------------------------------------------------调用方法----------------------------------------------------------------------------

    public void backPressed() {
        // Cancel also reports RESULT_OK, but with the untouched incoming map, so the caller gets
        // back its old selection.
        Intent intent = new Intent();
        intent.putExtra("atUserMap", prevAtUserMap);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PublishAtListAdapter.ViewHolder viewHolder = (PublishAtListAdapter.ViewHolder) view.getTag();
        // Rows with no holder or no user id are ignored.
        if (viewHolder == null || viewHolder.userId == null) {
            return;
        }
        // Looks the row up by id in the adapter's index instead of by position.
        UserOutlineResponse userOutlineRespDTO = adapter.getMapData().get(viewHolder.userId);
        // The checkbox state decides the direction: unchecked rows are added, checked rows are
        // removed.
        if (!viewHolder.check.isChecked()) {
            // With 7 already chosen, a further pick is refused with a toast, while unchecking is
            // always allowed.
            if (currentAtUserMap.size() >= MAX_SELECT_COUNT) {
                Toast.makeText(getActivity(), "最多选择7个好友", Toast.LENGTH_SHORT).show();
            } else {
                currentAtUserMap.put(userOutlineRespDTO.getUserId(), userOutlineRespDTO);
                viewHolder.check.setChecked(true);
                userOutlineRespDTO.setSelect(true);
            }
        } else {
            currentAtUserMap.remove(userOutlineRespDTO.getUserId());
            viewHolder.check.setChecked(false);
            userOutlineRespDTO.setSelect(false);
        }
        ((CommonActionBar) getActivity()).setCenterText(currentAtUserMap.size() + "/" + MAX_SELECT_COUNT);
    }

    //--------------------------------------------内部类-------------------------------------------------------------------------------

    private class PublishAtListAdapter extends TuoBaseAdapter<UserOutlineResponse> {

        private Context context;
        /**
         * Index from user id to row, rebuilt from the whole list on every addData.
         */
        private Map<Long, UserOutlineResponse> atUserRespHashMap = new HashMap<Long, UserOutlineResponse>();

        public PublishAtListAdapter(Context context) {
            super(context);
            this.context = context;
        }

        public void addData(List<UserOutlineResponse> appendData) {
            super.addData(appendData);
            // Indexes all rows loaded so far, not just the new page, so rows from earlier pages
            // can still be found by id.
            atUserRespHashMap = ListUtils.uniqueIndex(getData(), new ListUtils.Function<UserOutlineResponse, Long>() {
                @Override
                public Long apply(UserOutlineResponse originalData) {
                    return originalData.getUserId();
                }
            });
        }

        public Map<Long, UserOutlineResponse> getMapData() {
            return atUserRespHashMap;
        }

        /**
         * Row ids are user ids.
         */
        @Override
        public long getItemId(int position) {
            return getItem(position).getUserId();
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserOutlineResponse userOutlineRespDTO = getItem(position);
            ViewHolder viewHolder;
            // Views are inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.publish_at_list_item, null);
                UserIconWidget icon = (UserIconWidget) convertView.findViewById(R.id.publish_at_list_item_icon);
                TextView nick = (TextView) convertView.findViewById(R.id.publish_at_list_item_nick);
                CheckBox check = (CheckBox) convertView.findViewById(R.id.publish_at_list_item_check);
                viewHolder = new ViewHolder(icon, nick, check, userOutlineRespDTO.getUserId());
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
            userIconWidgetVO.setUserIconPath(userOutlineRespDTO.getIconPath());
            viewHolder.icon.showIcon(userIconWidgetVO);
            viewHolder.nick.setText(userOutlineRespDTO.getUserNick());
            Long userId = userOutlineRespDTO.getUserId();
            // A recycled holder still carries the previous row's id, so it is overwritten here for
            // onItemClick to read.
            viewHolder.userId = userId;
            // The checkbox follows currentAtUserMap rather than the row object, so recycled rows
            // and preselected users from the intent show the right state.
            if (currentAtUserMap.containsKey(userId)) {
                viewHolder.check.setChecked(true);
            } else {
                viewHolder.check.setChecked(false);
            }
            return convertView;
        }

        @SuppressLint("ViewHolder")
        private class ViewHolder {
            private UserIconWidget icon;
            private TextView nick;
            private CheckBox check;
            private Long userId;

            private ViewHolder(UserIconWidget icon, TextView nick, CheckBox check, Long userId) {
                this.icon = icon;
                this.nick = nick;
                this.check = check;
                this.userId = userId;
            }
        }
    }
}
