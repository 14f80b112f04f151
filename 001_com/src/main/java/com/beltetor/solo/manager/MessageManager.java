package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;

/**
 * 消息中心: "我参与的"消息
 */
public class MessageManager {

    private static final TypeReference<TuoResult<PaginationResult<ArrayList<ParticipateMessageResponse>>>> joinedMessageRef =
            new TypeReference<TuoResult<PaginationResult<ArrayList<ParticipateMessageResponse>>>>() {
            };

    private static final class LazyHolder {
        private static final MessageManager INSTANCE = new MessageManager();
    }

    public static MessageManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private MessageManager() {
    }

    /**
     * 分页查询我参与的消息
     */
    public void queryMessages(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ParticipateMessageResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.getJoinedMessage(query);
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, cancelTag, joinedMessageRef);
    }
}
