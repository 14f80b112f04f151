/*
 * Binds a horizontal list of live courses taken from one PostWaterfallResponse, one row per course
 * item, and reports each row's display and each click to AdsDataCollect. The constructor takes the
 * course list from the response, and the response's user supplies the nickname and avatar shared
 * by every row. setAnalyseMsg should be called before rows bind, because the show and click
 * reports both derive their label from analyseMsg. A row shows either the next live time or a
 * price, never both. A click opens the course detail by one of two routes, chosen by the hosting
 * context.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemBaseResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.List;

public class UserLiveCourseListAdapter extends RecyclerView.Adapter<UserLiveCourseListAdapter.ViewHolder> {
    /**
     * This is the list reference returned by the response, not a copy. getItemCount reads its
     * size, so the response must return a non-null list.
     */
    private List<CourseItemBaseResponse> dataList;
    private PostWaterfallResponse postWaterfallResponse;
    private Context context;
    /**
     * Analytics source label set by the owning holder. It stays null until setAnalyseMsg runs and
     * is then passed unchanged to AdsUtils.getRecommendLive.
     */
    private String analyseMsg;

    public UserLiveCourseListAdapter(PostWaterfallResponse postWaterfallResponse, Context context) {
        this.dataList = postWaterfallResponse.getMyCourseItemResponses();
        this.postWaterfallResponse = postWaterfallResponse;
        this.context = context;
    }

    public void setAnalyseMsg(String analyseMsg) {
        this.analyseMsg = analyseMsg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its layout params come from the
        // RecyclerView's layout manager defaults, not from the root attributes in the XML.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_course_list, null, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Placeholder price text for a course that has neither a ump price nor a regular price. It
        // is replaced below when either price exists.
        SpannableString sString = new SpannableString(" 暂无价格  ");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside PostDetailActivity, the detail page opens through the router path with a
                // fixed courseStatus of 1 and an operatePage tag. Any other context starts the
                // activity that IntentUtils builds.
                if (context instanceof PostDetailActivity) {
                    FRouter.build("/live/teach_shop_detail")
                            .withLong("courseId", dataList.get(position).getCourseItemId())
                            .withLong("courseStatus", 1l)
                            .withString("operatePage", "【交流】帖子详情")
                            .navigation();
                } else {
                    context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context, dataList.get(position).getCourseItemId()));
                }
                // The click is reported after navigation has started. It carries the adapter
                // position and the course id as a string.
                AdsDataCollect.getInstance().click(context, AdsUtils.getRecommendLive(analyseMsg), position, String.valueOf(dataList.get(position).getCourseItemId()), "直播课");
            }
        });
        holder.tvItemCourseListName.setText(dataList.get(position).getName());
        // Example: a course with 12 contents and 30 sold periods fills the template's two %d slots
        // with 12 and 30.
        holder.tvItemCourseListCourseDesc.setText(String.format("含%d节课·已售%d课时", dataList.get(position).getCourseItemContentCount(), dataList.get(position).getSoldOutPeriod()));
        // Without attributes the line shows only the owner's nickname. Otherwise the first
        // attribute is appended after a " | " separator, and any further attributes are ignored.
        if (dataList.get(position).getAttributes() == null || dataList.get(position).getAttributes().size() == 0) {
            holder.tvItemCourseListUserDesc.setText(postWaterfallResponse.getUser().getUserNick());
        } else {
            holder.tvItemCourseListUserDesc.setText(postWaterfallResponse.getUser().getUserNick() + " | " + dataList.get(position).getAttributes().get(0));
        }
        // Every row shows the same owner avatar. Avatar and cover go to FrescoUtil with different
        // size suffixes: 100 for the avatar and 320 for the cover.
        FrescoUtil.displayImage(holder.sdvLiveCourseListIcon, postWaterfallResponse.getUser().getIconPath(), "?imageView2/1/w/100");
        FrescoUtil.displayImage(holder.sdvItemCourseListCover, dataList.get(position).getCover(), "?imageView2/1/w/320");
        // A non-empty recent live time fills the badge and hides both price views.
        if (StringUtils.isNotEmpty(dataList.get(position).getRecentLiveTime())) {
            holder.crItemCourseListLiveTime.setVisibility(View.VISIBLE);
            holder.crItemCourseListLiveTime.setText(dataList.get(position).getRecentLiveTime());
            holder.tvItemCourseListPrice.setVisibility(View.GONE);
            holder.ivItemCourseListPriceBg.setVisibility(View.GONE);
        } else {
            holder.crItemCourseListLiveTime.setVisibility(View.GONE);
            // The ump price takes precedence over the regular price. If both are null, the
            // placeholder stays.
            if (dataList.get(position).getUmpPrice() != null) {
                sString = new SpannableString(dataList.get(position).getUmpPrice().getPriceDescD2());
            } else if (dataList.get(position).getPrice() != null) {
                sString = new SpannableString(dataList.get(position).getPrice().getPriceDescD2());
            }
            // The first character and the last two characters are shrunk to 10sp, so the text must
            // be at least two characters long. With the placeholder, these are the leading space
            // and the two trailing spaces.
            sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), sString.length() - 2, sString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemCourseListPrice.setVisibility(View.VISIBLE);
            holder.ivItemCourseListPriceBg.setVisibility(View.VISIBLE);
            holder.tvItemCourseListPrice.setText(sString, TextView.BufferType.SPANNABLE);
        }
        // An exposure is reported on every bind, so a row scrolled back into view is reported
        // again.
        AdsDataCollect.getInstance().show(context, AdsUtils.getRecommendLive(analyseMsg), position, String.valueOf(dataList.get(position).getCourseItemId()), "直播课");
    }

    @Override
    public int getItemCount() {
        // The row count follows the response's list directly. Later changes to that list appear
        // only after a notify call.
        return dataList.size();
    }

    /**
     * Caches the row's subviews, looked up once by id when the holder is created, so binding needs
     * no further findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CornerRounded crItemCourseListLiveTime;
        private SimpleDraweeView sdvItemCourseListCover;
        private TextView tvItemCourseListPrice;
        private TextView tvItemCourseListName;
        private SimpleDraweeView sdvLiveCourseListIcon;
        private TextView tvItemCourseListUserDesc;
        private TextView tvItemCourseListCourseDesc;
        private ImageView ivItemCourseListPriceBg;

        public ViewHolder(View itemView) {
            super(itemView);
            this.crItemCourseListLiveTime = (CornerRounded) itemView.findViewById(R.id.cr_item_course_list_live_time);
            this.sdvItemCourseListCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_course_list_cover);
            this.tvItemCourseListPrice = (TextView) itemView.findViewById(R.id.tv_item_course_list_price);
            this.tvItemCourseListName = (TextView) itemView.findViewById(R.id.tv_item_course_list_name);
            this.sdvLiveCourseListIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_course_list_icon);
            this.tvItemCourseListUserDesc = (TextView) itemView.findViewById(R.id.tv_item_course_list_user_desc);
            this.tvItemCourseListCourseDesc = (TextView) itemView.findViewById(R.id.tv_item_course_list_course_desc);
            this.ivItemCourseListPriceBg = (ImageView) itemView.findViewById(R.id.iv_item_course_list_price_bg);
        }
    }
}
