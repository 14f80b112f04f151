package com.beltetor.partner.message.category.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.R;
import com.beltetor.partner.course.activity.StudentConsoleActivity;
import com.beltetor.partner.course.activity.TeacherConsoleActivity;
import com.beltetor.partner.message.category.dto.UserMessageResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vh_message_category_item)
public class VHMessageCategoryItem extends WaterfallRecyclerViewHolder {
    @BindView(com.beltetor.solo.plugin.R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(com.beltetor.solo.plugin.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.beltetor.solo.plugin.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sub_content)
    TextView tvSubContent;
    @BindView(com.beltetor.solo.plugin.R.id.tv_time)
    TextView tvTime;
    @BindView(com.beltetor.solo.host.R.id.iv_arrow)
    ImageView ivArrow;

    private ColorStateList defaultTitleColors;
    private ColorStateList defaultContentColors;
    private ColorStateList defaultSubContentColors;

    public VHMessageCategoryItem(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            UserMessageResponse userMessageResponse = (UserMessageResponse) data;
            if (defaultTitleColors == null) {
                defaultTitleColors = tvTitle.getTextColors();
                defaultContentColors = tvContent.getTextColors();
                defaultSubContentColors = tvSubContent.getTextColors();
            }
            tvTime.setText(DateParseUtil.dateFormatMdHm(userMessageResponse.getGmtCreate()));
            FrescoUtil.displayImage(sdvIcon, userMessageResponse.getToUserIcon());
            tvTitle.setText(StringUtils.isNotEmpty(userMessageResponse.getTitle()) ? userMessageResponse.getTitle() + ":" : "");
            if (StringUtils.isNotEmpty(userMessageResponse.getTitleColor())) {
                tvTitle.setTextColor(Color.parseColor("#" + userMessageResponse.getTitleColor()));
            } else {
                tvTitle.setTextColor(defaultTitleColors);
            }
            tvContent.setText(StringUtils.isNotEmpty(userMessageResponse.getContent()) ? userMessageResponse.getContent() : "");
            if (StringUtils.isNotEmpty(userMessageResponse.getContentColor())) {
                tvContent.setTextColor(Color.parseColor("#" + userMessageResponse.getContentColor()));
            } else {
                tvContent.setTextColor(defaultContentColors);
            }
            if (StringUtils.isEmpty(userMessageResponse.getSubContent())) {
                tvSubContent.setVisibility(View.GONE);
            } else {
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText(userMessageResponse.getSubContent());
                if (StringUtils.isNotEmpty(userMessageResponse.getSubContentColor())) {
                    tvSubContent.setTextColor(Color.parseColor("#" + userMessageResponse.getSubContentColor()));
                } else {
                    tvSubContent.setTextColor(defaultSubContentColors);
                }
            }

            Map<String, String> params = userMessageResponse.getParams();
            if (params.containsKey("target")) {
                ivArrow.setVisibility(View.VISIBLE);
                final String target = params.get("target");
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (params.containsKey("lessonPlanId") &&
                                    target.contains("/live/audience")) {//直播间
                                String lessonPlanId = params.get("lessonPlanId");
                                FRouter.build("/live/audience").withLong("lessonPlanId", Long.valueOf(lessonPlanId)).navigation();
                            } else if (params.containsKey("lessonPlanId") &&
                                    target.contains("/live/anchor")) {//直播间
                                String lessonPlanId = params.get("lessonPlanId");
                                FRouter.build("/live/anchor").withLong("lessonPlanId", Long.valueOf(lessonPlanId)).navigation();
                            } else if (target.contains("/live/teacher_console")) {//老师控制台
                                String scheduleId = params.get("scheduleId");
                                String authorityType = params.get("authorityType");
                                if (!StringUtil.isEmpty(scheduleId) && !StringUtil.isEmpty(authorityType)) {
                                    TeacherConsoleActivity.Companion.toTeacherConsole(Long.valueOf(scheduleId), Integer.valueOf(authorityType));
                                }
                            } else if (target.contains("/live/console")) {//学生控制台
                                String scheduleId = params.get("scheduleId");
                                String authorityType = params.get("authorityType");
                                if (!StringUtil.isEmpty(scheduleId) && !StringUtil.isEmpty(authorityType)) {
                                    StudentConsoleActivity.Companion.toStudentConsole(Long.valueOf(scheduleId), Integer.valueOf(authorityType));
                                }
                            }
                        } catch (Exception e) {
                            MLog.d("TAG_MESSAGE", e.getMessage());
                        }
                    }
                });
            } else {
                ivArrow.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }
        }
    }
}
