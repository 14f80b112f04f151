/*
 * Waterfall row for a live course, showing its cover, title, teacher icon and nickname, and a
 * styled per-lesson price, at a fixed height taken from the dp_170 dimension. bindData casts the
 * data to a CourseItemInfoResponse, fills the views and wires the row click. The click goes to one
 * of two course detail screens depending on which activity and tab host the row. Null data skips
 * binding entirely.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.SpanStringUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = 2131690120)
public class LiveCourseViewHolder extends WaterfallRecyclerViewHolder {
    private RelativeLayout rl_live_course;

    private SimpleDraweeView sdv_live_course;

    private TextView tv_live_course_title;

    private UserIconWidget icon_live_course;

    private TextView tv_live_course_name;

    private TextView tv_live_course_price;

    public LiveCourseViewHolder(View itemView, final Context context) {
        super(itemView, context);
        // Replaces the item's layout params, making the row full width and exactly the dp_170
        // dimension tall in pixels.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_170)));
        rl_live_course = (RelativeLayout) itemView.findViewById(R.id.rl_live_course);
        sdv_live_course = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_course);
        tv_live_course_title = (TextView) itemView.findViewById(R.id.tv_live_course_title);
        icon_live_course = (UserIconWidget) itemView.findViewById(R.id.icon_live_course);
        tv_live_course_name = (TextView) itemView.findViewById(R.id.tv_live_course_name);
        tv_live_course_price = (TextView) itemView.findViewById(R.id.tv_live_course_price);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data != null) {
            final CourseItemInfoResponse response = (CourseItemInfoResponse)data;
            // The listener is re-created on each bind so it captures the current response and
            // context.
            rl_live_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The router path is taken only when the context is the host's index activity
                    // with tab 0 visible; any other context, including one that is not an
                    // activity, starts the course item detail activity through an intent.
                    if (context instanceof Activity && HostConfig.getInstance().isIndexActivity((Activity) context) && HostConfig.getInstance().isTabFragmentVisible((Activity) context, 0)) {
                        // Passes the course id, a fixed status of 1 and a source page label to the
                        // routed screen.
                        FRouter.build("/live/teach_shop_detail")
                                .withLong("courseId", response.getCourseItemId())
                                .withLong("courseStatus", 1)
                                .withString("operatePage", "【训练】训练主页-我的课程")
                                .navigation();
                    } else {
                        context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context, response.getCourseItemId()));
                    }
                }
            });
            // The cover is loaded with a fixed image query suffix passed alongside its URL.
            FrescoUtil.displayImage(sdv_live_course, response.getCover(), "?imageView2/2/w/320/q/100");
            tv_live_course_title.setText(response.getName());
            // Without a teacher the icon and nickname are left untouched, so they keep what an
            // earlier bind set.
            if (response.getTeacherUserMiniResponse() != null) {
                icon_live_course.showIcon(new UserIconWidgetVO(null, response.getTeacherUserMiniResponse().getIconPath(), null));
                tv_live_course_name.setText(response.getTeacherUserMiniResponse().getUserNick());
            }
            // Builds one styled string from three pieces: a small ¥ in color_12, the promotion
            // price larger in color_5, then the per-lesson suffix small in color_12. Each
            // setFontSize and setForegroundColor applies to the piece appended just before it, and
            // the sizes are dimensions truncated to whole pixels.
            tv_live_course_price.setText(new SpanStringUtils()
                    .append("¥").setFontSize((int) context.getResources().getDimension(R.dimen.sp_10)).setForegroundColor(context.getResources().getColor(R.color.color_12))
                    .append(response.getUmpPrice().getPrice()).setFontSize((int) context.getResources().getDimension(R.dimen.sp_12)).setForegroundColor(context.getResources().getColor(R.color.color_5))
                    .append("/节").setFontSize((int) context.getResources().getDimension(R.dimen.sp_10)).setForegroundColor(context.getResources().getColor(R.color.color_12))
                    .create()
            );
        }
    }
}
