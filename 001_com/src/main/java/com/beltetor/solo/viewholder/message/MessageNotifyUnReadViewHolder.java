package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.MessageCounter;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 通知页头部：系统消息(4)、官方通知(14)、课程推荐(15)、小编推荐(16)各一行，显示未读数，点击进入该类消息列表
 */
@TuoViewHolder(layoutId = R.layout.vh_message_notify_unread)
public class MessageNotifyUnReadViewHolder extends WaterfallRecyclerViewHolder {
    private View llSystem;
    private View llOfficialNotice;
    private View llRecommendCourse;
    private View llEditorRecommend;
    private TextView tvSystemCount;
    private TextView tvOfficialNoticeCount;
    private TextView tvRecommendCourseCount;
    private TextView tvEditorRecommendCount;

    public MessageNotifyUnReadViewHolder(View itemView) {
        super(itemView);
        llSystem = itemView.findViewById(R.id.ll_system);
        llOfficialNotice = itemView.findViewById(R.id.ll_official_notice);
        llRecommendCourse = itemView.findViewById(R.id.ll_recommend_course);
        llEditorRecommend = itemView.findViewById(R.id.ll_editor_recommend);
        tvSystemCount = (TextView) itemView.findViewById(R.id.tv_system_count);
        tvOfficialNoticeCount = (TextView) itemView.findViewById(R.id.tv_official_notice_count);
        tvRecommendCourseCount = (TextView) itemView.findViewById(R.id.tv_recommend_course_count);
        tvEditorRecommendCount = (TextView) itemView.findViewById(R.id.tv_editor_recommend_count);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (!(data instanceof UserMessageInfoResponse)) {
            return;
        }
        UserMessageInfoResponse response = (UserMessageInfoResponse) data;
        bindRow(llSystem, tvSystemCount, response.getSystemCounter(), 4, context);
        bindRow(llOfficialNotice, tvOfficialNoticeCount, response.getOfficialNoticeCounter(), 14, context);
        bindRow(llRecommendCourse, tvRecommendCourseCount, response.getRecommendCourseCounter(), 15, context);
        bindRow(llEditorRecommend, tvEditorRecommendCount, response.getEditorRecommendCounter(), 16, context);
    }

    // 未读数为0或没有计数时隐藏数字
    private void bindRow(View row, TextView tvCount, MessageCounter counter, final int messageType, final Context context) {
        long count = counter == null ? 0 : counter.getTotalCount();
        if (count > 0) {
            tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToMessageListByType(context, messageType));
            }
        });
    }
}
