/*
 * Binds one recommended-teacher card in a horizontal list. bindData casts the data to
 * RecommendTeacherResponse and fills the avatar, nickname, type name, tinted info strip, optional
 * second-type icon, feature description and category tag, then installs a click handler that opens
 * the teacher's store. Views are looked up once in the constructor and reused on every bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@HorizontalLayoutId(layoutName = "vh_course_plaza_recommend_teacher")
public class CoursePlazaRecommendTeacherViewHolder extends HorizontalViewHolder {
    private UserIconWidget userIcon;
    private EmojiconTextView tvUserNick;
    private SimpleDraweeView sdvTeacher;
    private TextView tvTeacher;
    private TextView tvDes;
    private TextView tvCategory;
    private LinearLayout llTeacherInfo;

    public CoursePlazaRecommendTeacherViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        sdvTeacher = (SimpleDraweeView) itemView.findViewById(R.id.sdv_teacher);
        tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        llTeacherInfo = (LinearLayout) itemView.findViewById(R.id.ll_teacher_info);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final RecommendTeacherResponse recommendTeacherResponse = (RecommendTeacherResponse) data;
        // Avatar and nickname are written only when the user-icon part is present; otherwise they
        // keep whatever an earlier bind put there.
        if (recommendTeacherResponse.getUserIconResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null, recommendTeacherResponse.getUserIconResponse().getIconPath(), null));
            tvUserNick.setText(recommendTeacherResponse.getUserIconResponse().getUserNick());
        }
        tvTeacher.setText(recommendTeacherResponse.getTypeName());
        // The strip is tinted only when its background is a GradientDrawable and a type colour was
        // sent; setColor changes that drawable in place and replaces the layout's fill colour.
        if (llTeacherInfo.getBackground() instanceof GradientDrawable && recommendTeacherResponse.getTypeColor() != null) {
            GradientDrawable drawable = ((GradientDrawable) llTeacherInfo.getBackground());
            drawable.setColor(DisplayUtil.getColor(recommendTeacherResponse.getTypeColor()));
        }
        // With no second-type icon the image is set to GONE, so a recycled card does not keep the
        // previous teacher's icon visible; when present, the URL is loaded with the fixed query
        // suffix passed as the third argument.
        if (recommendTeacherResponse.getSecondTypeIcon() != null) {
            sdvTeacher.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdvTeacher, recommendTeacherResponse.getSecondTypeIcon(), "?imageView2/1/w/100/q/100");
        } else {
            sdvTeacher.setVisibility(View.GONE);
        }
        tvDes.setText(recommendTeacherResponse.getFeatureDesc());
        // The category is prefixed with a hash sign, e.g. a category named Piano shows as #Piano.
        tvCategory.setText("#" + recommendTeacherResponse.getCategoryName());

        // A new listener is set on each bind so it captures this bind's response; the launch uses
        // the clicked view's context rather than the context parameter.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user-icon data there is no user id to open, so the click is ignored.
                if (recommendTeacherResponse.getUserIconResponse() == null) {
                    return;
                }
                v.getContext().startActivity(IntentUtils.redirectToTeacherStore(v.getContext(), recommendTeacherResponse.getUserIconResponse().getUserId()));
            }
        });
    }
}
