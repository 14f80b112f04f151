/*
 * Renders one visitor entry with icon, nickname, level badge, visit count, formatted visit time
 * and what was viewed, and opens that visitor's profile on click. bindData stores the visitor's
 * user id as the root container's tag. The single listener registered in the constructor reads
 * that tag back, so binding and clicking share state only through the view tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_my_visitor)
public class MyVisitorViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private UserIconWidget userIcon;
    private TextView tv_userNick;
    private TextView tv_visitTimes;
    private TextView tv_visitDate;
    private TextView tvUserPostTitle;

    private RelativeLayout rootContainer;
    private SimpleDraweeView sdvMyVisitorRank;

    public MyVisitorViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        tv_userNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
        tv_visitTimes = (TextView) itemView.findViewById(R.id.tv_visit_times);
        tv_visitDate = (TextView) itemView.findViewById(R.id.tv_visit_date);
        rootContainer = (RelativeLayout) itemView.findViewById(R.id.root_container);
        tvUserPostTitle = (TextView) itemView.findViewById(R.id.tv_user_post_title);
        sdvMyVisitorRank = (SimpleDraweeView) itemView.findViewById(R.id.sdv_my_visitor_rank);
        // The holder itself is the listener; it is registered once, and each bind changes only the
        // tag.
        rootContainer.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            VisitorResponse response = (VisitorResponse) data;
            // Without an outline the texts and the tag are cleared, so a recycled row shows and
            // opens no previous visitor.
            if (response.getUserOutlineResponse() != null) {
                userIcon.showIcon(response.getUserOutlineResponse().parseToUserIconWidgetVO());
                tv_userNick.setText(response.getUserOutlineResponse().getUserNick());
                FrescoUtil.displayImage(sdvMyVisitorRank, response.getUserOutlineResponse().getLevelResponse().getIconPath(), "?imageView2/1/w/100/q/100");
                tv_visitTimes.setText(context.getString(R.string.visitorVisitTimes, response.getVisits()));
                tv_visitDate.setText(DateParseUtil.dateFormatMdHm(response.getGmtCreate()));
                // onClick casts this tag to long, so it has to be a boxed Long user id.
                rootContainer.setTag(response.getUserOutlineResponse().getUserId());
                // Without params the text says the home page was visited; with params the post
                // title is wrapped in quotes, so a post titled Run gives 浏览了你的帖子"Run".
                if (response.getParams() == null) {
                    tvUserPostTitle.setText("访问了你的主页");
                } else {
                    tvUserPostTitle.setText("浏览了你的帖子" + "\"" + response.getParams().getPostsTitle() + "\"");
                }
            } else {
                tv_userNick.setText("");
                tv_visitTimes.setText("");
                tv_visitDate.setText("");
                tvUserPostTitle.setText("");
                rootContainer.setTag(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null tag, set when the outline is missing, makes the click do nothing.
        if (v.getTag() != null) {
            // The analytics entry label is recorded before the profile screen is started.
            AnalyzeUtil.setAnalyseEntryData("我的访客");
            long userId = (long) v.getTag();
            // The intent is built from the user id, and the inherited context field starts it.
            context.startActivity(IntentUtils.redirectToUserDetail(userId, context));
        }
    }
}
