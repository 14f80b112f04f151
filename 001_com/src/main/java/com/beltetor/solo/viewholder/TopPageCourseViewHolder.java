/*
 * Shows one course from a list of course banners, with its cover, author widget, category and
 * title, and cycles through the list with the next button. bindData resets to the first course
 * only when the list's course ids differ from the stored list. Otherwise the current position
 * survives rebinds. changeCourse reads the stored list and position to fill the views.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseBannerResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_top_page_course)
public class TopPageCourseViewHolder extends WaterfallRecyclerViewHolder {
    private UserInfoSmallWidget widget_user_info;
    private SimpleDraweeView sdv_cover;
    private TextView tv_course_name;
    private TextView tv_category_name;
    private TextView tv_next;
    /**
     * Grows by one with each next tap and is never wrapped; changeCourse takes it modulo the list
     * size.
     */
    private int currentPostion;
    private ArrayList<CourseBannerResponse> data;

    public TopPageCourseViewHolder(View itemView) {
        super(itemView);
        widget_user_info = (UserInfoSmallWidget) itemView.findViewById(R.id.widget_user_info);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        tv_next = (TextView) itemView.findViewById(R.id.tv_next);
        widget_user_info.setIsShowLevelIcon(false);
        ((TextView) widget_user_info.findViewById(R.id.etv_nick)).setTextColor(DisplayUtil.getHostColor(R.color.white));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Height keeps a 355:175 ratio to the screen width minus two dp_10 margins. For example, a
        // 1080 px screen with a 30 px dp_10 gives (1080 − 60) / 355 × 175 ≈ 502 px.
        itemView.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10) * 2) / 355.0f * 175.0f);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //课程切换
                currentPostion++;
                changeCourse();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        boolean isChangeData = false;
        ArrayList<CourseBannerResponse> newData = (ArrayList<CourseBannerResponse>) data;
        // The list counts as changed when none is stored, the sizes differ, or any course id
        // differs at the same index.
        if (this.data == null || this.data.size() != newData.size()) {
            isChangeData = true;
        } else {
            if (this.data.size() == newData.size()) {
                for (int i = 0; i < newData.size(); i++) {
                    if (!this.data.get(i).getCourseId().equals(newData.get(i).getCourseId())) {
                        isChangeData = true;
                        break;
                    }
                }
            }
        }
        if (isChangeData) {
            this.data = newData;
            currentPostion = 0;
            // The next button is hidden when there is only one course.
            tv_next.setVisibility(this.data.size() > 1 ? View.VISIBLE : View.GONE);
            changeCourse();

        }
    }

    private void changeCourse() {
        // The modulo keeps the index in range: with 3 courses, currentPostion 4 shows index 1. The
        // list must be non-empty, because a zero size makes the modulo throw.
        CourseBannerResponse courseBannerResponse = data.get(currentPostion % data.size());
        widget_user_info.receiveData(courseBannerResponse.getUserOutlineResponse().parseToUserInfoWidgetTagVO());
        tv_category_name.setText("/" + courseBannerResponse.getInstrumentType() + "/");
        tv_course_name.setText(courseBannerResponse.getTitle());
        FrescoUtil.displayPicWithGreyWatermarkAlpha20(sdv_cover, courseBannerResponse.getCover(), 710, 350);
    }
}
