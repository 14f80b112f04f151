package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.event.ClearMessageEvent;
import com.beltetor.solo.event.NotificationMsgEvent;
import com.beltetor.solo.event.ReloadUnReadCountEvent;
import com.beltetor.solo.event.ShowToolbarRedPointEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.message.MessageNotifyUnReadViewHolder;

import java.util.ArrayList;
import java.util.Locale;

@Description(name = "【我的】消息_通知")
public class MessageNotifyFragment extends SimpleFragment {
    private long systemTotalCount;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtil.register(this);
        getInnerFragment().setShowAllLoadedFooter(false);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return String.format(Locale.US, "/api/v1.2/users/%d/messages/userMessageInfo?commonPageSize=%s", AccountManager.getInstance().getUserId(), "");
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<UserMessageInfoResponse>(getActivity()) {
                    @Override
                    public void onBizSuccess(UserMessageInfoResponse userMessageInfoResponse) {
                        systemTotalCount = userMessageInfoResponse.getSystemTotalCount();
                        if (systemTotalCount > 0) {
                            EventBusUtil.post(new ShowToolbarRedPointEvent(1000));
                        }
                        getInnerFragment().receiveData(userMessageInfoResponse, true, true);
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        getInnerFragment().showErrorFooter();
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        getInnerFragment().showErrorFooter();
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<UserMessageInfoResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        super.afterNetworkCallBack(responseResult);
        //通知重新加载未读数
        EventBusUtil.post(new ReloadUnReadCountEvent(2));
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        if (input instanceof UserMessageInfoResponse) {
            outputs.add(new WaterfallViewDataObject(MessageNotifyUnReadViewHolder.class, (UserMessageInfoResponse) input));
        }
    }

    //清理消息
    public void onEvent(ClearMessageEvent clearMessageEvent) {
        UserMessageInfoResponse userMessageNotifyInfoResponse = (UserMessageInfoResponse) getInnerFragment().getAdapter().getFirstDataByClassType(MessageNotifyUnReadViewHolder.class);
        if (userMessageNotifyInfoResponse != null) {
            switch (clearMessageEvent.messageType) {
                case 4:
                    clearNotifyMessageHelper(userMessageNotifyInfoResponse.getSystemCounter().getTotalCount());
                    userMessageNotifyInfoResponse.getSystemCounter().setTotalCount(0);
                    break;
                case 14:
                    clearNotifyMessageHelper(userMessageNotifyInfoResponse.getOfficialNoticeCounter().getTotalCount());
                    userMessageNotifyInfoResponse.getOfficialNoticeCounter().setTotalCount(0);
                    break;
                case 15:
                    clearNotifyMessageHelper(userMessageNotifyInfoResponse.getRecommendCourseCounter().getTotalCount());
                    userMessageNotifyInfoResponse.getRecommendCourseCounter().setTotalCount(0);
                    break;
                case 16:
                    clearNotifyMessageHelper(userMessageNotifyInfoResponse.getEditorRecommendCounter().getTotalCount());
                    userMessageNotifyInfoResponse.getEditorRecommendCounter().setTotalCount(0);
                    break;
            }
            getInnerFragment().getAdapter().notifyItemChanged(0);
        }
    }

    //接收通知的消息
    public void onEvent(NotificationMsgEvent notifcationMsgEvent) {
        UserMessageInfoResponse userMessageNotifyInfoResponse = (UserMessageInfoResponse) getInnerFragment().getAdapter().getFirstDataByClassType(MessageNotifyUnReadViewHolder.class);
        if (userMessageNotifyInfoResponse != null) {
            int msgType = notifcationMsgEvent.getMsgType();
            if (msgType == 4) {
                long totalCount = userMessageNotifyInfoResponse.getSystemCounter().getTotalCount();
                userMessageNotifyInfoResponse.getSystemCounter().setTotalCount(totalCount + 1);
            } else if (msgType == 14) {
                long totalCount = userMessageNotifyInfoResponse.getOfficialNoticeCounter().getTotalCount();
                userMessageNotifyInfoResponse.getOfficialNoticeCounter().setTotalCount(totalCount + 1);
            } else if (msgType == 15) {
                long totalCount = userMessageNotifyInfoResponse.getRecommendCourseCounter().getTotalCount();
                userMessageNotifyInfoResponse.getRecommendCourseCounter().setTotalCount(totalCount + 1);
            } else if (msgType == 16) {
                long totalCount = userMessageNotifyInfoResponse.getEditorRecommendCounter().getTotalCount();
                userMessageNotifyInfoResponse.getEditorRecommendCounter().setTotalCount(totalCount + 1);
            }
            EventBusUtil.post(new ShowToolbarRedPointEvent(1000));
            getInnerFragment().getAdapter().notifyItemChanged(0);
        }
    }

    private void clearNotifyMessageHelper(long count) {
        systemTotalCount -= count;
        if (systemTotalCount <= 0) {
            EventBusUtil.post(new ClearMessageEvent(1000));
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }
}
