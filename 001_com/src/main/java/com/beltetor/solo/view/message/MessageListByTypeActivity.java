package com.beltetor.solo.view.message;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.event.ClearMessageEvent;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.message.SystemMessageViewHolder;

import java.util.ArrayList;

/**
 * 某一类通知的消息列表：4 系统消息，14 官方公告，15 课程推荐，16 小编推荐。
 * 打开后通知消息页把这一类的未读数清零。
 */
public class MessageListByTypeActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserMessage> {
    private static final TypeReference<TuoResult<PaginationResult<ArrayList<UserMessage>>>> messageListRef =
            new TypeReference<TuoResult<PaginationResult<ArrayList<UserMessage>>>>() {
            };

    private int messageType;
    private BaseQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.post(new ClearMessageEvent(messageType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void beforeInitView() {
        messageType = getIntent().getIntExtra("messageType", 4);
        setCenterText(getTitleByType(messageType));
        query = new BaseQuery();
        query.type = messageType;
    }

    private static String getTitleByType(int messageType) {
        switch (messageType) {
            case 14:
                return "官方公告";
            case 15:
                return "课程推荐";
            case 16:
                return "小编推荐";
            default:
                return "系统消息";
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment listFragment = new MessageListInnerFragment();
        listFragment.setShowAllLoadedFooter(false);
        return listFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                query.pageIndex = 1;
                request();
            }

            @Override
            public void loadMoreDataProvider() {
                request();
            }
        };
    }

    private void request() {
        OkHttpUtils.getInstance().sendAsync("GET", ResStringUtil.getMessageByType(query), null, getCallBack(), this, messageListRef);
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    public static class MessageListInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, boolean isTail, boolean isHead) {
                    outputList.add(new WaterfallViewDataObject(SystemMessageViewHolder.class, data));
                }
            };
        }
    }
}
